/*
 * Process-wide event bus: post pushes any object into one serialized PublishSubject, and observe
 * returns only events of the requested class posted after subscribing.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

object EventBus {

    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    fun <T : Any> observe(eventType: Class<T>): Observable<T> {
        return bus.ofType(eventType)
    }
}
