package com.zalsavel.clap.antitheft.donttouch.alarm.util;

/**
 * Listener interface for show and dismiss events
 * 生命周期监听器接口
 */
public interface LifecycleListener {

    /**
     * Paired with onDismiss; each show event has its own callback.
     */
    void onShow();
    
    void onDismiss();
}
