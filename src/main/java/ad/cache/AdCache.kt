/*
 * Keeps one EventRecord per ad sequence string in an insertion-ordered map capped at ten entries,
 * and rebuilds a flat JSON object from a record. putAd creates or updates the record and returns
 * it. getAdJson reads the same map, so it gives an empty object until putAd has succeeded for that
 * sequence.
 */
package ad.cache

import adrecord.EventRecord
import ai.cyrelio.ad.AdPlatform
import ai.cyrelio.ad.AdType
import analytics.AnalyticsLogger
import android.text.TextUtils
import app.cyrelio.core.DeviceInfoHelper
import org.json.JSONObject

class AdCache {

    /**
     * An unknown sequence gives an empty object, not null. Params are written after the fixed
     * "#ad_" keys, so a param with the same key replaces that fixed value.
     */
    fun getAdJson(adSeq: String): JSONObject {
        val json = JSONObject()

        entries[adSeq]?.let { entry ->
            json.put("#ad_id", entry.adId)
            json.put("#ad_type_code", entry.typeCode)
            json.put("#ad_platform_code", entry.platformCode)
            json.put("#ad_mediation_code", entry.mediationCode)
            json.put("#ad_mediation_id", entry.mediationId)
            json.put("#ad_entrance", entry.entrance)
            json.put("#ad_location", entry.location)
            json.put("#ad_seq", adSeq)

            entry.params?.let {
                for ((key, value) in it) {
                    json.put(key, value)
                }
            }
        }

        return json
    }

    fun putAd(
        adId: String,
        adTypeCode: Int,
        adPlatformCode: Int,
        adLocation: String,
        adSeq: String,
        adParams: Map<String, Any>?,
        entrance: String?,
        mediationCode: Int,
        mediationId: String
    ): EventRecord? {
        // An empty seq prints a stack trace and returns null; nothing is cached.
        try {
            if (TextUtils.isEmpty(adSeq)) {
                throw Exception()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        val eventProperties = JSONObject()
        adParams?.forEach { (key, value) ->
            eventProperties.put(key, value)
        }
        // If validateProperties fails, null is returned before the map is touched, so an existing
        // record stays as it was.
        if (!DeviceInfoHelper.validateProperties(eventProperties)) {
            return null
        }

        if (!entries.containsKey(adSeq)) {
            // Drop the oldest entry once the cache grows past its limit
            if (entries.size >= maxSize) {
                // LinkedHashMap keeps insertion order, and putting an existing key again does not
                // move it. This evicts the earliest-created record, not the least recently used
                // one, and the map never holds more than ten entries.
                val firstKey = entries.keys.firstOrNull()
                if (firstKey != null) {
                    entries.remove(firstKey)
                }
            }
            entries[adSeq] = EventRecord()
        }

        entries[adSeq]?.let {
            // An empty id, an IDLE type or platform code, or an empty location keeps the value
            // already on the record, so a partial update does not erase it.
            if (!adId.isEmpty()) {
                it.adId = adId
            }
            if (adTypeCode != AdType.IDLE.a()) {
                it.typeCode = adTypeCode
            }
            if (adPlatformCode != AdPlatform.IDLE.a()) {
                it.platformCode = adPlatformCode
            }
            if (adLocation.isNotEmpty()) {
                it.location = adLocation
            }

            // These fields are overwritten on every call: a null adParams clears earlier params,
            // and a null entrance becomes an empty string.
            it.placementId = adSeq
            it.params = adParams
            it.entrance = entrance ?: ""
            it.mediationCode = mediationCode
            it.mediationId = mediationId
        }

        return entries[adSeq]
    }

    companion object {
        @JvmField
        @Volatile
        var instance: AdCache? = null

        @JvmField
        val lock = AnalyticsLogger(2)

    }

    @JvmField
    val maxSize = 10

    @JvmField
    val entries = LinkedHashMap<String, EventRecord>()
}
