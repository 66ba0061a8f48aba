/*
 * A mutable holder that pairs integer icon and name fields with a string code.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

class LanguageItem (
    var icon: Int,
    var name: Int,
    var code: String,
)
