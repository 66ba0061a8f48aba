/*
 * Shows an app-rating prompt with a rating bar that starts at 5 and swaps between a high-rating
 * section and a low-rating feedback section as the rating changes. Every click is reported through
 * AdReportHelper and then routed by view id. Close records up to three close days in preferences
 * before setting "rating_never". Confirm sets that flag and opens the store listing. Submit needs
 * non-blank feedback before it reports the rating and text. The listener must be an
 * ActivityResetCallback whose mode selects the host activity type.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.widget

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.base.BaseUiDialog
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.ActivityResetCallback
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.NewMainActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.SettingActivity
import com.zalsavel.clap.antitheft.donttouch.alarm.ui.InputWatcher
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdReportHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.DateUtils
import prefs.PreferenceUtils
import java.util.Calendar
import java.util.TimeZone

/**
 * A rating prompt with two variants. VARIANT_DONT_SHOW_AGAIN only relabels the close button as
 * "don't show again"; every click handler behaves the same for both variants.
 */
class RatingDialog(val variant: Int = VARIANT_DEFAULT) : BaseUiDialog(), View.OnClickListener {
    /**
     * All lateinit views are bound in initView; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvClose: TextView
    lateinit var tvConfirm: TextView
    lateinit var tvSubmit: TextView
    lateinit var tvRatingPrompt: TextView
    lateinit var tvRatingWarm: TextView
    lateinit var llDialogBg: LinearLayout
    lateinit var llDialogCenter: LinearLayout
    lateinit var ivRatingClose: ImageView
    /**
     * Read only when Submit is clicked; its value is sent with the feedback text.
     */
    lateinit var ratingBar: CustomRatingBar
    lateinit var etRating: EditText
    /**
     * Only one of llLowStart and llHighStart is visible after the rating listener runs; the 4-star
     * threshold decides which.
     */
    lateinit var llLowStart: LinearLayout
    lateinit var llHighStart: LinearLayout
    /**
     * Declared as WidgetMarker, but onClick casts it to ActivityResetCallback for close, confirm
     * and submit, so any other type throws ClassCastException there. When it is null those clicks
     * skip all preference writes but still dismiss.
     */
    var listener: WidgetMarker? = null

    companion object {
        const val VARIANT_DEFAULT = 1
        const val VARIANT_DONT_SHOW_AGAIN = 2
    }

    /**
     * The layout must contain every id looked up in initView, because each lookup ends in !!.
     */
    override fun getLayoutId(): Int = R.layout.layout_rating_dialog

    override fun initView(mView: View?) {
        // If mView is null, !! throws here; after this line mView is smart-cast to non-null, so
        // the later lookups drop the safe call.
        tvClose = mView?.findViewById<TextView>(R.id.tv_close)!!
        tvConfirm = mView.findViewById<TextView>(R.id.tv_confirm)!!
        tvSubmit = mView.findViewById<TextView>(R.id.tv_submit)!!
        tvRatingPrompt = mView.findViewById<TextView>(R.id.tv_rating_prompt)!!
        tvRatingWarm = mView.findViewById<TextView>(R.id.tv_rating_warm)!!
        llDialogBg = mView.findViewById<LinearLayout>(R.id.ll_dialog_bg)!!
        llDialogCenter = mView.findViewById<LinearLayout>(R.id.ll_dialog_center)!!
        ivRatingClose = mView.findViewById<ImageView>(R.id.iv_rating_close)!!
        ratingBar = mView.findViewById<CustomRatingBar>(R.id.crb)!!
        etRating = mView.findViewById<EditText>(R.id.et_rating)!!
        llLowStart = mView.findViewById<LinearLayout>(R.id.ll_low_start)!!
        llHighStart = mView.findViewById<LinearLayout>(R.id.ll_high_start)!!

        if (variant == VARIANT_DONT_SHOW_AGAIN) {
            tvClose.text = getText(R.string.dont_show_again)
        }

        tvClose.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        tvSubmit.setOnClickListener(this)
        ivRatingClose.setOnClickListener(this)
        llDialogBg.setOnClickListener(this)
        llDialogCenter.setOnClickListener(this)

        // The change listener is attached on the next line, so setting the starting rating here
        // happens before any listener exists.
        ratingBar.rating = 5
        ratingBar.setOnRatingBarChangeListener { rating ->
            // Only 4 and 5 show the high-rating section.
            if (rating >= 4) {
                llLowStart.visibility = View.GONE
                llHighStart.visibility = View.VISIBLE
                tvRatingPrompt.text = getText(R.string.we_are_committed_to)
            } else {
                llLowStart.visibility = View.VISIBLE
                llHighStart.visibility = View.GONE
                tvRatingPrompt.text = getText(R.string.have_any_issues)
            }
        }

        etRating.addTextChangedListener(InputWatcher(this, 2))
    }

    /**
     * Applied on every start so that each showing gets the same size, position and animation.
     */
    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        if (window != null) {
            val metrics: DisplayMetrics = window.context.resources.displayMetrics
            // Width is 85% of the screen width, for example 1080 px gives 918 px; height wraps the
            // content.
            val width: Int = (metrics.widthPixels * 0.85).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setLayout(width, height)
            window.setGravity(Gravity.CENTER)
            window.setWindowAnimations(R.style.DialogAnimation)
        }
        // Touches outside the dialog do not close it; it closes only through the dismiss at the
        // end of onClick.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
    }

    /**
     * Returning false leaves key events unconsumed, so this dialog adds no key handling of its
     * own.
     */
    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        return false
    }

    override fun onClick(view: View?) {
        view?.let {
            // Reporting runs before the id dispatch, so background and centre taps are reported
            // even though they return without dismissing.
            AdReportHelper.reportClickByResId(it.getContext(), it.id, "RatingDialog")
        }
        when (view?.id) {
            R.id.tv_close, R.id.iv_rating_close -> {
                listener?.let {
                    when ((it as ActivityResetCallback).mode) {
                        // Close days are tracked only in mode 0; other modes just dismiss.
                        0 -> {
                            // Each close on a new day stores the next timestamp; once all three are set,
                            // a further close on another day stops the prompt for good
                            val first: Long = PreferenceUtils.get(0L, "rating_first")
                            val second: Long = PreferenceUtils.get(0L, "rating_second")
                            val third: Long = PreferenceUtils.get(0L, "rating_third")
                            // Once rating_never is true, closes stop writing timestamps.
                            if (!PreferenceUtils.get(false, "rating_never")) {
                                // Worked example: closes on day 1, day 1 again, day 2, day 3 and
                                // day 4 store first, do nothing, store second, store third, then
                                // set rating_never. A close on the same day as any stored
                                // timestamp writes nothing.
                                if (first == 0L) {
                                    PreferenceUtils.put(System.currentTimeMillis(), "rating_first")
                                } else if (first > 0L && second == 0L) {
                                    val now = System.currentTimeMillis()
                                    val firstCalendar = Calendar.getInstance()
                                    firstCalendar.timeZone = TimeZone.getDefault()
                                    firstCalendar.timeInMillis = first
                                    val nowCalendar = Calendar.getInstance()
                                    nowCalendar.timeZone = TimeZone.getDefault()
                                    nowCalendar.timeInMillis = now
                                    // Compares calendar year, month and day in the default time
                                    // zone, so 23:59 and 00:01 the next day count as different
                                    // days.
                                    val sameDay = firstCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR) &&
                                        firstCalendar.get(Calendar.MONTH) == nowCalendar.get(Calendar.MONTH) &&
                                        firstCalendar.get(Calendar.DAY_OF_MONTH) == nowCalendar.get(Calendar.DAY_OF_MONTH)
                                    if (!sameDay) {
                                        PreferenceUtils.put(System.currentTimeMillis(), "rating_second")
                                    }
                                } else if (first > 0L && second > 0L && third == 0L &&
                                    !DateUtils.isSameDay(first, System.currentTimeMillis()) &&
                                    !DateUtils.isSameDay(second, System.currentTimeMillis())
                                ) {
                                    PreferenceUtils.put(System.currentTimeMillis(), "rating_third")
                                } else if (first > 0L && second > 0L && third > 0L &&
                                    !DateUtils.isSameDay(first, System.currentTimeMillis()) &&
                                    !DateUtils.isSameDay(second, System.currentTimeMillis()) &&
                                    !DateUtils.isSameDay(third, System.currentTimeMillis())
                                ) {
                                    PreferenceUtils.put(true, "rating_never")
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
            // Confirm sets rating_never in both modes; the two branches differ only in which
            // activity type they cast to.
            R.id.tv_confirm -> {
                listener?.let {
                    val callback = it as ActivityResetCallback
                    val activity = callback.activity
                    when (callback.mode) {
                        0 -> {
                            // The flag is written before the store is launched, so it stays set
                            // however the launch turns out.
                            PreferenceUtils.put(true, "rating_never")
                            // Mode 0 requires the callback's activity to be a NewMainActivity; any
                            // other type throws ClassCastException.
                            val mainActivity = activity as NewMainActivity
                            // The market URI needs an app that can handle it. When none exists,
                            // ActivityNotFoundException sends the user to the web listing instead.
                            try {
                                mainActivity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + mainActivity.packageName)
                                    )
                                )
                            } catch (e: ActivityNotFoundException) {
                                mainActivity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.packageName)
                                    )
                                )
                            }
                        }
                        else -> {
                            PreferenceUtils.put(true, "rating_never")
                            // In modes other than 0, the activity must be a SettingActivity.
                            val settingActivity = activity as SettingActivity
                            try {
                                settingActivity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + settingActivity.packageName)
                                    )
                                )
                            } catch (e: ActivityNotFoundException) {
                                settingActivity.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + settingActivity.packageName)
                                    )
                                )
                            }
                        }
                    }
                }
            }
            R.id.tv_submit -> {
                // Whitespace-only text counts as empty. The warning is shown and the early return
                // skips the dismiss below, so the dialog stays open for input.
                if (etRating.text.trim().isEmpty()) {
                    tvRatingWarm.visibility = View.VISIBLE
                    return
                }

                // Both modes act identically: suppress future prompts, then report the star count
                // and the untrimmed text.
                listener?.let {
                    val rate = ratingBar.rating
                    val text = etRating.text.toString()
                    when ((it as ActivityResetCallback).mode) {
                        0 -> {
                            PreferenceUtils.put(true, "rating_never")
                            AdReportHelper.reportRating(rate, text)
                        }
                        else -> {
                            PreferenceUtils.put(true, "rating_never")
                            AdReportHelper.reportRating(rate, text)
                        }
                    }
                }
            }
            else -> return
        }
        // Reached only for close, confirm and non-empty submit; background and centre taps return
        // earlier through the else branch.
        dismiss()
    }

}
