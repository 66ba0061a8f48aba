/*
 * On every slider change, made by the user or not, a short toast warns at 20 or below and at 100
 * or above, and the label shows the value truncated with an "x" suffix, so 55.7 reads "55x".
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import com.blankj.utilcode.util.ToastUtils
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.google.android.material.slider.Slider

class SensitivitySliderListener(private val activity: SoundChooseActivity) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when {
            value <= 20.0f -> ToastUtils.showShort(R.string.too_low_sensitivity)
            value >= 100.0f -> ToastUtils.showShort(R.string.too_high_sensitivity)
        }
        activity.tvSoundSensitivityValue.text = value.toInt().toString() + "x"
    }
}
