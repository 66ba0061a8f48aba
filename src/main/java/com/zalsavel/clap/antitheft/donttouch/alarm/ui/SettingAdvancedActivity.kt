/*
 * Shows and edits the advanced alarm options: a light-up toggle, a using-phone toggle, a
 * using-time toggle and the from/to times of that time window, all stored through PreferenceUtils
 * under string keys. parseIntent binds the views, initView loads either a native ad or a banner
 * into the ad container, and initData makes this activity the click listener for the three icons
 * and two time labels. Each toggle click writes its preference and then calls
 * refreshSettingsState, which redraws every icon and time label from storage. onResume also
 * redraws, so changes made while the screen was hidden show up. Remote config and UsingTimeConfig
 * supply the defaults when a value has never been stored.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SettingAdvancedConfig
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.CustomTimePickerDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import usingtime.UsingTimeConfig
import remoteconfig.RemoteConfig
import prefs.PreferenceUtils

class SettingAdvancedActivity : BaseActivty(), View.OnClickListener {
    private lateinit var lightUpImage: ImageView
    private lateinit var usingPhoneImage: ImageView
    private lateinit var usingTimeImage: ImageView

    private lateinit var fromTimeText: TextView
    private lateinit var toTimeText: TextView
    private lateinit var adContainer: FrameLayout
    private lateinit var bannerUtils: BannerAdHelper
    private lateinit var nativeUtils: NativeAdLoader

    override fun getLayoutId(): Int {
        return R.layout.activity_setting_advanced
    }

    /**
     * Reads adContainer, which parseIntent assigns, so parseIntent has to run before this method
     * or the lateinit access throws. The native loader is also handed the banner config and
     * helper, while the else branch only loads a banner.
     */
    override fun initView() {
        bannerUtils = BannerAdHelper()
        nativeUtils = NativeAdLoader()
        if (AdConfigProvider.isNativeAdEnabled()) {
            nativeUtils.loadNativeAd(this,adContainer, AdConfigProvider.getNativeAdConfigValue().settingAdvanced,AdConfigProvider.getBannerAdConfigValue().settingAdvanced,bannerUtils,pageName)
        } else {
            bannerUtils.loadBanner(this,adContainer, AdConfigProvider.getBannerAdConfigValue().settingAdvanced,pageName)
        }
    }

    override fun initData() {
        lightUpImage.setOnClickListener(this)
        usingPhoneImage.setOnClickListener(this)
        usingTimeImage.setOnClickListener(this)
        fromTimeText.setOnClickListener(this)
        toTimeText.setOnClickListener(this)
    }

    /**
     * Besides the page name and title, binds every lateinit view that initView, initData and
     * refreshSettingsState read.
     */
    override fun parseIntent(bundle: Bundle?) {
        pageName = "SettingAdvancedActivity"
        titleBar?.setTitleRes(R.string.advanced_settings,pageName)
        adContainer = findViewById<FrameLayout>(R.id.ad_setting_advanced_container)
        lightUpImage = findViewById<ImageView>(R.id.iv_setting_lightup)
        usingPhoneImage = findViewById<ImageView>(R.id.iv_setting_usingphone)
        usingTimeImage = findViewById<ImageView>(R.id.iv_setting_usingtime)

        fromTimeText = findViewById<TextView>(R.id.tv_setting_from)
        toTimeText = findViewById<TextView>(R.id.tv_setting_to)
    }

    /**
     * Set when the light-up toggle sent the user to the system overlay screen; onResume reads it
     * to finish turning light-up on.
     */
    private var pendingOverlayPermission = false
    override fun onClick(v: View?) {
        if (v != null) {
            // Each click is reported by view id before it is dispatched.
            AdReportHelper.reportClickByResId(this, v.id, pageName)
        }
        when (v?.id) {
            R.id.iv_setting_lightup -> {
                // Light-up counts as off when it has never been stored.
                val select = PreferenceUtils.get(false, "isopen_lightup")
                if (!select) {
                    // Only switching on needs the overlay permission, and only from API level M
                    // (23) up, where it must be granted at runtime; switching off never asks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                            this
                        )
                    ) {
                        // Opens the system overlay settings for this app's package and returns
                        // without storing anything; the preference is written later in onResume
                        // once the permission is granted.
                        val intent = Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,Uri.parse("package:$packageName"))
                        startActivity(intent)
                        pendingOverlayPermission = true
                        return
                    }
                }
                PreferenceUtils.put(!select, "isopen_lightup")
                refreshSettingsState()
            }
            R.id.iv_setting_usingphone->{
                // The stored value falls back to the remote isUseingDisable flag, then to false,
                // and the click stores its inverse, e.g. unset with a remote default of true
                // becomes false.
                val select = PreferenceUtils.get(getSettingAdvancedTouchConfig()?.isUseingDisable ?: false, "isopen_usingphone")
                PreferenceUtils.put(!select, "isopen_usingphone")
                refreshSettingsState()
            }
            R.id.iv_setting_usingtime->{
                // Same toggle pattern, with the remote isTimeDisable flag as the fallback.
                val select = PreferenceUtils.get(getSettingAdvancedTouchConfig()?.isTimeDisable ?: false, "isopen_usingtime")
                PreferenceUtils.put(!select, "isopen_usingtime")
                refreshSettingsState()
            }
            R.id.tv_setting_from->{
                showTimePicker(true)
            }
            R.id.tv_setting_to->{
                showTimePicker(false)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Turn light-up on once the overlay permission has been granted
        if (pendingOverlayPermission) {
            // If the user came back without granting, the flag stays set and light-up stays off,
            // so a later resume can still complete it.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
                pendingOverlayPermission = false
                PreferenceUtils.put(true, "isopen_lightup")
            }
        }
        // Runs on every resume, so it also performs the first draw after initData.
        refreshSettingsState()
    }

    /**
     * Parses the JSON under "setting_advanced_config" on every call; a parse exception or a null
     * result falls back to a default SettingAdvancedConfig, so only its value field can still be
     * null.
     */
    private fun getSettingAdvancedTouchConfig(): SettingAdvancedConfig.Value? {
        val type = object : TypeToken<SettingAdvancedConfig>() {}.type
        val config: SettingAdvancedConfig? = try {
            Gson().fromJson<SettingAdvancedConfig>(RemoteConfig.getInstance().getString("setting_advanced_config"), type)
        } catch (e: Exception) {
            null
        }
        return (config ?: SettingAdvancedConfig()).value
    }

    /**
     * Reads only stored preferences: each toggle shows the select drawable when true and the
     * dis_select drawable otherwise, and the labels show the stored times or the UsingTimeConfig
     * defaults when unset.
     */
    fun refreshSettingsState() {
        val isOpenLightUp = PreferenceUtils.get(false, "isopen_lightup")
        val isUsingPhone = PreferenceUtils.get(getSettingAdvancedTouchConfig()?.isUseingDisable ?: false, "isopen_usingphone")
        val isUsingTime = PreferenceUtils.get(UsingTimeConfig.isTimeDisable(), "isopen_usingtime")

        val fromTime = PreferenceUtils.get(UsingTimeConfig.getDefaultFrom(), "usingtime_from")
        val toTime = PreferenceUtils.get(UsingTimeConfig.getDefaultTo(), "usingtime_to")

        fromTimeText.text = fromTime
        toTimeText.text = toTime

        lightUpImage.setImageResource(if (isOpenLightUp) R.drawable.ic_guide_permission_select else R.drawable.ic_guide_permission_dis_select)
        usingPhoneImage.setImageResource(if (isUsingPhone) R.drawable.ic_guide_permission_select else R.drawable.ic_guide_permission_dis_select)
        usingTimeImage.setImageResource(if (isUsingTime) R.drawable.ic_guide_permission_select else R.drawable.ic_guide_permission_dis_select)
    }

    private fun showTimePicker(isFromSet: Boolean) {

        val fromTime = PreferenceUtils.get(UsingTimeConfig.getDefaultFrom(), "usingtime_from")
        val toTime = PreferenceUtils.get(UsingTimeConfig.getDefaultTo(), "usingtime_to")
        // isFromSet picks which of the two stored times is edited.
        val timer = if (isFromSet) fromTime else toTime
        // Expects an "hours:minutes" string, e.g. "22:30" opens the dialog at 22 and 30; a value
        // that does not split into exactly two parts opens no dialog.
        val time = timer.split(":")
        if(time.size != 2)return
        val customTimePickerDialog = CustomTimePickerDialog(time[0].toInt(), time[1].toInt())
        // TimeRangePicker receives the side being edited, this activity and the dialog.
        customTimePickerDialog.timeSetListener = TimeRangePicker(isFromSet, this,customTimePickerDialog)
        customTimePickerDialog.showDialog(supportFragmentManager)
    }

}
