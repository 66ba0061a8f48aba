/*
 * Holds two mutable Int fields, type and name, and has no behaviour.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

class FlashItem(var type: Int, var name: Int)
