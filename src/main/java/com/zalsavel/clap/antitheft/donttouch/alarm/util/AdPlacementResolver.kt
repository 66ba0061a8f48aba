/*
 * Chooses the placement id for an ad request from remote-config JSON and locally stored show
 * counts. resolveAdPlacement first reads a strategy switch. When the switch is off, it picks a
 * strategy entry by the current day or by a per-scene count. It then walks a remote-config list of
 * placements with show limits to find one still under its limit. The chosen id and cache flag are
 * written into the adBean passed in, which is also returned, and matched strategy entries can be
 * changed in place.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdInterstitialBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdMaxCount
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdStrategySwitch
import com.zalsavel.clap.antitheft.donttouch.alarm.model.InterstitialAdMaxcountBean
import com.google.gson.Gson
import prefs.PreferenceUtils
import remoteconfig.RemoteConfig

object AdPlacementResolver {

    fun resolveAdPlacement(adBean: AdConfigBean, adStrategyBean: AdInterstitialBean, adSence: String): AdConfigBean {
        // A parse error falls back to a default AdStrategySwitch, and a null result is replaced
        // with defaults on the next line, so a missing or broken config does not throw here.
        val adStrategySwitch = try {
            val value = RemoteConfig.getInstance().getString("ad_strategy_switch_new")
            Gson().fromJson<AdStrategySwitch?>(
                value,
                AdStrategySwitchType().type
            )
        } catch (e: Exception) {
            AdStrategySwitch()
        }
        val switchValue = (adStrategySwitch ?: AdStrategySwitch()).value ?: AdStrategySwitch.Value()

        var placementId = ""
        // With the switch on, nothing below runs and adBean comes back unchanged.
        if (!switchValue.switch) {
            var matchedConfig: AdConfigBean? = null
            if (adStrategyBean.mode == "d") {
                val configs = adStrategyBean.d
                if (!configs.isEmpty()) {
                    // In mode d, the first entry whose inclusive start..end range holds the
                    // current day wins. For example, start 1 and end 3 match day 1, 2 or 3 but not
                    // day 4. Entries with start greater than end never match.
                    val day = DateUtils.currentDay()

                    for (config in configs) {
                        if (config.start <= config.end && day <= config.end && config.start <= day) {
                            // An entry with show false is marked by overwriting its own
                            // placementId with never_show, which also changes the strategy object
                            // passed in.
                            if (!config.show) {
                                config.placementId = "never_show"
                            }
                            matchedConfig = config
                            break
                        }
                    }
                }
            } else if (adStrategyBean.mode == "p") {
                val configs = adStrategyBean.p
                if (!configs.isEmpty()) {
                    for (config in configs) {
                        // Mode p applies the same inclusive range test to the stored count for
                        // this scene, which is 0 when nothing has been saved. The key does not
                        // depend on the loop entry, so every entry is tested against the same
                        // count.
                        val countKey = "adcount_sence" + adSence

                        val senceCount = PreferenceUtils.get<Int>(
                            0,
                            countKey
                        )

                        if (config.start <= config.end && senceCount <= config.end && config.start <= senceCount) {
                            if (!config.show) {
                                config.placementId = "never_show"
                            }
                            matchedConfig = config
                            break
                        }
                    }
                }
            }

            // When no entry matches, or the mode is neither d nor p, adBean is returned as given.
            if (matchedConfig == null) {
                return adBean
            }
            // A never_show match clears adBean.placementId and returns at once, skipping the limit
            // lookup.
            if (matchedConfig.placementId == "never_show") {
                adBean.placementId = ""
                return adBean
            }

            // As with the switch, a parse error or a null result falls back to default values.
            val maxCountBean = try {
                val value = RemoteConfig.getInstance().getString("interstitial_ad_display_maxcount_new")
                Gson().fromJson<InterstitialAdMaxcountBean?>(
                    value,
                    InterstitialAdMaxcountTypeToken().type
                )
            } catch (e: Exception) {
                InterstitialAdMaxcountBean()
            }

            val value = (maxCountBean ?: InterstitialAdMaxcountBean()).value ?: InterstitialAdMaxcountBean.Value()
            // maxPlan chooses one of five lists. Any other value gives an empty list; in that case
            // the matched entry's own placementId is used and adBean.isCached is left alone.
            var selectedList = when (adStrategyBean.maxPlan) {
                "planA" -> value.planA.toMutableList()
                "planB" -> value.planB.toMutableList()
                "planC" -> value.planC.toMutableList()
                "planD" -> value.planD.toMutableList()
                "planE" -> value.planE.toMutableList()
                else -> mutableListOf()
            }

            var maxCount: AdMaxCount? = null
            if (!selectedList.isEmpty()) {
                var foundConfigIndex = false
                // Items before the one whose placementId equals the matched entry's are skipped.
                // From that item on, the first one whose stored count for its unit is below
                // showMaxCount is taken. Example: for a list A, B, C with limits 2, 3 and 1,
                // matched B, and counts of 3 for B and 0 for C, B is full, so C is chosen.
                for (item in selectedList) {
                    if (!foundConfigIndex) {
                        if (item.placementId != matchedConfig.placementId) continue
                        foundConfigIndex = true
                    }
                    val unitKey = "adcount_unit" + item.placementId

                    val shownCount = PreferenceUtils.get<Int>(
                        0,
                        unitKey
                    )
                    if (shownCount < item.showMaxCount) {
                        maxCount = item
                        break
                    }
                }
                if (maxCount == null) {
                    // Every unit reached its limit: use the last one, or the matched config if it isn't listed
                    if (foundConfigIndex) {
                        // The last item is used here even though its stored count has reached its
                        // limit.
                        maxCount = selectedList.last()
                    } else {
                        val fallback = AdMaxCount()
                        fallback.placementId = matchedConfig.placementId
                        fallback.isCached = matchedConfig.isCached
                        maxCount = fallback
                    }
                }
            }

            if (maxCount != null) {
                placementId = maxCount.placementId
                adBean.isCached = maxCount.isCached
            } else {
                placementId = matchedConfig.placementId
            }
        }
        // An empty result, as with the switch on, leaves adBean.placementId as it was.
        if (placementId.length > 0) {
            adBean.placementId = placementId
        }
        return adBean
    }
}
