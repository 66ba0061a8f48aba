package com.zalsavel.clap.antitheft.donttouch.alarm.widget;

/**
 * 监听器接口
 */
public interface WidgetUpdateListener {
    void onWidgetEnabled();
    void onWidgetRefresh();
}
