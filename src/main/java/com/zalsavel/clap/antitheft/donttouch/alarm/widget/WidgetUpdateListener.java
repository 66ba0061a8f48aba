package com.zalsavel.clap.antitheft.donttouch.alarm.widget;

/**
 * 监听器接口: the title bar's right and left button clicks
 */
public interface WidgetUpdateListener {
    void onRightClick();
    void onLeftClick();
}
