/*
 * Holds the IDs of five font resources, numbered consecutively from 2131230720 in name order.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm;

public final class R$font {
    public static int rajdhani_bold = 2131230720;
    public static int rajdhani_light = 2131230721;
    public static int rajdhani_medium = 2131230722;
    public static int rajdhani_regular = 2131230723;
    public static int rajdhani_semi_bold = 2131230724;
    private R$font() {}
}
