package com.zalsavel.clap.antitheft.donttouch.alarm.util

/** The ad and notification reports under the name some callers use. */
typealias AnalyticsLogger = AdReportHelper
