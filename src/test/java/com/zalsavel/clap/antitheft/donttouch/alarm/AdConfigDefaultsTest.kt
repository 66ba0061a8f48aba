/*
 * Reads each config from AdConfigProvider with no remote values set, and checks the defaults that
 * the banner, native, interstitial and guide code fall back to. Together these pin down the
 * layouts, the show flags, the splash ranges and the guide's skip colour that the screens get on a
 * first launch.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm

import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** With no remote values, AdConfigProvider hands every caller the beans' own defaults. */
@RunWith(RobolectricTestRunner::class)
class AdConfigDefaultsTest {
    @Test
    fun emptyRemoteValuesGiveBeanDefaults() {
        val banner = AdConfigProvider.getBannerAdConfigValue()
        assertEquals("icon_btn", banner.home.layoutId)
        assertEquals("btn_icon_img", banner.guide.layoutId)
        assertFalse(banner.guide2.show)
        assertTrue(banner.guide1.show)
        assertEquals("icon_btn", AdConfigProvider.getNativeAdConfigValue().close.layoutId)

        val plan = AdConfigProvider.getInterstitialStrategyValue().splash
        // Each range is compared as a (start, end) pair, in order: the first is 0..2 and the
        // second is 3..4.
        assertEquals(listOf(0 to 2, 3 to 4), plan.d.map { it.start to it.end })
        assertEquals("#88C9FF", AdConfigProvider.getGuideConfig().firstSkip.textColor)
        // Native ads are off until a remote value turns them on.
        assertFalse(AdConfigProvider.isNativeAdEnabled())
    }
}
