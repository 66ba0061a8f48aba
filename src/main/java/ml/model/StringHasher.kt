package ml.model

object StringHasher {
    /** A sound's ad type from its code: 0 none, 1 interstitial, 2 reward. */
    fun hash(code: String): Int = Math.floorMod(code.hashCode(), 3)
}
