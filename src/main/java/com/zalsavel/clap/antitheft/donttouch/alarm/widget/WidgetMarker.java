package com.zalsavel.clap.antitheft.donttouch.alarm.widget;

/**
 * 标记接口
 */
public interface WidgetMarker {
}
