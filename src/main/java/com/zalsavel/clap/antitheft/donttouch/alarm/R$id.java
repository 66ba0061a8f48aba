/*
 * Maps each view ID name to the integer the resource system assigns it, one static field per name;
 * Android view lookups such as findViewById take these integers. Fields are in ASCII order of name
 * and IDs rise down the list, mostly by one, with jumps between some neighbours. An ID is tied to
 * its name, so layouts that declare the same ID name share the same value. The fields are not
 * final, so they are not compile-time constants and cannot be switch case labels.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm;

public final class R$id {
    /**
     * ad_call_to_action holds the lowest ID here, 2131296324; the ad_ names after it rise by one
     * through ad_voice_text_container at 2131296348.
     */
    public static int ad_call_to_action = 2131296324;
    public static int ad_close_container = 2131296325;
    public static int ad_container = 2131296326;
    public static int ad_countdown_container = 2131296327;
    public static int ad_exit_container = 2131296328;
    public static int ad_guide_container = 2131296329;
    public static int ad_headline = 2131296330;
    public static int ad_howuse_container = 2131296331;
    public static int ad_icon = 2131296332;
    public static int ad_image = 2131296333;
    public static int ad_language_container = 2131296334;
    public static int ad_permission_container = 2131296335;
    public static int ad_permission_dialog_container = 2131296336;
    public static int ad_setting_advanced_container = 2131296337;
    public static int ad_setting_container = 2131296338;
    public static int ad_setting_flash_container = 2131296339;
    public static int ad_setting_sound_container = 2131296340;
    public static int ad_setting_vibration_container = 2131296341;
    public static int ad_sound_container = 2131296342;
    public static int ad_touch_close_container = 2131296343;
    public static int ad_uninstall_detail_container = 2131296344;
    public static int ad_uninstall_note_container = 2131296345;
    public static int ad_voice_create_container = 2131296346;
    public static int ad_voice_passcode_container = 2131296347;
    public static int ad_voice_text_container = 2131296348;
    /**
     * base_title_bar is 20 above ad_voice_text_container, and crb at 2131296424 is 56 above
     * base_title_bar, so numbering between groups is not contiguous.
     */
    public static int base_title_bar = 2131296368;
    public static int crb = 2131296424;
    /**
     * dl_drawerlayout at 2131296449 is 25 above crb.
     */
    public static int dl_drawerlayout = 2131296449;
    public static int ed_select_language = 2131296460;
    public static int ed_voice_text = 2131296461;
    public static int et_passcode = 2131296471;
    public static int et_rating = 2131296472;
    public static int et_voice_text = 2131296473;
    public static int fl_main_top_ad = 2131296488;
    public static int guideline = 2131296502;
    /**
     * The iv_ names from iv_advanced_setting (2131296528) to iv_voice_record (2131296574) run
     * without a gap, 47 fields in a row.
     */
    public static int iv_advanced_setting = 2131296528;
    public static int iv_dialog_close = 2131296529;
    public static int iv_dialog_icon = 2131296530;
    public static int iv_flash_select = 2131296531;
    public static int iv_flash_setting = 2131296532;
    /**
     * iv_gif1 to iv_gif4 take consecutive IDs, as do iv_howuse_icon1 to iv_howuse_icon5, so the
     * digit in each name matches its position within its group.
     */
    public static int iv_gif1 = 2131296533;
    public static int iv_gif2 = 2131296534;
    public static int iv_gif3 = 2131296535;
    public static int iv_gif4 = 2131296536;
    public static int iv_guide = 2131296537;
    public static int iv_has_select = 2131296538;
    public static int iv_head_center = 2131296539;
    public static int iv_help = 2131296540;
    public static int iv_howuse_icon1 = 2131296541;
    public static int iv_howuse_icon2 = 2131296542;
    public static int iv_howuse_icon3 = 2131296543;
    public static int iv_howuse_icon4 = 2131296544;
    public static int iv_howuse_icon5 = 2131296545;
    public static int iv_icon = 2131296546;
    public static int iv_item_language = 2131296547;
    public static int iv_item_setting = 2131296548;
    /**
     * iv_item_sound_select and iv_item_sound_vip follow iv_item_sound because each extends that
     * name.
     */
    public static int iv_item_sound = 2131296549;
    public static int iv_item_sound_select = 2131296550;
    public static int iv_item_sound_vip = 2131296551;
    public static int iv_main_share = 2131296552;
    public static int iv_main_subscription = 2131296553;
    public static int iv_notify_big = 2131296554;
    public static int iv_permission_camera = 2131296555;
    public static int iv_permission_dialog_close = 2131296556;
    public static int iv_permission_recording = 2131296557;
    public static int iv_rating_close = 2131296558;
    public static int iv_reminder_image = 2131296559;
    public static int iv_setting = 2131296560;
    public static int iv_setting_lightup = 2131296561;
    public static int iv_setting_usingphone = 2131296562;
    public static int iv_setting_usingtime = 2131296563;
    public static int iv_sign_sign = 2131296564;
    public static int iv_sound_icon = 2131296565;
    public static int iv_sound_play = 2131296566;
    public static int iv_sound_select = 2131296567;
    public static int iv_sound_setting = 2131296568;
    public static int iv_subscription_close = 2131296569;
    public static int iv_subscription_icon = 2131296570;
    public static int iv_touch_close = 2131296571;
    public static int iv_vibration_select = 2131296572;
    public static int iv_vibration_setting = 2131296573;
    public static int iv_voice_record = 2131296574;
    /**
     * lav_permission_camera at 2131296579 is five above iv_voice_record, and ll_ad_layout at
     * 2131296591 is eleven above lav_permission_recording.
     */
    public static int lav_permission_camera = 2131296579;
    public static int lav_permission_recording = 2131296580;
    public static int ll_ad_layout = 2131296591;
    public static int ll_advanced_setting = 2131296592;
    public static int ll_bottom = 2131296593;
    public static int ll_close = 2131296594;
    public static int ll_dialog_bg = 2131296595;
    public static int ll_dialog_center = 2131296596;
    public static int ll_dialog_noclose = 2131296597;
    public static int ll_dots = 2131296598;
    public static int ll_guide_top = 2131296599;
    public static int ll_has_subscription = 2131296600;
    public static int ll_high_start = 2131296601;
    /**
     * ll_house4 and ll_house5 are adjacent at 2131296602 and 2131296603.
     */
    public static int ll_house4 = 2131296602;
    public static int ll_house5 = 2131296603;
    public static int ll_item_language = 2131296604;
    public static int ll_item_select_language = 2131296605;
    public static int ll_item_setting = 2131296606;
    public static int ll_item_setting_flash = 2131296607;
    public static int ll_item_setting_vibration = 2131296608;
    public static int ll_item_sign = 2131296609;
    public static int ll_item_sign_bg = 2131296610;
    public static int ll_item_sound = 2131296611;
    public static int ll_item_uninstall = 2131296612;
    public static int ll_low_start = 2131296613;
    public static int ll_main_active = 2131296614;
    public static int ll_main_passcode = 2131296615;
    public static int ll_main_top = 2131296616;
    public static int ll_menu = 2131296617;
    public static int ll_no_subscription = 2131296618;
    public static int ll_notify_big = 2131296619;
    public static int ll_notify_small = 2131296620;
    public static int ll_permission_dialog_bg = 2131296621;
    public static int ll_permission_top = 2131296622;
    public static int ll_record_voice = 2131296623;
    public static int ll_setting_sign = 2131296624;
    public static int ll_sign = 2131296625;
    public static int ll_text_language = 2131296626;
    public static int ll_text_to_voice = 2131296627;
    public static int ll_voice_listen = 2131296628;
    public static int ll_voice_save = 2131296629;
    /**
     * The lottie_ names skip one value: lottie_countdown is 2131296632 and lottie_loading is
     * 2131296634.
     */
    public static int lottie_click = 2131296630;
    public static int lottie_close = 2131296631;
    public static int lottie_countdown = 2131296632;
    public static int lottie_loading = 2131296634;
    public static int lottie_touch_close = 2131296635;
    public static int lottie_voice = 2131296636;
    /**
     * magic_indicator at 2131296638 also sits two above lottie_voice.
     */
    public static int magic_indicator = 2131296638;
    /**
     * native_ad_btn jumps to 2131296879, 241 above magic_indicator, the widest step between
     * neighbours in this class.
     */
    public static int native_ad_btn = 2131296879;
    public static int native_ad_description = 2131296880;
    public static int native_ad_flag = 2131296881;
    public static int native_ad_icon = 2131296882;
    public static int native_ad_image = 2131296883;
    public static int native_ad_ll = 2131296884;
    public static int native_ad_media = 2131296885;
    public static int native_ad_rating = 2131296886;
    public static int native_ad_title = 2131296887;
    public static int native_ad_view = 2131296888;
    /**
     * navigation_view at 2131296898 is ten above native_ad_view.
     */
    public static int navigation_view = 2131296898;
    public static int notification_background = 2131296904;
    /**
     * The four p_title_bar_ names run consecutively from 2131296917 to 2131296920, sorted
     * left_btn, right_btn, root_layout, title.
     */
    public static int p_title_bar_left_btn = 2131296917;
    public static int p_title_bar_right_btn = 2131296918;
    public static int p_title_bar_root_layout = 2131296919;
    public static int p_title_bar_title = 2131296920;
    public static int rb_item_language = 2131296943;
    public static int rb_item_setting_flash = 2131296944;
    public static int rb_item_setting_vibration = 2131296945;
    public static int rb_item_uninstall = 2131296946;
    /**
     * rb_time_10s to rb_time_60s sort by their digits and rb_time_never comes last because letters
     * sort above digits; the five IDs run from 2131296947 to 2131296951.
     */
    public static int rb_time_10s = 2131296947;
    public static int rb_time_20s = 2131296948;
    public static int rb_time_30s = 2131296949;
    public static int rb_time_60s = 2131296950;
    public static int rb_time_never = 2131296951;
    public static int rc_sound = 2131296952;
    public static int remind_notification_layout = 2131296954;
    public static int reminder_detail = 2131296955;
    public static int reminder_image = 2131296956;
    public static int reminder_title = 2131296957;
    /**
     * rg_time is 2131296962, five above reminder_title at 2131296957.
     */
    public static int rg_time = 2131296962;
    public static int rl_back = 2131296967;
    public static int rl_bottom = 2131296968;
    public static int rl_guide = 2131296969;
    public static int rl_guide_line = 2131296970;
    public static int rl_main_bg = 2131296971;
    public static int rl_permission_camera = 2131296972;
    public static int rl_permission_recording = 2131296973;
    public static int rl_remote_find = 2131296974;
    public static int rl_remote_passcode = 2131296975;
    public static int rl_remote_pocket = 2131296976;
    public static int rl_remote_touch = 2131296977;
    public static int rl_setting_sign = 2131296978;
    public static int rl_sign = 2131296979;
    /**
     * root follows rl_sign because "ro" compares above "rl"; rv_language then follows root as 'v'
     * is above 'o'.
     */
    public static int root = 2131296980;
    public static int rv_language = 2131296983;
    public static int rv_select = 2131296984;
    public static int rv_setting = 2131296985;
    public static int rv_setting_flash = 2131296986;
    public static int rv_setting_vibration = 2131296987;
    public static int rv_sound_choose = 2131296988;
    public static int rv_uninstall = 2131296989;
    /**
     * shimmer_layout at 2131297028 is 39 above rv_uninstall at 2131296989.
     */
    public static int shimmer_layout = 2131297028;
    /**
     * slider_setting_sound at 2131297036 is eight above shimmer_layout.
     */
    public static int slider_setting_sound = 2131297036;
    public static int slider_sound_choose = 2131297037;
    /**
     * tab_howuse at 2131297067 is 30 above slider_sound_choose, and title_bar at 2131297101 is 34
     * above tab_howuse.
     */
    public static int tab_howuse = 2131297067;
    public static int title_bar = 2131297101;
    public static int toast_text = 2131297104;
    public static int toolbar = 2131297106;
    public static int tp_time_picker = 2131297110;
    /**
     * The tv_ names run from tv_about_update at 2131297121 to tv_voice_language at 2131297195
     * without a gap, 75 fields in a row.
     */
    public static int tv_about_update = 2131297121;
    public static int tv_about_version = 2131297122;
    public static int tv_close = 2131297123;
    public static int tv_close_detail = 2131297124;
    public static int tv_confirm = 2131297125;
    public static int tv_countdown = 2131297126;
    public static int tv_countdown_detail = 2131297127;
    public static int tv_countdown_title = 2131297128;
    public static int tv_dialog_content = 2131297129;
    public static int tv_dialog_title = 2131297130;
    public static int tv_dialog_yes = 2131297131;
    public static int tv_flash_select = 2131297132;
    public static int tv_got_it = 2131297133;
    public static int tv_guide = 2131297134;
    public static int tv_guide_detail = 2131297135;
    public static int tv_guide_skip = 2131297136;
    public static int tv_howuse_title1 = 2131297137;
    public static int tv_howuse_title2 = 2131297138;
    public static int tv_howuse_title3 = 2131297139;
    public static int tv_howuse_title4 = 2131297140;
    public static int tv_howuse_title5 = 2131297141;
    public static int tv_item_language = 2131297142;
    public static int tv_item_select_language = 2131297143;
    public static int tv_item_setting = 2131297144;
    public static int tv_item_setting_flash = 2131297145;
    public static int tv_item_setting_vibration = 2131297146;
    public static int tv_item_sign = 2131297147;
    public static int tv_item_uninstall = 2131297148;
    public static int tv_later = 2131297149;
    public static int tv_left = 2131297150;
    public static int tv_main_active = 2131297151;
    public static int tv_main_howuse = 2131297152;
    public static int tv_main_passcode = 2131297153;
    public static int tv_main_tilte = 2131297154;
    /**
     * tv_men_battery follows tv_main_tilte because "me" compares above "ma"; names are compared
     * exactly as spelled.
     */
    public static int tv_men_battery = 2131297155;
    public static int tv_men_clean = 2131297156;
    public static int tv_men_feedback = 2131297157;
    public static int tv_notify_big_sub = 2131297158;
    public static int tv_notify_big_title = 2131297159;
    public static int tv_notify_small = 2131297160;
    public static int tv_permission_camera = 2131297161;
    public static int tv_permission_next = 2131297162;
    public static int tv_permission_recording = 2131297163;
    public static int tv_rating_prompt = 2131297164;
    public static int tv_rating_warm = 2131297165;
    public static int tv_reminder_detail = 2131297166;
    public static int tv_reminder_title = 2131297167;
    public static int tv_remote_find = 2131297168;
    public static int tv_remote_passcode = 2131297169;
    public static int tv_remote_pocket = 2131297170;
    public static int tv_remote_touch = 2131297171;
    public static int tv_right = 2131297172;
    public static int tv_select_cancel = 2131297173;
    public static int tv_select_language = 2131297174;
    public static int tv_select_select = 2131297175;
    public static int tv_setting_from = 2131297176;
    public static int tv_setting_sign = 2131297177;
    public static int tv_setting_to = 2131297178;
    public static int tv_sound_select = 2131297179;
    public static int tv_sound_sensitivity_value = 2131297180;
    public static int tv_splash_countdown = 2131297181;
    public static int tv_submit = 2131297182;
    public static int tv_subscription_pay = 2131297183;
    public static int tv_subscription_reset = 2131297184;
    public static int tv_text_count = 2131297185;
    public static int tv_text_language = 2131297186;
    public static int tv_time_picker = 2131297187;
    public static int tv_tooltip = 2131297188;
    public static int tv_touch_close = 2131297189;
    public static int tv_uninstall_detail = 2131297190;
    public static int tv_uninstall_detail_cancel = 2131297191;
    public static int tv_uninstall_note_adjust = 2131297192;
    public static int tv_uninstall_note_continue = 2131297193;
    public static int tv_vibration_select = 2131297194;
    public static int tv_voice_language = 2131297195;
    /**
     * vp_guide at 2131297213 is 18 above tv_voice_language.
     */
    public static int vp_guide = 2131297213;
    public static int vp_howuse = 2131297214;
    public static int webview = 2131297215;
    /**
     * window_layout at 2131297217 skips one value after webview and holds the highest ID here.
     */
    public static int window_layout = 2131297217;
    /**
     * Private so the class is never instantiated; it serves only its static fields.
     */
    private R$id() {}
}
