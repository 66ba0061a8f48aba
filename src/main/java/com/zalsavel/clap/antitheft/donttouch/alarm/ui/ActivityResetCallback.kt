/*
 * Runs the action a screen put off until its interstitial ad is gone, once the ad is dismissed or
 * fails to show. Before showing the ad, each screen stores that action as an Int in its own
 * pendingAction. The callback passes the value to the screen's own completion method, then sets it
 * back to 0 so a later callback does not run it again. Splash and uninstall screens have no
 * pendingAction: on dismissal the splash moves on, and the uninstall screen checks its
 * adShownFlag.
 */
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
    /**
     * When a load fails, nothing runs here, so pendingAction and adShownFlag keep whatever values
     * the screen set.
     */
    override fun onAdLoadFailed() = Unit

    /**
     * Every screen except 4 and 5 does the same thing here as in onAdDismissed. Splash and
     * uninstall screens act only on the onAdDismissed path.
     */
    override fun onAdShowFailed() {
        when(mode){
            0->{
                //SettingFlashActivity
                val screen=activity as SettingFlashActivity
                // pendingAction is read before the next line clears it; swapping the two lines
                // would always pass 0.
                screen.finishWithAction(screen.pendingAction)
                screen.pendingAction=0
            }
            1->{
                //SettingSoundActivity
                val screen=activity as SettingSoundActivity
                screen.saveAndFinish(screen.pendingAction)
                screen.pendingAction=0
            }
            2->{
                //SettingVibrationActivity
                val screen=activity as SettingVibrationActivity
                screen.saveAndFinish(screen.pendingAction)
                screen.pendingAction=0
            }
            3->{
                //SoundChooseActivity
                val screen=activity as SoundChooseActivity
                screen.navigate(screen.pendingAction)
                screen.pendingAction=0
            }
            // adShownFlag is not reset here, so it keeps its value until a dismissal arrives.
            4,5->{
                //SplashActivity
                //UninstallNoteActivity
            }
            6->{
                //VoiceCreateActivity
                val screen=activity as VoiceCreateActivity
                screen.completeAction(screen.pendingAction)
                screen.pendingAction=0
            }
            7->{
                //VoicePasscodeActivity
                val screen=activity as VoicePasscodeActivity
                screen.navigateByChoice(screen.pendingAction)
                screen.pendingAction=0
            }
            else->{
                //VoiceTextActivity
                val screen=activity as VoiceTextActivity
                // `mode` values outside 0 to 7 also reach this branch.
                screen.finishWithAction(screen.pendingAction)
                screen.pendingAction=0
            }
        }
    }

    /**
     * showTag is never read: the branch is picked by mode alone.
     */
    override fun onAdDismissed(showTag: String) {
        when(mode){
            0->{
                //SettingFlashActivity
                val screen=activity as SettingFlashActivity
                screen.finishWithAction(screen.pendingAction)
                screen.pendingAction=0
            }
            1->{
                //SettingSoundActivity
                val screen=activity as SettingSoundActivity
                screen.saveAndFinish(screen.pendingAction)
                screen.pendingAction=0
            }
            2->{
                //SettingVibrationActivity
                val screen=activity as SettingVibrationActivity
                screen.saveAndFinish(screen.pendingAction)
                screen.pendingAction=0
            }
            3->{
                //SoundChooseActivity
                val screen=activity as SoundChooseActivity
                screen.navigate(screen.pendingAction)
                screen.pendingAction=0
            }
            4->{
                //SplashActivity
                val screen=activity as SplashActivity
                // No pending value exists for the splash, so dismissal only calls
                // openFirstLaunchOrGuide.
                screen.openFirstLaunchOrGuide()
            }
            5->{
                //UninstallNoteActivity
                val screen=activity as UninstallNoteActivity
                // Only a flag of exactly 1 opens the detail screen and finishes this one. Any
                // other value, such as 0, just falls through to the reset below.
                if (screen.adShownFlag==1) {
                    screen.startActivity(Intent(screen, UninstallDetailActivity::class.java))
                    screen.finish()
                }
                // The reset runs on both paths, so a second dismissal without the flag set again
                // does not open UninstallDetailActivity twice.
                screen.adShownFlag=0
            }
            6->{
                //VoiceCreateActivity
                val screen=activity as VoiceCreateActivity
                screen.completeAction(screen.pendingAction)
                screen.pendingAction=0
            }
            7->{
                //VoicePasscodeActivity
                val screen=activity as VoicePasscodeActivity
                screen.navigateByChoice(screen.pendingAction)
                screen.pendingAction=0
            }
            else->{
                //VoiceTextActivity
                val screen=activity as VoiceTextActivity
                // Same read-then-clear order as mode 0. A mode outside 0 to 7 with any other
                // activity type fails at the cast above before this runs.
                screen.finishWithAction(screen.pendingAction)
                screen.pendingAction=0
            }
        }
    }

}
