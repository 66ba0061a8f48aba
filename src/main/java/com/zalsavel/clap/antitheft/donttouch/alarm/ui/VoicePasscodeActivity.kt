/*
 * Lets the user choose how to create a voice passcode and shows the currently saved passcode text.
 * Recording requires the RECORD_AUDIO permission and leads to VoiceCreateActivity, while the text
 * option opens VoiceTextActivity. onResume reloads the stored text, so a passcode saved on
 * VoiceCreateActivity appears here when the user returns. initView preloads an interstitial under
 * the createPasscode slot and fills the ad container with either a native ad or a banner.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import prefs.PreferenceUtils

class VoicePasscodeActivity : BaseActivty(), View.OnClickListener {

    lateinit var recordLayout: LinearLayout
    lateinit var textLayout: LinearLayout
    lateinit var adVoicePasscodeContainer: FrameLayout
    lateinit var passcodeInput: EditText
    lateinit var adMobNativeUtils: NativeAdLoader

    /**
     * Tags the permission request so that onRequestPermissionsResult can tell its own result apart
     * from others.
     */
    val permissionRequestCode = 102
    var pendingAction = 0

    override fun getLayoutId(): Int = R.layout.activity_voice_passcode

    override fun initView() {
        // Replaces the shared interstitial listener with this screen's callback before starting
        // the load for the createPasscode slot.
        InterstitialAdManager.listener = ActivityResetCallback(this, 7)
        InterstitialAdManager.loadInterstitial(this,
            AdConfigProvider.getInterstitialAdConfigValue().createPasscode,
            AdConfigProvider.getInterstitialStrategyValue().createPasscode,
            "createPasscode")

        adMobBannerUtils = BannerAdHelper()
        adMobNativeUtils = NativeAdLoader()

        // The native-ad flag picks the loader; the banner helper is created in both branches
        // because the native path is also given it.
        if (AdConfigProvider.isNativeAdEnabled()) {
            adMobNativeUtils.loadNativeAd(
                this, adVoicePasscodeContainer,
                AdConfigProvider.getNativeAdConfigValue().voicePasscode,
                AdConfigProvider.getBannerAdConfigValue().voicePasscode,
                adMobBannerUtils, pageName
            )
        } else {
            BannerAdHelper.loadBanner(adMobBannerUtils, this, adVoicePasscodeContainer,
                AdConfigProvider.getBannerAdConfigValue().voicePasscode, pageName)
        }
    }

    override fun initData() {
        recordLayout.setOnClickListener(this)
        textLayout.setOnClickListener(this)
    }

    /**
     * Binds the views that initView, onClick and onResume use later, so it must run before them.
     */
    override fun parseIntent(bundle: Bundle?) {
        pageName = "VoicePasscodeActivity"
        titleBar?.setTitleRes(R.string.create_passcode, "VoicePasscodeActivity")
        passcodeInput = findViewById(R.id.et_passcode)
        recordLayout = findViewById(R.id.ll_record_voice)
        textLayout = findViewById(R.id.ll_text_to_voice)
        adVoicePasscodeContainer = findViewById(R.id.ad_voice_passcode_container)
    }

    override fun onClick(view: View?) {
        view?.let { AdReportHelper.reportClickByResId(this, it.id, pageName) }
        when (view?.id) {
            R.id.ll_record_voice -> {
                // Without the permission the request is made first and navigation waits for the
                // result; with it, the user goes straight on.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), permissionRequestCode)
                } else {
                    navigateByChoice(1)
                }
            }
            R.id.ll_text_to_voice -> {
                navigateByChoice(2)
            }
        }
    }

    /**
     * The code checks the current permission state instead of grantResults. If the user denies,
     * nothing happens and they must tap the record option again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // Opens the same screen as navigateByChoice(1), so a freshly granted permission
            // continues straight into recording.
            startActivity(Intent(this, VoiceCreateActivity::class.java))
        }
    }

    /**
     * Choice 1 opens the voice-recording screen and choice 2 the text screen; any other value does
     * nothing.
     */
    fun navigateByChoice(choice: Int) {
        when (choice) {
            1 -> {
                val intent = Intent(this, VoiceCreateActivity::class.java)
                startActivity(intent)
            }
            2 -> {
                val intent = Intent(this, VoiceTextActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen becomes visible, so text saved under voice_passcode by
        // VoiceCreateActivity is shown after returning.
        passcodeInput.setText(PreferenceUtils.getString("", "voice_passcode"))
    }
}
