package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.content.Intent
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseActivty
import com.zalsavel.clap.antitheft.donttouch.alarm.util.CallbackListener
import com.zalsavel.clap.antitheft.donttouch.alarm.util.UtilityMarker
import com.zalsavel.clap.antitheft.donttouch.alarm.util.UtilityTag
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.WidgetMarker

/**
 * `mode` selects the screen, and `activity` must be that screen's class or the cast throws
 * ClassCastException. Values 0 to 7 are mapped, and any other value is treated as
 * VoiceTextActivity.
 */
class ActivityResetCallback(
    val activity: BaseActivty,
    val mode: Int
) : UtilityTag, UtilityMarker, WidgetMarker, CallbackListener {
    override fun onAdLoadFailed() = Unit

    /**
     * Every screen except 4 and 5 does the same thing here as in onAdDismissed. Splash and
     * uninstall screens act only on the onAdDismissed path.
     */
    override fun onAdShowFailed() {
        when(mode){
            0->{
                //SettingFlashActivity
                val t=activity as SettingFlashActivity
                // pendingAction is cleared after it is used, so a second callback passes 0 instead
                // of the same action again.
                t.finishWithAction(t.pendingAction)
                t.pendingAction=0
            }
            1->{
                //SettingSoundActivity
                val t=activity as SettingSoundActivity
                t.saveAndFinish(t.pendingAction)
                t.pendingAction=0
            }
            2->{
                //SettingVibrationActivity
                val t=activity as SettingVibrationActivity
                t.saveAndFinish(t.pendingAction)
                t.pendingAction=0
            }
            3->{
                //SoundChooseActivity
                val t=activity as SoundChooseActivity
                t.navigate(t.pendingAction)
                t.pendingAction=0
            }
            4,5->{
                //SplashActivity
                //UninstallNoteActivity
            }
            6->{
                //VoiceCreateActivity
                val t=activity as VoiceCreateActivity
                t.completeAction(t.pendingAction)
                t.pendingAction=0
            }
            7->{
                //VoicePasscodeActivity
                val t=activity as VoicePasscodeActivity
                t.navigateByChoice(t.extraState)
                t.extraState=0
            }
            else->{
                //VoiceTextActivity
                val t=activity as VoiceTextActivity
                // `mode` values outside 0 to 7 also reach this branch.
                t.finishWithAction(t.pendingAction)
                t.pendingAction=0
            }
        }
    }

    override fun onAdDismissed(showTag: String) {
        when(mode){
            0->{
                //SettingFlashActivity
                val t=activity as SettingFlashActivity
                t.finishWithAction(t.pendingAction)
                t.pendingAction=0
            }
            1->{
                //SettingSoundActivity
                val t=activity as SettingSoundActivity
                t.saveAndFinish(t.pendingAction)
                t.pendingAction=0
            }
            2->{
                //SettingVibrationActivity
                val t=activity as SettingVibrationActivity
                t.saveAndFinish(t.pendingAction)
                t.pendingAction=0
            }
            3->{
                //SoundChooseActivity
                val t=activity as SoundChooseActivity
                t.navigate(t.pendingAction)
                t.pendingAction=0
            }
            4->{
                //SplashActivity
                val t=activity as SplashActivity
                // On this path the splash screen continues to first launch or the guide.
                t.openFirstLaunchOrGuide()
            }
            5->{
                //UninstallNoteActivity
                val t=activity as UninstallNoteActivity
                // Only a flag value of exactly 1 opens the detail screen and finishes. The flag is
                // reset to 0 in every case.
                if (t.adShownFlag==1) {
                    t.startActivity(Intent(t, UninstallDetailActivity::class.java))
                    t.finish()
                }
                t.adShownFlag=0
            }
            6->{
                //VoiceCreateActivity
                val t=activity as VoiceCreateActivity
                t.completeAction(t.pendingAction)
                t.pendingAction=0
            }
            7->{
                //VoicePasscodeActivity
                val t=activity as VoicePasscodeActivity
                t.navigateByChoice(t.extraState)
                t.extraState=0
            }
            else->{
                //VoiceTextActivity
                val t=activity as VoiceTextActivity
                t.finishWithAction(t.pendingAction)
                t.pendingAction=0
            }
        }
    }

}
