// Stand-in for the in-house analytics SDK's ad-load reporter (not served); Kotlin because callers pass named arguments.
package adevent

import ai.cyrelio.ad.AdMediation
import ai.cyrelio.ad.AdPlatform
import ai.cyrelio.ad.AdType
import android.util.Log

object AdEventReporter {
    @JvmStatic
    fun reportLoadResult(
        adId: String,
        adType: AdType,
        adPlatform: AdPlatform,
        duration: Long,
        success: Boolean,
        seq: String,
        adError: Int,
        adMessage: String?,
        entrance: Map<String, Any>,
        mediation: AdMediation,
        mediationId: String,
    ) {
        Log.d(
            "AdEventReporter",
            "loadResult id=$adId type=$adType platform=$adPlatform duration=${duration}ms success=$success " +
                "seq=$seq error=$adError message=$adMessage mediation=$mediation mediationId=$mediationId entrance=$entrance",
        )
    }
}
