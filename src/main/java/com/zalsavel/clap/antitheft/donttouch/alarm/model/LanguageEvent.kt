/*
 * An empty class that carries no fields or methods of its own.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.model

class LanguageEvent {
}
