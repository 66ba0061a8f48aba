package com.zalsavel.clap.antitheft.donttouch.alarm.util;

/**
 * 回调接口
 * Callback interface
 */
public interface CallbackListener {
    /**
     * The interstitial failed to load, failed to show, or was dismissed; a dismissal carries the
     * show tag.
     */
    void onAdLoadFailed();
    void onAdShowFailed();
    void onAdDismissed(String showTag);
}
