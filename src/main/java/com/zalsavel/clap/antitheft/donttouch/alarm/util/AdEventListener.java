/*
 * Callbacks a listener gets when an ad fails to load, opens or closes.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util;

import com.google.android.gms.ads.AdError;

/**
 * 广告事件监听器接口
 */
public interface AdEventListener {
    void onAdFailedToLoad(AdError error);
    void onAdOpened();
    void onAdClosed();
}
