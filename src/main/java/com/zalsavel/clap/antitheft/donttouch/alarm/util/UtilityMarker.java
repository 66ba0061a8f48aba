package com.zalsavel.clap.antitheft.donttouch.alarm.util;

/**
 * Marker interface
 * 标记接口
 */
public interface UtilityMarker {
}
