/*
 * Dismisses the notification whose id arrives in the "notifyId" extra, then finishes without
 * showing anything.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.notification

import android.app.Activity
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat

/**
 * 用来关闭通知栏
 */
class NotificationActivity : Activity() {
    var notifyId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives -1 and a null intent gives 0. Neither passes the > 0 check.
        notifyId = intent?.getIntExtra("notifyId", -1) ?: 0
        if (notifyId > 0) {
            NotificationManagerCompat.from(this).cancel(notifyId)
        }
        finish()
    }
}
