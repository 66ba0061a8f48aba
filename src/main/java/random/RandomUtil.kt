package random

import kotlin.random.Random

object RandomUtil {
    /** A random number from [from] (inclusive) to [until] (exclusive). */
    fun nextInt(from: Int, until: Int): Int = Random.nextInt(from, until)
}
