package com.zalsavel.clap.antitheft.donttouch.alarm.ui

import android.content.Context
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.WidgetMarkerExtra

/** What the update dialog's confirm opens: the store page of [packageName]. */
class UpdateDialogCallback(val type: Int, val context: Context, val packageName: String) : WidgetMarkerExtra
