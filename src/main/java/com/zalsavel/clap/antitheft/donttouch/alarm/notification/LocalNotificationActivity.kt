/*
 * Shows a full-width, fullscreen reminder window pinned to the top of the screen for the feature
 * named by the "reminder_type" extra. onCreate first cancels notification 1101. It finishes at
 * once if no type was given. Otherwise it inflates the layout, sizes the window and picks the
 * title, detail and icon for the type. It also attaches a ClickHandler to the background.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.notification

import android.app.Activity
import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import app.alarm.ui.ClickHandler
import com.zalsavel.clap.antitheft.donttouch.alarm.R

class LocalNotificationActivity : Activity() {
    /**
     * These lateinit views are assigned only after setContentView. When onCreate finishes early,
     * they stay unset, and reading them would throw.
     */
    lateinit var titleView: TextView
    lateinit var detailView: TextView
    lateinit var imageView: ImageView
    lateinit var backgroundLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        // Gravity is set before super.onCreate and again on the window attributes below.
        window.setGravity(Gravity.TOP)
        super.onCreate(savedInstanceState)
        val reminderType = intent.getIntExtra("reminder_type", -1)
        intent.getStringExtra("reminder_value")

        // This runs before the type check, so notification 1101 is dismissed even when the
        // activity closes immediately.
        NotificationManagerCompat.from(this).cancel(1101)

        // -1 is the default for a missing extra, so an intent without a type shows nothing.
        if (reminderType == -1) {
            finish()
            return
        }

        setContentView(R.layout.activity_remind_window_simple)

        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val windowParams = window.attributes
        windowParams.gravity = Gravity.TOP
        // Width becomes the display width in pixels. If getSize throws, the system resources'
        // width is used instead.
        windowParams.width = try {
            val defaultDisplay = windowManager.defaultDisplay
            val size = Point()
            defaultDisplay.getSize(size)
            size.x
        } catch (e: Exception) {
            Resources.getSystem().displayMetrics.widthPixels
        }
        window.attributes = windowParams
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        titleView = findViewById(R.id.tv_reminder_title)
        detailView = findViewById(R.id.tv_reminder_detail)
        imageView = findViewById(R.id.iv_reminder_image)
        backgroundLayout = findViewById(R.id.notification_background)

        var title = ""
        var detail = ""
        var iconId = 0

        // Types outside 0..4 leave title and detail empty and the icon at 0. The layout keeps its
        // own content, and no click listener is attached.
        when (reminderType) {
            TYPE_CLAP -> {
                title = getString(R.string.guide0_title)
                detail = getString(R.string.clap_to_find_phone)
                backgroundLayout.setOnClickListener(ClickHandler(this, 0, 0))
                iconId = R.mipmap.ic_launcher_round
            }

            1, 2, 3, 4 -> {
                when (reminderType) {
                    1 -> {
                        title = getString(R.string.guide1_title)
                        detail = getString(R.string.dont_touch_feature)
                    }
                    2 -> {
                        title = getString(R.string.guide2_title)
                        detail = getString(R.string.pocket_mode_feature)
                    }
                    3 -> {
                        title = getString(R.string.guide3_title)
                        detail = getString(R.string.passcode_feature)
                    }
                    4 -> {
                        title = getString(R.string.charger_alarm)
                        detail = getString(R.string.charger_alarm_feature)
                    }
                }
                // The reminder type is passed through. For example, type 2 yields
                // ClickHandler(this, 2, 0).
                backgroundLayout.setOnClickListener(ClickHandler(this, reminderType, 0))
                iconId = R.mipmap.ic_launcher_round
            }
        }

        // The empty and zero checks keep the layout's defaults when a branch set nothing.
        if (!TextUtils.isEmpty(title)) {
            titleView.text = title
        }

        if (!TextUtils.isEmpty(detail)) {
            detailView.text = detail
        }

        if (iconId != 0) {
            imageView.setImageResource(iconId)
        }
    }

    companion object {
        /**
         * Only the clap type has a named constant. Types 1 to 4 are matched as literals above.
         */
        const val TYPE_CLAP = 0
    }
}
