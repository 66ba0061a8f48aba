/*
 * Lets the user pick a voice item from a horizontal list, preview it, set sound sensitivity and
 * switch sound, flash and vibration on or off, with banner or native, interstitial and rewarded
 * ads around it. parseIntent binds every view first, because initView and initData read the
 * lateinit view fields it fills. initView then restores saved preferences and starts ad loads, and
 * initData wires the clicks. Toggle and slider changes live only in fields until navigate(5)
 * writes them to PreferenceUtils and finishes, while navigate(4) finishes without writing. The
 * title-bar buttons can park an action number in pendingAction behind an interstitial instead of
 * calling navigate at once.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.model.AdConfigBean
import com.zalsavel.clap.antitheft.donttouch.alarm.model.SoundEvent
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.adapter.SoundChooseAdapter
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.EventBus
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.InterstitialAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.NativeAdLoader
import com.zalsavel.clap.antitheft.donttouch.alarm.util.RewardedAdManager
import com.zalsavel.clap.antitheft.donttouch.alarm.util.SoundPlayer
import com.zalsavel.clap.antitheft.donttouch.alarm.util.VoiceItem
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.RewardDialog
import com.google.android.material.slider.Slider
import prefs.PreferenceUtils
import state.AppState

class SoundChooseActivity : BaseActivty(), View.OnClickListener {
    private lateinit var rvSoundChoose: RecyclerView

    var adapter: SoundChooseAdapter? = null
    private lateinit var ivSoundPlay: ImageView
    private lateinit var ivSoundSetting: ImageView
    private lateinit var ivFlashSetting: ImageView
    lateinit var ivSoundIcon: ImageView
    private lateinit var ivVibrationSetting: ImageView
    private lateinit var ivSoundSelect: ImageView
    private lateinit var ivFlashSelect: ImageView
    private lateinit var ivVibrationSelect: ImageView
    private lateinit var tvSoundSelect: TextView
    private lateinit var tvFlashSelect: TextView
    private lateinit var tvVibrationSelect: TextView
    private lateinit var sliderSoundChoose: Slider
    lateinit var tvSoundSensitivityValue: TextView
    private lateinit var llAdvancedSetting: LinearLayout
    private lateinit var ivAdvancedSetting: ImageView
    /**
     * Code of the chosen VoiceItem: initView replaces it with the select_code extra, which is null
     * if that extra is absent. navigate(6) changes it, and only navigate(5) saves it under
     * sound_select.
     */
    var soundSelect: String? = "";
    /**
     * In-memory switches for the three outputs, loaded in initView and written back only by
     * navigate(5).
     */
    private var soundOpen: Boolean = false;
    private var flashOpen: Boolean = false;
    private var vibrationOpen: Boolean = false;
    /**
     * Lets iv_sound_play alternate between play and stop; stopSoundPlayback resets it to false.
     */
    private var soundPlaying: Boolean = false;
    private lateinit var adSoundContainer: FrameLayout
    private lateinit var adMobNativeUtils: NativeAdLoader


    /**
     * Confirms the screen. It either parks action 5 (save and close) behind an interstitial or
     * saves at once. The ad is skipped when AppState.entrySource contains NewMainActivity_Sound.
     */
    override fun onRightClick() {
        if (AppConfigHelper.shouldShowInterstitial(
                AdConfigProvider.getInterstitialAdConfigValue().soundChoose,
                AdConfigProvider.getInterstitialStrategyValue().soundChoose,
                soundChooseKey
            ) && !(AppState.entrySource.contains("NewMainActivity_Sound"))
        ) {
            // navigate is not called on this branch; the number is only remembered here.
            pendingAction = 5
            InterstitialAdManager.showInterstitial(
                this, "SoundChooseActivity_Choose"
            )
        } else {
            // Cleared before navigating, so the NewMainActivity_Sound exemption does not carry
            // over to the next check.
            AppState.entrySource = ""
            navigate(5)
        }
    }

    override fun onLeftClick() {
        if (AppConfigHelper.shouldShowInterstitial(
                AdConfigProvider.getInterstitialAdConfigValue().soundChoose,
                AdConfigProvider.getInterstitialStrategyValue().soundChoose,
                soundChooseKey
            )  && !(AppState.entrySource.contains("NewMainActivity_Sound"))
        ) {
            // Same as onRightClick, but the parked action closes without saving.
            pendingAction = 4
            InterstitialAdManager.showInterstitial(
                this, "SoundChooseActivity_Choose"
            )
        } else {
            AppState.entrySource = ""
            navigate(4)
        }
    }

    /**
     * The same key goes to shouldShowInterstitial and loadInterstitial. It is read only after
     * construction, so declaring it below its first use works.
     */
    private val soundChooseKey = "soundChoose"

    override fun getLayoutId(): Int = R.layout.activity_sound_choose
    /**
     * Restores saved state into the bound views and starts ad loading. If no VoiceItem matches
     * select_code, position stays null and nothing is highlighted.
     */
    override fun initView() {
        val voice = AppConfigHelper.getVoiceItems()
        soundSelect = intent.getStringExtra("select_code")
        val item: VoiceItem? = AppConfigHelper.findVoiceItem(soundSelect)
        // indexOf gives -1 when the found item is not an element of the list, and the range check
        // further down rejects that.
        val position = if (item != null) voice.indexOf(item) else null

        // The third argument reverses the layout in right-to-left locales, so the first voice sits
        // at the right edge.
        val manager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        )
        manager.orientation = RecyclerView.HORIZONTAL
        adapter = SoundChooseAdapter(voice, AdapterItemListener(this))
        rvSoundChoose.setLayoutManager(manager)
        rvSoundChoose.setAdapter(adapter)
        sliderSoundChoose.addOnChangeListener(SensitivitySliderListener(this))
        // The slider's layout value is the fallback, so a first launch shows the layout default; a
        // stored 3 shows as 3x.
        val sensitivity: Int =
            PreferenceUtils.get(sliderSoundChoose.value.toInt(), "sound_sensitivity")
        sliderSoundChoose.value = sensitivity.toFloat()
        tvSoundSensitivityValue.text = "${sensitivity}x"
        soundOpen = PreferenceUtils.get(true, "isopen_sound")
        flashOpen = PreferenceUtils.get(true, "isopen_flash")
        vibrationOpen = PreferenceUtils.get(true, "isopen_vibration")
        if (soundOpen) {
            ivSoundSelect.setImageResource(R.drawable.ic_guide_permission_select)
        } else {
            ivSoundSelect.setImageResource(R.drawable.ic_guide_permission_dis_select)
        }
        if (flashOpen) {
            ivFlashSelect.setImageResource(R.drawable.ic_guide_permission_select)
        } else {
            ivFlashSelect.setImageResource(R.drawable.ic_guide_permission_dis_select)
        }
        if (vibrationOpen) {
            ivVibrationSelect.setImageResource(R.drawable.ic_guide_permission_select)
        } else {
            ivVibrationSelect.setImageResource(R.drawable.ic_guide_permission_dis_select)
        }
        // The advanced-settings row shows only when clap_model is 0, which is also the value used
        // when the key is unset.
        val clapModel: Int = PreferenceUtils.get(0, "clap_model")
        if (clapModel == 0) {
            llAdvancedSetting.visibility = View.VISIBLE
        } else {
            llAdvancedSetting.visibility = View.GONE
        }

        if (position != null && position >= 0 && position < voice.size) {
            adapter?.selectedPosition = position
            adapter?.notifyDataSetChanged()
        }
        if (item != null) {
            ivSoundIcon.setImageResource(item.icon)
            titleBar?.setTitleRes(R.string.sound_settings, pageName)
        }
        if (item != null) {
            ivSoundIcon.setImageResource(item.icon)
            titleBar?.setTitleRes(item.folderName, pageName)
        }
        adMobBannerUtils = BannerAdHelper()
        adMobNativeUtils = NativeAdLoader()
        // When native ads are enabled, the native loader gets the slot along with the banner
        // config and helper. Otherwise a plain banner loads into the same container.
        if(AdConfigProvider.isNativeAdEnabled()) {
            val nativeSoundChoose: AdConfigBean = AdConfigProvider.getNativeAdConfigValue().soundChoose
            val bannerSoundChoose: AdConfigBean = AdConfigProvider.getBannerAdConfigValue().soundChoose
            adMobNativeUtils.loadNativeAd(this, adSoundContainer, nativeSoundChoose, bannerSoundChoose, adMobBannerUtils, pageName)
        }else{
            adMobBannerUtils.loadBanner(
                this, adSoundContainer, AdConfigProvider.getBannerAdConfigValue().soundChoose,pageName
            )
        }
        // The listener is set on InterstitialAdManager itself rather than on an instance, and it
        // is replaced each time initView runs.
        val interstitialListener = ActivityResetCallback(this, 3)
        val rewardedListener = SoundAdListener(this)
        InterstitialAdManager.listener = interstitialListener
        InterstitialAdManager.loadInterstitial(
            this@SoundChooseActivity,
            AdConfigProvider.getInterstitialAdConfigValue().soundChoose,
            AdConfigProvider.getInterstitialStrategyValue().soundChoose,
            soundChooseKey
        )
        // Created here rather than at declaration, so any access to this lateinit field before
        // initView throws.
        adMobRewardedUtils = RewardedAdManager()
        adMobRewardedUtils.callback = rewardedListener
        adMobRewardedUtils.load(this, AdConfigProvider.getRewardAdConfigValue().soundChoose)
    }

    /**
     * The SoundEvent subscription is added to disposables, so its lifetime is tied to that
     * container.
     */
    override fun initData() {
        ivSoundSetting.setOnClickListener(this)
        ivFlashSetting.setOnClickListener(this)
        ivVibrationSetting.setOnClickListener(this)
        ivSoundSelect.setOnClickListener(this)
        ivFlashSelect.setOnClickListener(this)
        ivVibrationSelect.setOnClickListener(this)
        ivSoundPlay.setOnClickListener(this)
        ivAdvancedSetting.setOnClickListener(this)

        // Any SoundEvent posted on the bus resets the play button and releases the player, the
        // same as pressing stop.
        val subscribe = EventBus.observe(SoundEvent::class.java)
            .subscribe { stopSoundPlayback() }
        disposables.add(subscribe)


    }

    /**
     * Despite its name, this binds every lateinit view and sets pageName. These must be assigned
     * before initView and initData touch them, or a lateinit access throws. The sound_settings
     * title set here can be replaced later by the item's folderName.
     */
    override fun parseIntent(bundle: Bundle?) {
        pageName = "SoundChooseActivity";
        titleBar?.setTitleRes(R.string.sound_settings, "SoundChooseActivity")
        titleBar?.showRightButton()
        sliderSoundChoose = findViewById(R.id.slider_sound_choose)
        rvSoundChoose = findViewById(R.id.rv_sound_choose)
        ivSoundPlay = findViewById(R.id.iv_sound_play)
        ivSoundSetting = findViewById(R.id.iv_sound_setting)
        ivFlashSetting = findViewById(R.id.iv_flash_setting)
        ivSoundIcon = findViewById(R.id.iv_sound_icon)
        ivVibrationSetting = findViewById(R.id.iv_vibration_setting)
        ivSoundSelect = findViewById(R.id.iv_sound_select)
        ivFlashSelect = findViewById(R.id.iv_flash_select)
        ivVibrationSelect = findViewById(R.id.iv_vibration_select)
        ivAdvancedSetting = findViewById(R.id.iv_advanced_setting)
        tvSoundSensitivityValue = findViewById(R.id.tv_sound_sensitivity_value)
        tvSoundSelect = findViewById(R.id.tv_sound_select)
        tvFlashSelect = findViewById(R.id.tv_flash_select)
        tvVibrationSelect = findViewById(R.id.tv_vibration_select)
        llAdvancedSetting = findViewById(R.id.ll_advanced_setting)
        adSoundContainer = findViewById(R.id.ad_sound_container)
    }


    /**
     * Reports every non-null click by view id before dispatching it. The select icons only flip
     * in-memory flags and redraw; nothing is saved until navigate(5).
     */
    override fun onClick(v: View?) {

        if (v != null) {
            AdReportHelper.reportClickByResId(this, v.getId(), pageName)
        }
        when (v?.getId()) {
            R.id.iv_sound_setting -> navigate(1)
            R.id.iv_flash_setting -> navigate(2)
            R.id.iv_vibration_setting -> navigate(3)
            R.id.iv_sound_select -> {
                soundOpen = !soundOpen

                refreshSelectionIcons()
            }

            R.id.iv_flash_select -> {
                flashOpen = !flashOpen
                refreshSelectionIcons()
            }

            R.id.iv_vibration_select -> {
                vibrationOpen = !vibrationOpen
                refreshSelectionIcons()
            }

            // Play previews the current soundSelect using the saved sound_ring_time, which
            // defaults to 1. Pressing again goes through stopSoundPlayback.
            R.id.iv_sound_play -> {
                soundPlaying = !soundPlaying
                if (soundPlaying) {
                    ivSoundPlay.setImageResource(R.drawable.ic_sound_stop)
                    val item = AppConfigHelper.findVoiceItem(this.soundSelect)
                    if (item != null) {
                        val voiceFile = item.path
                        if (voiceFile != null) {
                            SoundPlayer.getInstance().play(
                                PreferenceUtils.get(
                                    1,
                                    "sound_ring_time"
                                ), item.code, voiceFile, false
                            )
                        }
                    }

                } else {
                    stopSoundPlayback()
                }
            }

            R.id.iv_advanced_setting -> navigate(7)
        }
    }

    lateinit var adMobRewardedUtils: RewardedAdManager

    var rewardDialog: RewardDialog? = null

    // navigate() action waiting behind an interstitial ad
    var pendingAction = 0
    /**
     * Voice waiting to be applied; navigate(6) applies it and then clears it.
     */
    var pendingVoiceItem: VoiceItem? = null

    /**
     * Registered in a property initializer, so registration happens during construction before the
     * activity starts, as the Activity Result API requires.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CustomSoundPickCallback(this)
    )

    /**
     * Destroys the ad views before the base teardown. adMobNativeUtils is lateinit, so this
     * depends on initView having run.
     */
    override fun onDestroy() {
        adMobBannerUtils.adView?.destroy()
        adMobNativeUtils.nativeAd?.destroy()
        super.onDestroy()
    }


    /**
     * Rebuilds the three summary labels each time the screen returns, so changes made on the
     * settings screens show up. Ring time 1 to 4 maps to 10, 20, 30 and 60 seconds, and any other
     * value maps to never. With the defaults, the sound line combines the 10 s text with 50%.
     */
    override fun onResume() {
        super.onResume()
        val sound: Int = PreferenceUtils.get(1, "sound_ring_time")
        val soundVolume: Int = PreferenceUtils.get(50, "sound_volume")
        var selectValue: String = getString(R.string.ringing_time_never)

        if (sound == 1) {
            selectValue = getString(R.string.ringing_time10s)
        } else if (sound == 2) {
            selectValue = getString(R.string.ringing_time20s)
        } else if (sound == 3) {
            selectValue = getString(R.string.ringing_time30s)
        } else if (sound == 4) {
            selectValue = getString(R.string.ringing_time60s)
        }
        tvSoundSelect.text = String.format(
            getString(R.string.duration_volue),
            selectValue,
            "${soundVolume}%"
        )

        // Flash code 2 shows SOS and 3 shows disco; any other value, including the default 1,
        // shows the default label.
        val flash: Int = PreferenceUtils.get(1, "flash_code")
        var flashSelect: String = getString(R.string.common_default)
        if (flash == 2) {
            flashSelect = getString(R.string.sos)
        } else if (flash == 3) {
            flashSelect = getString(R.string.disco)
        }
        tvFlashSelect.text = getString(R.string.mode) + flashSelect


        // Vibration code 2 shows ticktock; every other value, including the default 1, shows
        // heartbeat.
        val vibration: Int = PreferenceUtils.get(1, "vibration_code")
        var vibrationSelect: String = getString(R.string.heartbeat)
        if (vibration == 2) {
            vibrationSelect = getString(R.string.ticktock)
        }
        tvVibrationSelect.text = getString(R.string.mode) + vibrationSelect


    }



    /**
     * Carries out an action number: 1, 2, 3 and 7 open the sound, flash, vibration and advanced
     * settings screens. 5 saves and closes, 4 closes without saving, and 6 applies
     * pendingVoiceItem. Any other number does nothing.
     */
    fun navigate(action: Int) {
        var intent: Intent? = null
        when (action) {
            1 -> intent = Intent(this@SoundChooseActivity, SettingSoundActivity::class.java)
            2 -> intent = Intent(
                this@SoundChooseActivity,
                SettingFlashActivity::class.java
            )

            3 -> intent = Intent(
                this@SoundChooseActivity,
                SettingVibrationActivity::class.java
            )

            7 -> intent = Intent(
                this@SoundChooseActivity,
                SettingAdvancedActivity::class.java
            )

            5 -> {
                // Saves the slider value, the three switches and the selected code together, then
                // finishes; this screen writes these keys nowhere else.
                PreferenceUtils.put(sliderSoundChoose.value.toInt(), "sound_sensitivity")
                PreferenceUtils.put(soundOpen, "isopen_sound")
                PreferenceUtils.put(flashOpen, "isopen_flash")
                PreferenceUtils.put(vibrationOpen, "isopen_vibration")
                PreferenceUtils.put(soundSelect, "sound_select")
                finish()
            }

            4 -> finish()
            // Applies the parked voice to the selection, icon, title and list highlight.
            // pendingVoiceItem is cleared even when it was null, so each pick is applied at most
            // once.
            6 -> {
                val item = pendingVoiceItem
                if (item != null) {
                    soundSelect = item.code
                    ivSoundIcon.setImageResource(item.icon)
                    titleBar?.setTitleRes(item.folderName, pageName)

                    adapter?.let {
                        val idx = it.items.indexOf(item)
                        it.selectedPosition = idx
                        it.notifyDataSetChanged()
                    }
                }
                pendingVoiceItem = null
            }
        }

        if (intent != null) {
            startActivity(intent)
        }
    }

    /**
     * Redraws all three select icons from the flags, using the same checks initView runs at
     * startup.
     */
    private fun refreshSelectionIcons() {
        if (soundOpen) {
            ivSoundSelect.setImageResource(R.drawable.ic_guide_permission_select)
        } else {
            ivSoundSelect.setImageResource(R.drawable.ic_guide_permission_dis_select)
        }
        if (flashOpen) {
            ivFlashSelect.setImageResource(R.drawable.ic_guide_permission_select)
        } else {
            ivFlashSelect.setImageResource(R.drawable.ic_guide_permission_dis_select)
        }
        if (vibrationOpen) {
            ivVibrationSelect.setImageResource(R.drawable.ic_guide_permission_select)
        } else {
            ivVibrationSelect.setImageResource(R.drawable.ic_guide_permission_dis_select)
        }
    }

    /**
     * Called from the stop button, from any SoundEvent and from onPause. It resets the flag and
     * icon and releases the player returned by SoundPlayer.getInstance().
     */
    fun stopSoundPlayback() {
        soundPlaying = false
        ivSoundPlay.setImageResource(R.drawable.ic_sound_play)
        SoundPlayer.getInstance().release()
    }

    /**
     * Stops the preview whenever the screen is left, including when navigate opens a settings
     * screen.
     */
    override fun onPause() {
        super.onPause()
        stopSoundPlayback()
    }



}
