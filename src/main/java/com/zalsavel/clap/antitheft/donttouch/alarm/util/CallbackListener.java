package com.zalsavel.clap.antitheft.donttouch.alarm.util;

/**
 * 回调接口
 * Callback interface
 */
public interface CallbackListener {
    /**
     * Start and stop arrive as separate calls; failures come through onError with a text message.
     */
    void onStart2();
    void onStop2();
    void onError(String message);
}
