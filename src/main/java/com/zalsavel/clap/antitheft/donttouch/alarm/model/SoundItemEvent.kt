/*
 * Empty class with no members, so an instance carries no data.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

class SoundItemEvent
