/*
 * Guides the user through granting microphone and camera access and shows an ad beside them.
 * parseIntent binds the views. initView marks any permission already held and loads either a
 * native or a banner ad. initData wires the two permission icons and the next button to onClick. A
 * tap on an icon starts a system request under code 102 (microphone) or 101 (camera), and
 * onRequestPermissionsResult then re-reads the real grant state and marks the icon as done if the
 * permission was granted. Both the next button and back finish the screen with RESULT_OK.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import com.zalsavel.clap.antitheft.donttouch.alarm.util.StatusBarUtils

class PermissionActivity : BaseActivty(), View.OnClickListener {
    private lateinit var tvPermissionNext: TextView
    private lateinit var ivPermissionRecording: ImageView
    private lateinit var ivPermissionCamera: ImageView
    private lateinit var lavPermissionRecording: LottieAnimationView
    private lateinit var lavPermissionCamera: LottieAnimationView
    private lateinit var adPermissionContainer: FrameLayout
    /**
     * Native ad loader, whose nativeAd is destroyed in onDestroy.
     */
    private lateinit var adMobNativeUtils: NativeAdLoader
    override fun getLayoutId(): Int = R.layout.activity_guide_permission

    override fun initView() {
        // A permission granted earlier is shown as done at once: the icon is disabled, gets the
        // selected image, and its Lottie hint is hidden. The same three steps run after a
        // successful request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            ivPermissionRecording.isEnabled = false
            ivPermissionRecording.setImageResource(R.drawable.ic_guide_permission_select)
            lavPermissionRecording.visibility = View.GONE
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ivPermissionCamera.isEnabled = false
            ivPermissionCamera.setImageResource(R.drawable.ic_guide_permission_select)
            lavPermissionCamera.visibility = View.GONE
        }
        adMobBannerUtils = BannerAdHelper()
        adMobNativeUtils = NativeAdLoader()
        // With native ads on, the native loader gets the banner id and the banner helper as well
        // as the native id. Otherwise only a banner is loaded into the same container.
        if (AdConfigProvider.isNativeAdEnabled()) {
            val nativeAdId = AdConfigProvider.getNativeAdConfigValue().permission
            val bannerAdId = AdConfigProvider.getBannerAdConfigValue().permission
            adMobNativeUtils.loadNativeAd(
                this@PermissionActivity,
                adPermissionContainer,
                nativeAdId,
                bannerAdId,
                adMobBannerUtils,
                pageName
            )
        } else {
            adMobBannerUtils.loadBanner(
                this@PermissionActivity,
                adPermissionContainer,
                AdConfigProvider.getBannerAdConfigValue().permission,
                pageName
            )
        }
    }

    override fun initData() {
        ivPermissionRecording.setOnClickListener(this)
        ivPermissionCamera.setOnClickListener(this)
        tvPermissionNext.setOnClickListener(this)
    }

    override fun parseIntent(savedInstanceState: Bundle?) {
        hideTitleBar()
        pageName = "PermissionActivity"
        // Pushes the top block down by the status bar height, since the title bar is hidden just
        // above. The cast assumes the parent layout gives margin layout params.
        val llPermissionTop = findViewById<LinearLayout>(R.id.ll_permission_top)
        val params = llPermissionTop.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = StatusBarUtils.getStatusBarHeight(this)
        // These lateinit views are read by initView, onClick and the result callback, so they must
        // be bound before any of those run or an UninitializedPropertyAccessException is thrown.
        tvPermissionNext = findViewById(R.id.tv_permission_next)
        ivPermissionRecording = findViewById(R.id.iv_permission_recording)
        ivPermissionCamera = findViewById(R.id.iv_permission_camera)
        lavPermissionRecording = findViewById(R.id.lav_permission_recording)
        lavPermissionCamera = findViewById(R.id.lav_permission_camera)
        adPermissionContainer = findViewById(R.id.ad_permission_container)
    }

    override fun onClick(view: View?) {
        // Every click is reported by its view id before dispatch, including ids the when below
        // does not handle.
        view?.let { AdReportHelper.reportClickByResId(this@PermissionActivity, it.id, pageName) }
        when (view?.id) {
            R.id.iv_permission_recording -> {
                // The request is made only while the icon is enabled and the permission is still
                // missing, so a permission that is already granted never brings up a second
                // dialog.
                if (ivPermissionRecording.isEnabled) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        // request code 102: record audio
                        ActivityCompat.requestPermissions(
                            this@PermissionActivity,
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            102
                        )
                    }
                }
            }

            R.id.iv_permission_camera -> {
                if (ivPermissionCamera.isEnabled) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        // request code 101: camera
                        ActivityCompat.requestPermissions(
                            this@PermissionActivity,
                            arrayOf(Manifest.permission.CAMERA),
                            101
                        )
                    }
                }
            }

            R.id.tv_permission_next -> {
                // The result is RESULT_OK whatever the permissions are, so a caller learns the
                // grant state only by checking it.
                setResult(RESULT_OK)
                finish()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both calls use safe calls: if no ad was loaded the reference is null and nothing is
        // destroyed.
        adMobBannerUtils.adView?.destroy()
        adMobNativeUtils.nativeAd?.destroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The grant state is re-read instead of taken from grantResults. On denial nothing changes
        // and the icon stays tappable. For example, if code 101 is denied, the camera icon stays
        // enabled and its animation keeps showing.
        if (requestCode == 101) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                ivPermissionCamera.isEnabled = false
                ivPermissionCamera.setImageResource(R.drawable.ic_guide_permission_select)
                lavPermissionCamera.visibility = View.GONE
            }
        }
        if (requestCode == 102) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                ivPermissionRecording.isEnabled = false
                ivPermissionRecording.setImageResource(R.drawable.ic_guide_permission_select)
                lavPermissionRecording.visibility = View.GONE
            }
        }
    }

    /**
     * Back behaves like the next button and also returns RESULT_OK.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

}
