package com.zalsavel.clap.antitheft.donttouch.alarm.service

/** Has the keyword service listen again after a miss; the recognizer runs on the main thread. */
class ServiceRunnable(val service: KeywordListeningService, val type: Int) : Runnable {
    override fun run() {
        service.handler.post { service.listen() }
    }
}
