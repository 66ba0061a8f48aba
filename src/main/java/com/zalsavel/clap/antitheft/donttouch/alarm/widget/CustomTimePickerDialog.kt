/*
 * Shows a 24-hour time picker in a dialog and hands the chosen time to timeSetListener. initView
 * looks up the picker and the tv_time_picker text view, presets the picker to initialHour and
 * initialMinute, and makes the text view the confirm button. onClick reads the picker back and
 * calls saveTime, and onStart sizes the dialog window. The lateinit views are set only in
 * initView, so onClick depends on it having run.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.widget

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.TextView
import android.widget.TimePicker
import androidx.compose.runtime.internal.StabilityInferred
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseUiDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.TimeRangePicker
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper

@StabilityInferred(parameters = 0)
class CustomTimePickerDialog(
    private val initialHour: Int,
    private val initialMinute: Int
) : BaseUiDialog(), View.OnClickListener {
    private lateinit var timePicker: TimePicker
    private lateinit var timeTextView: TextView

    override fun getLayoutId(): Int = R.layout.dialog_time_picker

    override fun initData() {}

    override fun initView(view: View?) {
        isCancelable = true
        // A null view or a missing id throws here; after the !! the compiler treats view as
        // non-null on the next line.
        timePicker = view?.findViewById<TimePicker>(R.id.tp_time_picker)!!
        timeTextView = view.findViewById<TextView>(R.id.tv_time_picker)!!

        // 设置初始时间
        timePicker.setIs24HourView(true)
        // The hour and minute properties exist from API 23; older releases use the deprecated
        // currentHour and currentMinute instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            timePicker.hour = initialHour
            timePicker.minute = initialMinute
        } else {
            @Suppress("DEPRECATION")
            timePicker.currentHour = initialHour

            @Suppress("DEPRECATION")
            timePicker.currentMinute = initialMinute
        }

        timeTextView.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Each click is reported before its id is checked.
        view?.let { AdReportHelper.reportClickByResId(it.context, it.id, "TimePickerDialog") }
        when (view?.id) {
            R.id.tv_time_picker -> {
                // With no listener set, nothing is saved, and the dialog is not dismissed here in
                // either case.
                timeSetListener?.run {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        val selectedHour = timePicker.hour
                        val selectedMinute = timePicker.minute
                        saveTime(selectedHour, selectedMinute)
                    } else {
                        @Suppress("DEPRECATION")
                        val selectedHour = timePicker.currentHour

                        @Suppress("DEPRECATION")
                        val selectedMinute = timePicker.currentMinute
                        saveTime(selectedHour, selectedMinute)
                    }
                }
            }
        }
    }

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // Returning false leaves every key event unhandled by this dialog.
        return false
    }

    var timeSetListener: TimeRangePicker? = null

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window: Window = dialog.window ?: return
        val context: Context = window.context
        val metrics = context.resources.displayMetrics
        // The window takes 85 percent of the screen width, truncated, so a 1080 pixel screen gives
        // 918.
        val maxWidth = (metrics.widthPixels * 0.85).toInt()
        window.setLayout(maxWidth, LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.DialogAnimation)
    }
}
