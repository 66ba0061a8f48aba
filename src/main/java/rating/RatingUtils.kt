package rating

import kotlin.math.roundToInt

object RatingUtils {
    /** An ad's star rating as whole stars, e.g. 4.5 gives 5. */
    fun toStarRating(rating: Double): Int = rating.roundToInt()
}
