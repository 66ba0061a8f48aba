// Stand-in for the in-house analytics SDK's ad reporter (not served); Kotlin because callers pass named arguments.
// No ad is recorded: putAd logs and answers null, and getAdJson gives an empty object.
package analytics

import android.util.Log
import org.json.JSONObject

class AdReporter {
    fun putAd(
        adId: String,
        adType: Int,
        adPlatform: Int,
        placementId: String,
        seq: String,
        params: Map<String, Any>,
        entrance: String,
        mediation: Int,
        mediationId: String,
    ): AdRecord? {
        Log.d(
            "AdReporter",
            "putAd id=$adId type=$adType platform=$adPlatform placement=$placementId seq=$seq " +
                "entrance=$entrance mediation=$mediation mediationId=$mediationId params=$params",
        )
        return null
    }

    fun getAdJson(seq: String): JSONObject = JSONObject()
}
