/*
 * Holds two mutable integers, a type and a name, without behaviour.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

class UninstallItem(var type: Int, var name: Int)
