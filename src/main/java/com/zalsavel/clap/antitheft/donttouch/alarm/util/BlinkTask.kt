package com.zalsavel.clap.antitheft.donttouch.alarm.util

/** The next step of the torch pattern. */
class BlinkTask(val controller: FlashlightController, val index: Int, val patternType: Int) : Runnable {
    override fun run() {
        controller.blinkTorch(index + 1, patternType)
    }
}
