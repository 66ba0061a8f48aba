/*
 * Collects preference-backed helpers for ad frequency limits, a daily sign-in streak, language and
 * voice selection, and a lazily created flashlight controller. Nearly all state lives in
 * PreferenceUtils keys and RemoteConfig values rather than in the class. addAdTimestamp appends to
 * a per-type timestamp list that isAdInCooldown later prunes and checks, and shouldShowAd gates on
 * that check. The comma-separated "sign_list" history feeds hasSignedToday and countSignStreak,
 * and buildSignItems combines both into the sign-in calendar. Every voice lookup starts from
 * getVoiceItems, and each language getter falls back to the system locale when nothing is saved.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.service

import android.content.res.Resources
import android.text.TextUtils
import androidx.core.os.ConfigurationCompat
import com.zalsavel.clap.antitheft.donttouch.alarm.BaseAppl
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdInterstitialBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SignItem
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdPlacementResolver
import com.zalsavel.clap.antitheft.donttouch.alarm.util.FlashlightController
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SignFinishConfig
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SupportedLanguage
import com.zalsavel.clap.antitheft.donttouch.alarm.util.VoiceItem
import prefs.PreferenceUtils
import remoteconfig.RemoteConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * The only instance state is variant, a public JvmField defaulting to 23; apart from
 * getFlashlightController, every helper sits in the companion object and needs no instance.
 */
@Suppress("DEPRECATION")
class AppConfigHelper(@JvmField var variant: Int = 23) {

    // Variants outside 1..17 fall back to 0; the second argument is ignored.
    constructor(variant: Int, extra: Int) : this(if (variant in 1..17) variant else 0)

    /**
     * Uses double-checked locking on the FlashlightController class, so concurrent first calls
     * create a single shared instance and later calls skip the lock.
     */
    fun getFlashlightController(): FlashlightController {
        var controller = FlashlightController.instance
        if (controller == null) {
            synchronized(FlashlightController::class.java) {
                controller = FlashlightController.instance
                if (controller == null) {
                    val applicationContext = BaseAppl.instance?.applicationContext
                    // The !! throws NullPointerException if BaseAppl.instance is not yet set, so
                    // this must not run before the application object exists.
                    controller = FlashlightController(applicationContext!!).also { FlashlightController.instance = it }
                }
            }
        }
        return controller!!
    }

    companion object {

        @JvmStatic
        fun addAdTimestamp(strType: String) {
            val adStrTimeList = PreferenceUtils.get("", (strType + "ad_str_time_list"))
            val list = adStrTimeList.split(",").filter {
                it.isNotEmpty()
            }.toMutableList()
            list.add(System.currentTimeMillis().toString())
            PreferenceUtils.put(list.joinToString(","), (strType + "ad_str_time_list"))
        }

        @JvmStatic
        fun countSignStreak(signInHistory: List<String>): Int {
            var streak = 0
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val calendar = Calendar.getInstance()
            // An unsigned today still counts a streak that ended yesterday: with entries for two
            // days ago and yesterday, matching starts at yesterday and returns 2.
            if (!hasSignedToday(signInHistory)) {
                calendar.add(Calendar.DATE, -1)
            }
            for (i in signInHistory.size - 1 downTo 0) {
                val dayCalendar = Calendar.getInstance()
                val date = sdf.parse(signInHistory[i]) ?: break
                dayCalendar.time = date
                // Both sides are reduced to "yyyy-MM-dd" strings, so only the calendar day is
                // compared and the current time of day does not matter.
                if (sdf.format(dayCalendar.time) != sdf.format(calendar.time)) break
                streak++
                calendar.add(Calendar.DATE, -1)
            }
            return streak
        }

        @JvmStatic
        fun replaceAdTagPrefix(tag: String, addTag: String): String {
            return when {
                tag.isEmpty() -> addTag
                tag.contains("Native_") -> tag.replace("Native_", addTag)
                tag.contains("Banner_") -> tag.replace("Banner_", addTag)
                tag.contains("Interstitial_") -> tag.replace("Interstitial_", addTag)
                tag.contains("Open_") -> tag.replace("Open_", addTag)
                tag.contains("Rewarded_") -> tag.replace("Rewarded_", addTag)
                tag.contains("Weather_") -> tag.replace("Weather_", addTag)
                else -> addTag + tag
            }
        }

        @JvmStatic
        fun getSavedLanguage(): SupportedLanguage {
            if (TextUtils.isEmpty(PreferenceUtils.get("", "language_code"))) return getSystemLanguage()
            val languageCode = PreferenceUtils.get("en", "language_code")
            return SupportedLanguage.entries.find {
                languageCode == it.code
            } ?: SupportedLanguage.ENGLISH
        }

        @JvmStatic
        fun getVoiceItems(): ArrayList<VoiceItem> {
            val voiceArray = arrayListOf(*VoiceItem.values())
            val customVoiceUrl = PreferenceUtils.get("", "voice_custom")
            if (!TextUtils.isEmpty(customVoiceUrl)) {
                val customVoiceItem = voiceArray[0]
                // Sets path on the item object itself instead of on a copy, so the new path is
                // visible wherever that same object is used.
                customVoiceItem.path = customVoiceUrl
                voiceArray[0] = customVoiceItem
            } else {
                voiceArray.removeAt(0)
            }
            return voiceArray
        }

        // Duplicates the first item, then reverses the list.
        @JvmStatic
        fun getSortedVoiceItems(): ArrayList<VoiceItem> {
            val voiceArray = arrayListOf(*VoiceItem.values())
            val customVoiceUrl = PreferenceUtils.get("", "voice_custom")
            if (!TextUtils.isEmpty(customVoiceUrl)) {
                val customVoiceItem = voiceArray[0]
                customVoiceItem.path = customVoiceUrl
                voiceArray[0] = customVoiceItem
            } else {
                voiceArray.removeAt(0)
            }
            // For available items [A, B, C], this gives [A, A, B, C] and then [C, B, A, A]. If no
            // item remains after the custom slot is removed, index 0 throws.
            val firstItem = voiceArray[0]
            voiceArray.add(0, firstItem)
            voiceArray.reverse()
            return voiceArray
        }

        @JvmStatic
        fun buildSignItems(): ArrayList<SignItem> {
            val signListValue = PreferenceUtils.get("", "sign_list")
            val appContext = BaseAppl.instance!!
            val signArray = signListValue.split(",").filter {
                it.isNotEmpty()
            }
            val streakCount: Int = countSignStreak(signArray)
            val isSignToday: Boolean = hasSignedToday(signArray)
            // Once signed today, today's entry is already in the streak. Subtracting it keeps
            // todayIndex pointing at today's slot in both cases.
            val todayIndex: Int = if (isSignToday) streakCount - 1 else streakCount
            val signItemList: ArrayList<SignItem> = arrayListOf()

            // With finishDays 7, a streak of 3 and no sign-in today, todayIndex is 3: days 1–3 are
            // SIGN_HAS, day 4 is SIGN_TODAY and days 5–6 are SIGN_NOT. After signing today,
            // todayIndex is 2 and day 4 becomes SIGN_NOT.
            for (i in 0 until SignFinishConfig.finishDays - 1) {
                signItemList.add(when {
                    i > todayIndex -> {
                        SignItem(SignItem.SIGN_NOT, appContext.getString(R.string.day).format((i + 1).toString()), R.drawable.ic_sign_nosign)
                    }
                    i == todayIndex && !isSignToday -> {
                        SignItem(SignItem.SIGN_TODAY, appContext.getString(R.string.day).format((i + 1).toString()), R.drawable.ic_sign_cansign)
                    }
                    else -> {
                        SignItem(SignItem.SIGN_HAS, appContext.getString(R.string.day).format((i + 1).toString()), R.drawable.ic_sign_hassign)
                    }
                })
            }

            // The gift slot becomes active only once todayIndex reaches finishDays - 1. With
            // finishDays 7 and an unsigned streak of 6, it is SIGN_TODAY; after today's sign-in it
            // is SIGN_HAS.
            val finishStatus: Int = when {
                todayIndex < SignFinishConfig.finishDays - 1 -> SignItem.SIGN_NOT
                isSignToday -> SignItem.SIGN_HAS
                else -> SignItem.SIGN_TODAY
            }
            signItemList.add(SignItem(finishStatus, appContext.getString(R.string.day).format(SignFinishConfig.finishDays.toString()), R.drawable.ic_sign_gift))
            return signItemList
        }

        @JvmStatic
        fun getSystemLocale(): Locale {
            val systemLocaleList = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
            return systemLocaleList.get(0) ?: Locale("en")
        }

        @JvmStatic
        fun getSystemLanguage(): SupportedLanguage {
            val systemLocaleList = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
            val languageTag = systemLocaleList.get(0)?.toLanguageTag() ?: "en"
            return SupportedLanguage.entries.find {
                languageTag.contains(it.code)
            } ?: SupportedLanguage.ENGLISH
        }

        @JvmStatic
        fun getSelectedVoice(): VoiceItem? {
            return getVoiceItems().find {
                it.code == PreferenceUtils.get(VoiceItem.BIRD.code, "sound_select")
            }
        }

        @JvmStatic
        fun findVoiceItem(voiceId: String?): VoiceItem? {
            val voiceItems = getVoiceItems()
            return if (!voiceId.isNullOrEmpty()) {
                voiceItems.find {
                    it.code == voiceId
                }
            } else {
                voiceItems.find {
                    it.code == PreferenceUtils.get(VoiceItem.BIRD.code, "sound_select")
                }
            }
        }

        @JvmStatic
        fun getVoiceLanguage(): SupportedLanguage {
            if (TextUtils.isEmpty(PreferenceUtils.get("", "voice_language_code"))) return getSystemLanguage()
            val languageCode = PreferenceUtils.get("en", "voice_language_code")
            return SupportedLanguage.entries.find {
                languageCode == it.code
            } ?: SupportedLanguage.ENGLISH
        }

        /**
         * Both flags default to false when never saved.
         */
        @JvmStatic
        fun isSignMusicOn(): Boolean {
            return PreferenceUtils.get(false, "sign_music")
        }

        @JvmStatic
        fun isSignFinished(): Boolean {
            return PreferenceUtils.get(false, "sign_has_finish")
        }

        @JvmStatic
        fun hasSignedToday(signInHistory: List<String>): Boolean {
            val calendar = Calendar.getInstance()
            return signInHistory.contains(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.time).toString())
        }

        @JvmStatic
        fun isAdInCooldown(strType: String): Boolean {
            val adStrTimeList = PreferenceUtils.get("", (strType + "ad_str_time_list"))
            val bannerInterval = RemoteConfig.getInstance().getLong("ad_banner_max_click_interval_time") * 1000L
            // The per-type interval comes from RemoteConfig in seconds and is converted to
            // milliseconds. The type is picked by the first token found in strType, and the banner
            // interval covers unmatched types.
            val defaultInterval = if (strType.contains("Native_")) RemoteConfig.getInstance().getLong("ad_native_max_click_interval_time") * 1000L else if (strType.contains("Banner_")) RemoteConfig.getInstance().getLong("ad_banner_max_click_interval_time") * 1000L else if (strType.contains("Interstitial_")) RemoteConfig.getInstance().getLong("ad_interstitial_max_click_interval_time") * 1000L else if (strType.contains("Open_")) RemoteConfig.getInstance().getLong("ad_open_max_click_interval_time") * 1000L else if (strType.contains("Rewarded_")) RemoteConfig.getInstance().getLong("ad_rewarded_max_click_interval_time") * 1000L else bannerInterval
            // A value saved under strType + "ad_interval_time" overrides the remote interval; a
            // saved "ad_max_click" likewise overrides the remote click limit.
            val intervalMs = PreferenceUtils.get(defaultInterval, (strType + "ad_interval_time"))
            val maxClicks = PreferenceUtils.get(RemoteConfig.getInstance().getLong("ad_max_click"), "ad_max_click")
            var timeList = adStrTimeList.split(",").filter {
                it.isNotEmpty()
            }
            if (timeList.isNotEmpty()) {
                val now = System.currentTimeMillis()
                if (timeList.isNotEmpty()) {
                    // Drops any timestamp not strictly before now. A non-numeric entry makes
                    // toLong throw.
                    timeList = timeList.filter {
                        it.toLong() < now
                    }
                }
                val maxClickLimit = PreferenceUtils.get(RemoteConfig.getInstance().getLong("ad_max_click"), "ad_max_click")
                // Sorting here handles the mixed order left by addAdTimestamp, which appends at
                // the end while this method writes newest first.
                var sortedTimes = timeList.sortedWith(reverseOrder())
                if (sortedTimes.size > maxClickLimit) {
                    sortedTimes = sortedTimes.take(maxClickLimit.toInt())
                }
                sortedTimes.reversed()
                PreferenceUtils.put(sortedTimes.joinToString(","), (strType + "ad_str_time_list"))
                // For example, with a limit of 3, an interval of 60 s and clicks 10, 20 and 30
                // seconds ago, three entries reach the limit and the newest is 10 s old, so the
                // type is in cooldown.
                if (maxClicks <= sortedTimes.size) {
                    val latestTime = sortedTimes[0].toLong()
                    if (abs(System.currentTimeMillis() - latestTime) < intervalMs) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun shouldShowAd(adDefaultBean: AdConfigBean?, strType: String): Boolean {
            if (isSignFinished()) return false
            if (isAdInCooldown(strType)) return false
            if (adDefaultBean == null) return false
            return adDefaultBean.show
        }

        @JvmStatic
        fun shouldShowInterstitial(adDefaultBean: AdConfigBean, adStrategyBean: AdInterstitialBean, scenes: String): Boolean {
            val adConfigBean = AdPlacementResolver.resolveAdPlacement(adDefaultBean, adStrategyBean, scenes)
            val lastShowTime = PreferenceUtils.get(0L, "ad_interstitial_time")
            val currentTimeMillis = System.currentTimeMillis()
            val intervalMs = RemoteConfig.getInstance().getLong("ad_interstitial_interval_time") * 1000
            // Also requires a loaded interstitial held by InterstitialAdManager and a show flag on
            // the placement resolved for scenes; abs makes a stored time in the future count by
            // its distance too.
            return abs((lastShowTime - currentTimeMillis)) > intervalMs && InterstitialAdManager.interstitialAd != null && adConfigBean.show
        }

        @JvmStatic
        fun isInterstitialReady(adDefaultBean: AdConfigBean, adStrategyBean: AdInterstitialBean, scenes: String): Boolean {
            val adConfigBean = AdPlacementResolver.resolveAdPlacement(adDefaultBean, adStrategyBean, scenes)
            return InterstitialAdManager.interstitialAd != null && adConfigBean.show
        }

        @JvmStatic
        fun stripAdPrefix(tag: String): String {
            return when {
                tag.isNotEmpty() -> {
                    when {
                        tag.contains("Native_") -> tag.replace("Native_", "")
                        tag.contains("Banner_") -> tag.replace("Banner_", "")
                        tag.contains("Interstitial_") -> tag.replace("Interstitial_", "")
                        tag.contains("Open_") -> tag.replace("Open_", "")
                        tag.contains("Rewarded_") -> tag.replace("Rewarded_", "")
                        tag.contains("Weather_") -> tag.replace("Weather_", "")
                        else -> tag
                    }
                }
                else -> tag
            }
        }
    }
}
