/*
 * Constructor takes non-null values but stores them in nullable, mutable properties.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

class SoundItem(icon: Int, name: String) {
    var icon: Int? = icon
    var name: String? = name
}
