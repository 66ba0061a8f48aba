/*
 * Holds an integer type, copied once into a separately mutable serviceType.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

class ServiceEvent(val type: Int) {
    var serviceType = type
}
