/*
 * Maps each drawable resource name to its integer ID, one static field per name, with no logic of
 * its own. Fields are in ASCII order of name and their IDs rise down the list, but with jumps
 * between some neighbours, so one ID cannot be derived from another. The IDs only locate entries
 * in the resource table; the drawables themselves are loaded from there when a caller asks. The
 * fields are not final, so they are not compile-time constants.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm;

public final class R$drawable {
    /**
     * bg_background_radius12 holds the lowest ID in this class, 2131165308; the bg_ and btn_
     * entries that follow run consecutively up to btn_c3_radius50 at 2131165322.
     */
    public static int bg_background_radius12 = 2131165308;
    public static int bg_gray_radius12 = 2131165309;
    public static int bg_light_blue_radius4 = 2131165310;
    public static int bg_reminder_activity = 2131165311;
    public static int bg_whtie_radius12 = 2131165312;
    public static int bg_whtie_radius50 = 2131165313;
    public static int bg_whtie_top_radius12 = 2131165314;
    public static int btn_blue_radius18 = 2131165315;
    public static int btn_blue_style = 2131165316;
    public static int btn_c2_radius18 = 2131165317;
    /**
     * btn_c2_radius18, btn_c2_radius48 and btn_c2_radius50 follow one another because their first
     * differing characters, '1', '4' and '5', are in ascending order.
     */
    public static int btn_c2_radius48 = 2131165318;
    public static int btn_c2_radius50 = 2131165319;
    public static int btn_c3_radius34 = 2131165320;
    public static int btn_c3_radius48 = 2131165321;
    public static int btn_c3_radius50 = 2131165322;
    /**
     * The ID steps from 2131165322 to 2131165327 here, so four values are skipped between
     * btn_c3_radius50 and btn_disable_radius18; the next three btn_ entries then continue by one.
     */
    public static int btn_disable_radius18 = 2131165327;
    public static int btn_green_radius18 = 2131165328;
    public static int btn_orange_solid_radius5 = 2131165329;
    public static int btn_orange_stroke_radius5 = 2131165330;
    /**
     * Another jump, from 2131165330 to 2131165382, a step of 52, comes before gnt_outline_shape.
     */
    public static int gnt_outline_shape = 2131165382;
    public static int gnt_rounded_corners_shape = 2131165383;
    public static int guide_dot = 2131165386;
    public static int guide_non_dot = 2131165387;
    /**
     * guide_non_dot (2131165387) to ic_about (2131165388) is a step of one; ic_ names then make up
     * most of the class.
     */
    public static int ic_about = 2131165388;
    public static int ic_ad_flag = 2131165389;
    /**
     * ic_ad_rating precedes ic_ad_rating_selected and ic_ad_rating_unselected as their shared
     * prefix, and selected precedes unselected since 's' is below 'u'.
     */
    public static int ic_ad_rating = 2131165390;
    public static int ic_ad_rating_selected = 2131165391;
    public static int ic_ad_rating_unselected = 2131165392;
    public static int ic_app_shortcut_anti = 2131165393;
    public static int ic_app_shortcut_clap = 2131165394;
    public static int ic_app_shortcut_uninstall = 2131165395;
    /**
     * ic_back is 2131165397, two above ic_app_shortcut_uninstall at 2131165395, so one value is
     * skipped here.
     */
    public static int ic_back = 2131165397;
    public static int ic_charger_close = 2131165398;
    public static int ic_charger_open = 2131165399;
    public static int ic_clap_close = 2131165400;
    public static int ic_clap_open = 2131165401;
    /**
     * ic_close_icon at 2131165404 is three above ic_clap_open at 2131165401.
     */
    public static int ic_close_icon = 2131165404;
    public static int ic_create_by_voice = 2131165405;
    public static int ic_exit_bg = 2131165406;
    public static int ic_flash_settings = 2131165407;
    /**
     * ic_guide0 to ic_guide3 come before ic_guide_dis_left because digits sort below '_';
     * ic_guide_left then follows ic_guide_dis_left since 'd' is below 'l'.
     */
    public static int ic_guide0 = 2131165408;
    public static int ic_guide1 = 2131165409;
    public static int ic_guide2 = 2131165410;
    public static int ic_guide3 = 2131165411;
    public static int ic_guide_dis_left = 2131165412;
    public static int ic_guide_left = 2131165413;
    public static int ic_guide_permission = 2131165414;
    public static int ic_guide_permission_dis_select = 2131165415;
    public static int ic_guide_permission_select = 2131165416;
    public static int ic_guide_right = 2131165417;
    public static int ic_home_select = 2131165418;
    public static int ic_home_top_protect = 2131165419;
    public static int ic_howuse_app_ring = 2131165420;
    public static int ic_howuse_charger = 2131165421;
    public static int ic_howuse_clap = 2131165422;
    public static int ic_howuse_click = 2131165423;
    public static int ic_howuse_down = 2131165424;
    public static int ic_howuse_help = 2131165425;
    public static int ic_howuse_pocket = 2131165426;
    public static int ic_howuse_ring = 2131165427;
    public static int ic_howuse_ring_alarm = 2131165428;
    public static int ic_howuse_setting = 2131165429;
    public static int ic_howuse_speed = 2131165430;
    public static int ic_howuse_touch = 2131165431;
    public static int ic_howuse_up = 2131165432;
    public static int ic_howuse_voice = 2131165433;
    /**
     * The ic_language_ run starts at 2131165435, two above ic_howuse_voice at 2131165433, and then
     * rises by one per name through ic_language_vietnamese at 2131165469.
     */
    public static int ic_language_albanian = 2131165435;
    public static int ic_language_arabic = 2131165436;
    public static int ic_language_bengali = 2131165437;
    public static int ic_language_brazil = 2131165438;
    public static int ic_language_bulgarian = 2131165439;
    public static int ic_language_burmese = 2131165440;
    public static int ic_language_croatian = 2131165441;
    public static int ic_language_czech = 2131165442;
    public static int ic_language_dutch = 2131165443;
    public static int ic_language_english = 2131165444;
    public static int ic_language_finnish = 2131165445;
    public static int ic_language_french = 2131165446;
    public static int ic_language_german = 2131165447;
    public static int ic_language_greek = 2131165448;
    public static int ic_language_hindi = 2131165449;
    public static int ic_language_hungarian = 2131165450;
    public static int ic_language_indonesian = 2131165451;
    public static int ic_language_italian = 2131165452;
    public static int ic_language_japanese = 2131165453;
    public static int ic_language_korean = 2131165454;
    public static int ic_language_latin_spanish = 2131165455;
    public static int ic_language_latvian = 2131165456;
    public static int ic_language_lithuanian = 2131165457;
    public static int ic_language_malay = 2131165458;
    public static int ic_language_polish = 2131165459;
    public static int ic_language_portuguese = 2131165460;
    public static int ic_language_russian = 2131165461;
    /**
     * ic_language_search and ic_language_select sit between russian and spain purely by spelling.
     */
    public static int ic_language_search = 2131165462;
    public static int ic_language_select = 2131165463;
    public static int ic_language_spain = 2131165464;
    public static int ic_language_thai = 2131165465;
    public static int ic_language_traditional_chinese = 2131165466;
    public static int ic_language_turkish = 2131165467;
    public static int ic_language_ukrainian = 2131165468;
    public static int ic_language_vietnamese = 2131165469;
    /**
     * ic_main_passcode at 2131165473 is four above ic_language_vietnamese, and ic_notify_clap at
     * 2131165480 is five above ic_main_subscription, so the ic_ run is not contiguous.
     */
    public static int ic_main_passcode = 2131165473;
    public static int ic_main_share = 2131165474;
    public static int ic_main_subscription = 2131165475;
    public static int ic_notify_clap = 2131165480;
    public static int ic_notify_pocket = 2131165481;
    public static int ic_notify_sign = 2131165482;
    public static int ic_notify_sound = 2131165483;
    public static int ic_notify_touch = 2131165484;
    public static int ic_notify_voice = 2131165485;
    public static int ic_passcode_close = 2131165486;
    public static int ic_passcode_listen = 2131165487;
    public static int ic_passcode_open = 2131165488;
    public static int ic_passcode_record = 2131165489;
    public static int ic_passcode_save = 2131165490;
    public static int ic_passcode_text = 2131165491;
    public static int ic_permission_bg = 2131165492;
    public static int ic_pocket_close = 2131165493;
    public static int ic_pocket_open = 2131165494;
    public static int ic_radio_dis_select = 2131165495;
    public static int ic_radio_select = 2131165496;
    public static int ic_rating = 2131165497;
    public static int ic_rating_dis_select = 2131165498;
    public static int ic_rating_good = 2131165499;
    public static int ic_rating_select = 2131165500;
    public static int ic_remote_find = 2131165501;
    public static int ic_remote_passcode = 2131165502;
    public static int ic_remote_pocket = 2131165503;
    public static int ic_remote_touch = 2131165504;
    public static int ic_save = 2131165505;
    /**
     * ic_select_success at 2131165507 skips one value after ic_save at 2131165505.
     */
    public static int ic_select_success = 2131165507;
    /**
     * ic_setting and the ic_setting_ names come before every ic_settings_ name because '_' (0x5F)
     * sorts below 's' (0x73) at the character where they differ.
     */
    public static int ic_setting = 2131165508;
    public static int ic_setting_light = 2131165509;
    public static int ic_setting_play = 2131165510;
    public static int ic_setting_using_phone = 2131165511;
    public static int ic_settings_about = 2131165512;
    public static int ic_settings_flash = 2131165513;
    public static int ic_settings_language = 2131165514;
    public static int ic_settings_privacy = 2131165515;
    public static int ic_settings_rating = 2131165516;
    public static int ic_settings_service = 2131165517;
    public static int ic_settings_share = 2131165518;
    public static int ic_settings_sound = 2131165519;
    public static int ic_settings_vibration = 2131165520;
    public static int ic_sign_cansign = 2131165521;
    public static int ic_sign_gift = 2131165522;
    public static int ic_sign_hassign = 2131165523;
    public static int ic_sign_hassign_bg = 2131165524;
    public static int ic_sign_music = 2131165525;
    public static int ic_sign_nosign = 2131165526;
    public static int ic_sign_nosign_bg = 2131165527;
    public static int ic_slider_top_bg = 2131165528;
    /**
     * ic_sound_add begins a consecutive run of 30 ic_sound_ names, from 2131165529 to
     * ic_sound_whistle at 2131165558.
     */
    public static int ic_sound_add = 2131165529;
    public static int ic_sound_alarm_clock = 2131165530;
    public static int ic_sound_bird = 2131165531;
    public static int ic_sound_car_honk = 2131165532;
    public static int ic_sound_cat = 2131165533;
    public static int ic_sound_clap = 2131165534;
    public static int ic_sound_custom = 2131165535;
    public static int ic_sound_dog = 2131165536;
    public static int ic_sound_frog = 2131165537;
    public static int ic_sound_harp_sound = 2131165538;
    public static int ic_sound_hello = 2131165539;
    public static int ic_sound_here = 2131165540;
    public static int ic_sound_item_bg = 2131165541;
    public static int ic_sound_item_select = 2131165542;
    public static int ic_sound_item_vip = 2131165543;
    public static int ic_sound_laugh_sound = 2131165544;
    public static int ic_sound_piano_sound = 2131165545;
    public static int ic_sound_play = 2131165546;
    public static int ic_sound_police = 2131165547;
    public static int ic_sound_police_whistle = 2131165548;
    public static int ic_sound_rain = 2131165549;
    public static int ic_sound_ring = 2131165550;
    public static int ic_sound_rooster = 2131165551;
    public static int ic_sound_select = 2131165552;
    public static int ic_sound_settings_time = 2131165553;
    public static int ic_sound_settings_volume = 2131165554;
    public static int ic_sound_siren = 2131165555;
    public static int ic_sound_stop = 2131165556;
    public static int ic_sound_train = 2131165557;
    public static int ic_sound_whistle = 2131165558;
    public static int ic_splash_icon = 2131165559;
    public static int ic_subscription_ads = 2131165560;
    public static int ic_subscription_better = 2131165561;
    public static int ic_subscription_close = 2131165562;
    public static int ic_subscription_icon = 2131165563;
    public static int ic_subscription_select = 2131165564;
    public static int ic_subscription_sound = 2131165565;
    public static int ic_subscription_vip = 2131165566;
    public static int ic_touch_close = 2131165567;
    public static int ic_touch_close_btn = 2131165568;
    public static int ic_touch_open = 2131165569;
    public static int ic_uninstall_detail_bg = 2131165570;
    public static int ic_uninstall_icon = 2131165571;
    public static int ic_vibration_settings = 2131165572;
    public static int ic_voice_edit = 2131165573;
    public static int ic_weather_banner = 2131165574;
    public static int ic_weather_logo = 2131165575;
    public static int ic_weather_tips = 2131165576;
    /**
     * radio_buttion_shap at 2131165812 is 236 above ic_weather_tips, the widest step between
     * neighbours in this class.
     */
    public static int radio_buttion_shap = 2131165812;
    public static int shape_ad_box = 2131165813;
    /**
     * tooltip_image_background at 2131165817 is four above shape_ad_box at 2131165813.
     */
    public static int tooltip_image_background = 2131165817;
    public static int track_selctor = 2131165818;
    /**
     * vociecode_step01 jumps 195 from track_selctor's 2131165818 to 2131166013; step01 to step03
     * then run consecutively and end the class.
     */
    public static int vociecode_step01 = 2131166013;
    public static int vociecode_step02 = 2131166014;
    public static int vociecode_step03 = 2131166015;
    /**
     * Private so the class is never instantiated; it exists only for its static fields.
     */
    private R$drawable() {}
}
