/*
 * Maps each layout resource name to its integer ID, one static field per name, the kind of value
 * Android calls such as setContentView and LayoutInflater.inflate accept. Fields are in ASCII
 * order of name with IDs rising down the list and jumping between some neighbours.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm;

public final class R$layout {
    /**
     * activity_about holds the lowest ID here, 2131492892, and the activity_ names rise by one
     * through activity_voice_text at 2131492919.
     */
    public static int activity_about = 2131492892;
    public static int activity_base_layout = 2131492893;
    public static int activity_browser = 2131492894;
    public static int activity_close = 2131492895;
    public static int activity_countdown = 2131492896;
    public static int activity_guide = 2131492897;
    /**
     * activity_guide2 follows activity_guide, which is its prefix, and activity_guide_permission
     * follows activity_guide2 because '2' sorts below '_'.
     */
    public static int activity_guide2 = 2131492898;
    public static int activity_guide_permission = 2131492899;
    public static int activity_howuse = 2131492900;
    public static int activity_language = 2131492901;
    public static int activity_main = 2131492902;
    public static int activity_not_touch = 2131492903;
    public static int activity_remind_window_simple = 2131492904;
    public static int activity_setting = 2131492905;
    public static int activity_setting_advanced = 2131492906;
    public static int activity_setting_flash = 2131492907;
    public static int activity_setting_sound = 2131492908;
    public static int activity_setting_vibration = 2131492909;
    public static int activity_sound_choose = 2131492910;
    public static int activity_splash = 2131492911;
    public static int activity_subscription = 2131492912;
    public static int activity_touch_close = 2131492913;
    public static int activity_uninstall_detail = 2131492914;
    public static int activity_uninstall_note = 2131492915;
    public static int activity_voice_create = 2131492916;
    public static int activity_voice_passcode = 2131492917;
    public static int activity_voice_select = 2131492918;
    public static int activity_voice_text = 2131492919;
    /**
     * dialog_success jumps 25 above activity_voice_text; the dialog_, item_ and layout_ names then
     * run consecutively to layout_update_dialog at 2131492979.
     */
    public static int dialog_success = 2131492944;
    public static int dialog_time_picker = 2131492945;
    public static int item_language = 2131492946;
    public static int item_select_language = 2131492947;
    public static int item_setting = 2131492948;
    public static int item_setting_flash = 2131492949;
    public static int item_setting_vibration = 2131492950;
    public static int item_sign_day = 2131492951;
    public static int item_sound = 2131492952;
    public static int item_star = 2131492953;
    public static int item_uninstall = 2131492954;
    public static int layout_exit_dialog = 2131492955;
    public static int layout_floating_close = 2131492956;
    public static int layout_guide = 2131492957;
    public static int layout_guide2 = 2131492958;
    public static int layout_howues = 2131492959;
    public static int layout_main = 2131492960;
    public static int layout_main_sound_ad = 2131492961;
    public static int layout_native_ad = 2131492962;
    public static int layout_native_ad_btn_icon_img = 2131492963;
    public static int layout_native_ad_btn_img_icon = 2131492964;
    public static int layout_native_ad_icon_btn = 2131492965;
    public static int layout_native_ad_icon_img_btn = 2131492966;
    public static int layout_native_ad_img_icon_btn = 2131492967;
    public static int layout_native_ad_left_img_btn_icon = 2131492968;
    public static int layout_native_ad_left_img_icon_btn = 2131492969;
    public static int layout_native_ad_weather = 2131492970;
    public static int layout_permission_dialog = 2131492971;
    public static int layout_permissions_dialog = 2131492972;
    public static int layout_rating_dialog = 2131492973;
    public static int layout_reward_dialog = 2131492974;
    public static int layout_setting_head = 2131492975;
    public static int layout_slider_tooltip = 2131492976;
    public static int layout_sound_head = 2131492977;
    public static int layout_toast = 2131492978;
    public static int layout_update_dialog = 2131492979;
    /**
     * nav_header jumps to 2131493081, 102 above layout_update_dialog.
     */
    public static int nav_header = 2131493081;
    /**
     * notification_remind_window_simple is five above nav_header, and notify_big at 2131493098 is
     * twelve above it.
     */
    public static int notification_remind_window_simple = 2131493086;
    public static int notify_big = 2131493098;
    public static int notify_small = 2131493099;
    /**
     * remoteview_status (2131493103) and remoteview_status_expanded follow notify_small after a
     * step of four; titlebar_layout then ends the class five higher at 2131493109.
     */
    public static int remoteview_status = 2131493103;
    public static int remoteview_status_expanded = 2131493104;
    public static int titlebar_layout = 2131493109;
    /**
     * Private so the class is never instantiated.
     */
    private R$layout() {}
}
