/*
 * Maps each string resource name to its integer ID, one static field per name; the text itself is
 * not here but is looked up from the resource table, for example through Resources.getString, in
 * whatever locale is active. Fields are in ASCII order of name with IDs rising down the list,
 * often by one but with jumps between some neighbours. Because the fields are not final they are
 * not compile-time constants, so they cannot be switch case labels.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm;

public final class R$string {
    /**
     * a_one_time_purchase holds the lowest ID here, 2131820544, and about follows at 2131820572, a
     * step of 28. "a_" sorts before "ab" because '_' (0x5F) is below 'b' (0x62).
     */
    public static int a_one_time_purchase = 2131820544;
    public static int about = 2131820572;
    /**
     * accountType keeps its capital letter; comparison is by character code, so a capital only
     * affects order where it is the first difference between two names.
     */
    public static int accountType = 2131820573;
    public static int activated = 2131820574;
    public static int add = 2131820575;
    public static int adjust_sensitivity = 2131820576;
    public static int advanced_settings = 2131820577;
    public static int alarm_clock = 2131820578;
    public static int albanian = 2131820579;
    /**
     * Single skipped values appear between albanian (2131820579) and anti_theft (2131820581) and
     * again between app_name (2131820582) and arabic (2131820584).
     */
    public static int anti_theft = 2131820581;
    public static int app_name = 2131820582;
    public static int arabic = 2131820584;
    public static int back = 2131820585;
    public static int before_activiting_sound = 2131820586;
    public static int before_using_click = 2131820587;
    public static int begin = 2131820588;
    public static int bengali = 2131820589;
    public static int better_experience = 2131820590;
    public static int bird = 2131820591;
    /**
     * brazil at 2131820598 is seven above bird.
     */
    public static int brazil = 2131820598;
    public static int bulgarian = 2131820599;
    public static int burmese = 2131820600;
    public static int bus = 2131820601;
    public static int camera_permission = 2131820602;
    public static int camera_permissions_are_used = 2131820603;
    /**
     * cancel at 2131820607 is four above camera_permissions_are_used.
     */
    public static int cancel = 2131820607;
    public static int car_honk = 2131820608;
    public static int cat = 2131820609;
    public static int change_voice_passcode = 2131820610;
    public static int charger_alarm = 2131820614;
    public static int charger_alarm_feature = 2131820615;
    public static int check_in_successful = 2131820616;
    public static int check_network_or_google = 2131820617;
    public static int check_update = 2131820618;
    public static int clap = 2131820619;
    public static int clap_to_find = 2131820620;
    public static int clap_to_find_phone = 2131820621;
    public static int clap_your_hands_or = 2131820622;
    public static int click_below_to = 2131820624;
    public static int click_the_active = 2131820625;
    public static int click_the_icon_on_the_right = 2131820626;
    public static int click_to_turn_off = 2131820627;
    public static int close = 2131820628;
    /**
     * Like the other fields, this holds only the ID used to look up a string, not the string's
     * text; it is 2131820632, four above close, and common_default at 2131820656 is 24 above it.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131820632;
    public static int common_default = 2131820656;
    public static int congratulations = 2131820675;
    public static int connect_your_phone_to = 2131820676;
    public static int contentAuthority = 2131820677;
    public static int continuous_check_ins = 2131820678;
    public static int create_a_voice_password = 2131820680;
    public static int create_by_voice = 2131820681;
    public static int create_new = 2131820682;
    public static int create_passcode = 2131820683;
    public static int croatian = 2131820684;
    public static int custom = 2131820685;
    public static int czech = 2131820686;
    public static int day = 2131820687;
    public static int deactivate_schedule = 2131820688;
    public static int deactive = 2131820689;
    public static int disable_when_using_phone = 2131820694;
    public static int disco = 2131820695;
    public static int dog = 2131820696;
    public static int dont_show_again = 2131820697;
    public static int dont_touch = 2131820698;
    public static int dont_touch_feature = 2131820699;
    public static int double_clap_when = 2131820700;
    public static int duration_volue = 2131820702;
    public static int dutch = 2131820703;
    public static int english = 2131820721;
    public static int enter_your_voice = 2131820722;
    public static int exit = 2131820725;
    /**
     * facebook_app_id (2131820730) is five above exit; after facebook_client_token the IDs step by
     * four to fb_login_protocol_scheme at 2131820735.
     */
    public static int facebook_app_id = 2131820730;
    public static int facebook_client_token = 2131820731;
    public static int fb_login_protocol_scheme = 2131820735;
    public static int feature_does_not_work = 2131820737;
    public static int finnish = 2131820738;
    public static int flash = 2131820739;
    public static int flash_light = 2131820740;
    public static int flash_mode = 2131820741;
    public static int french = 2131820742;
    public static int from = 2131820743;
    /**
     * gcm_defaultSenderId sorts before german because 'c' is below 'e'; the google_ names fall
     * between go, their prefix, and got_it.
     */
    public static int gcm_defaultSenderId = 2131820744;
    public static int german = 2131820745;
    public static int get = 2131820746;
    public static int get_lost = 2131820747;
    public static int get_premium = 2131820748;
    public static int go = 2131820749;
    public static int google_api_key = 2131820750;
    public static int google_app_id = 2131820751;
    public static int google_crash_reporting_api_key = 2131820752;
    public static int google_storage_bucket = 2131820753;
    public static int got_it = 2131820754;
    public static int greek = 2131820755;
    /**
     * guide0 precedes guide0_detail, which it prefixes, and guide0_title follows guide0_detail as
     * 't' is above 'd'; guide1 then comes next because '1' is above '0'. The four guide groups
     * take twelve consecutive IDs, 2131820756 to 2131820767.
     */
    public static int guide0 = 2131820756;
    public static int guide0_detail = 2131820757;
    public static int guide0_title = 2131820758;
    public static int guide1 = 2131820759;
    public static int guide1_detail = 2131820760;
    public static int guide1_title = 2131820761;
    public static int guide2 = 2131820762;
    public static int guide2_detail = 2131820763;
    public static int guide2_title = 2131820764;
    public static int guide3 = 2131820765;
    public static int guide3_detail = 2131820766;
    public static int guide3_title = 2131820767;
    /**
     * ha (2131820768) sorts before harp_sound because it is a prefix of it.
     */
    public static int ha = 2131820768;
    public static int harp_sound = 2131820769;
    public static int have_any_issues = 2131820770;
    public static int heartbeat = 2131820771;
    public static int hello = 2131820772;
    public static int hindi = 2131820774;
    public static int how_to_use = 2131820775;
    /**
     * howuse01 to howuse05 take consecutive IDs, their two-digit suffixes sorting in numeric
     * order.
     */
    public static int howuse01 = 2131820776;
    public static int howuse02 = 2131820777;
    public static int howuse03 = 2131820778;
    public static int howuse04 = 2131820779;
    public static int howuse05 = 2131820780;
    public static int hungarian = 2131820781;
    /**
     * i_do_not_need_it at 2131820782 sorts before if_you_experience because '_' is below 'f'; the
     * value between them, 2131820783, belongs to no field in this class.
     */
    public static int i_do_not_need_it = 2131820782;
    public static int if_you_experience = 2131820784;
    public static int indonesian = 2131820787;
    public static int italian = 2131820788;
    public static int japanese = 2131820790;
    public static int korean = 2131820791;
    public static int language = 2131820792;
    public static int latest_version = 2131820793;
    public static int latin_spanish = 2131820794;
    public static int latvian = 2131820795;
    public static int laugh_sound = 2131820796;
    public static int lease_enter_your = 2131820797;
    public static int light_up_the_screen = 2131820798;
    public static int listen = 2131820799;
    public static int lithuanian = 2131820800;
    /**
     * make_and_save at 2131820822 is 22 above lithuanian, and maybe_later at 2131820846 is 23
     * above malay.
     */
    public static int make_and_save = 2131820822;
    public static int malay = 2131820823;
    public static int maybe_later = 2131820846;
    /**
     * mode at 2131820874 is 28 above maybe_later, and network_connection_failed at 2131820943 is
     * 69 above mode.
     */
    public static int mode = 2131820874;
    public static int network_connection_failed = 2131820943;
    public static int next = 2131820944;
    public static int no_ads = 2131820945;
    public static int not_now = 2131820946;
    public static int note = 2131820948;
    public static int notification_permanent = 2131820949;
    /**
     * Each notify_ group has three names sorted short, sub, title; for example notify_clap_short,
     * notify_clap_sub and notify_clap_title are 2131820953 to 2131820955.
     */
    public static int notify_clap_short = 2131820953;
    public static int notify_clap_sub = 2131820954;
    public static int notify_clap_title = 2131820955;
    public static int notify_fun_clap_short = 2131820956;
    public static int notify_fun_clap_sub = 2131820957;
    public static int notify_fun_clap_title = 2131820958;
    public static int notify_fun_pocket_short = 2131820959;
    public static int notify_fun_pocket_sub = 2131820960;
    public static int notify_fun_pocket_title = 2131820961;
    public static int notify_fun_touch_short = 2131820962;
    public static int notify_fun_touch_sub = 2131820963;
    public static int notify_fun_touch_title = 2131820964;
    public static int notify_fun_voice_short = 2131820965;
    public static int notify_fun_voice_sub = 2131820966;
    public static int notify_fun_voice_title = 2131820967;
    public static int notify_pocket_short = 2131820968;
    public static int notify_pocket_sub = 2131820969;
    public static int notify_pocket_title = 2131820970;
    public static int notify_sign_short = 2131820971;
    public static int notify_sign_sub = 2131820972;
    public static int notify_sign_title = 2131820973;
    public static int notify_sound_short = 2131820974;
    public static int notify_sound_sub = 2131820975;
    public static int notify_sound_title = 2131820976;
    /**
     * one_time_purchase at 2131820987 is eleven above notify_sound_title.
     */
    public static int one_time_purchase = 2131820987;
    public static int other_language = 2131820988;
    public static int passcode = 2131820989;
    public static int passcode_feature = 2131820990;
    public static int permission = 2131820996;
    public static int piano_sound = 2131820997;
    public static int place_your_phone_in_your = 2131820998;
    public static int please_read_our_privacy = 2131820999;
    public static int please_select_the_reason = 2131821000;
    public static int please_take_a_minute = 2131821001;
    public static int pocket = 2131821002;
    public static int pocket_mode = 2131821003;
    public static int pocket_mode_feature = 2131821004;
    public static int police = 2131821005;
    public static int police_whistle = 2131821006;
    public static int polish = 2131821007;
    public static int portuguese = 2131821008;
    public static int press_again_to_exit = 2131821009;
    public static int privacy = 2131821010;
    public static int privacy_policy = 2131821011;
    public static int project_id = 2131821012;
    public static int put_your_phone = 2131821013;
    public static int rain = 2131821014;
    public static int rate_us = 2131821017;
    public static int rating = 2131821018;
    public static int record = 2131821019;
    public static int record_permission = 2131821020;
    public static int record_voice = 2131821021;
    public static int recording_permission = 2131821022;
    public static int recording_permission_are_used = 2131821023;
    public static int remote_clap = 2131821024;
    public static int remote_dont_touch = 2131821025;
    public static int remote_passcode = 2131821026;
    public static int remote_pocket_mode = 2131821027;
    public static int restore_subscription_status = 2131821028;
    public static int resume = 2131821029;
    public static int ring = 2131821030;
    /**
     * ringing_time precedes ringing_time10s to ringing_time60s as their prefix, and
     * ringing_time_never comes after them because '_' sorts above digits; the six IDs run from
     * 2131821031 to 2131821036.
     */
    public static int ringing_time = 2131821031;
    public static int ringing_time10s = 2131821032;
    public static int ringing_time20s = 2131821033;
    public static int ringing_time30s = 2131821034;
    public static int ringing_time60s = 2131821035;
    public static int ringing_time_never = 2131821036;
    public static int rooster = 2131821037;
    public static int russian = 2131821038;
    /**
     * save at 2131821046 is eight above russian.
     */
    public static int save = 2131821046;
    public static int search = 2131821047;
    public static int select = 2131821052;
    public static int select_language = 2131821053;
    public static int select_ringing_duration = 2131821054;
    /**
     * set_ringtone_volume at 2131821056 is two above select_ringing_duration.
     */
    public static int set_ringtone_volume = 2131821056;
    public static int set_voice_passcode = 2131821057;
    public static int setting_sound = 2131821058;
    public static int settings = 2131821059;
    public static int share = 2131821060;
    /**
     * sign_in_for at 2131821063 is three above share.
     */
    public static int sign_in_for = 2131821063;
    public static int sign_in_now = 2131821064;
    public static int siren = 2131821065;
    public static int skip = 2131821066;
    public static int sos = 2131821067;
    public static int sound = 2131821068;
    /**
     * sound_100x precedes sound_20x because '1' is below '2'; sound_sensitivity and sound_settings
     * follow as letters sort above digits.
     */
    public static int sound_100x = 2131821069;
    public static int sound_20x = 2131821070;
    public static int sound_sensitivity = 2131821071;
    public static int sound_settings = 2131821072;
    public static int spain = 2131821073;
    public static int start_enjoying_your = 2131821074;
    /**
     * still_want_to_uninstall at 2131821076 is two above start_enjoying_your.
     */
    public static int still_want_to_uninstall = 2131821076;
    public static int strong_vibration = 2131821077;
    public static int submit = 2131821078;
    /**
     * system_language at 2131821080 is two above submit, and tap_on_the_button_clap at 2131821082
     * is two above it in turn.
     */
    public static int system_language = 2131821080;
    public static int tap_on_the_button_clap = 2131821082;
    public static int tap_on_the_button_pocket = 2131821083;
    public static int tap_on_the_button_to = 2131821084;
    public static int tap_on_the_button_touch = 2131821085;
    public static int tap_to_active = 2131821086;
    public static int tap_to_deactivate = 2131821087;
    public static int tap_to_record = 2131821088;
    /**
     * term_of_user precedes terms_of_service because '_' (0x5F) is below 's' (0x73).
     */
    public static int term_of_user = 2131821090;
    public static int terms_of_service = 2131821091;
    public static int text_to_voice = 2131821092;
    public static int thai = 2131821093;
    public static int the_app_detects_when_someone = 2131821094;
    public static int the_app_will_detect = 2131821095;
    public static int the_app_will_recognize = 2131821096;
    public static int the_app_will_ringing = 2131821097;
    public static int the_app_will_tone = 2131821098;
    public static int the_application_needs = 2131821099;
    public static int the_application_needs_recording = 2131821100;
    public static int the_current_voice_broadcasting = 2131821101;
    public static int the_current_voice_input = 2131821102;
    public static int the_protection_will_be = 2131821103;
    public static int this_action_may = 2131821104;
    public static int this_version_is_out = 2131821105;
    public static int ticktock = 2131821106;
    public static int to = 2131821107;
    public static int too_high_sensitivity = 2131821108;
    public static int too_low_sensitivity = 2131821109;
    public static int too_many_ads = 2131821110;
    public static int traditional_chinese = 2131821111;
    public static int train = 2131821112;
    /**
     * turkish jumps to 2131821264, 152 above train, the widest step between neighbours in this
     * class.
     */
    public static int turkish = 2131821264;
    public static int turn_off_your = 2131821265;
    public static int ukrainian = 2131821266;
    public static int uninstall = 2131821267;
    public static int unlimited_sound = 2131821268;
    /**
     * unlock_all_Features follows unlimited_sound because "unlo" compares above "unli"; its
     * capital F does not affect its place.
     */
    public static int unlock_all_Features = 2131821269;
    public static int update = 2131821270;
    public static int update_now = 2131821271;
    public static int version_update = 2131821272;
    public static int vibration = 2131821273;
    public static int vibration_mode = 2131821274;
    public static int vietnamese = 2131821275;
    public static int voice_passcode = 2131821276;
    public static int volume = 2131821277;
    /**
     * wait_about_10_second precedes wait_about_5_seconds because '1' is below '5'.
     */
    public static int wait_about_10_second = 2131821278;
    public static int wait_about_5_seconds = 2131821279;
    public static int wanna_peek = 2131821280;
    public static int want_to_exit = 2131821281;
    public static int watch = 2131821282;
    public static int watch_ashort_adto = 2131821283;
    /**
     * we_are_committed_to at 2131821285 is two above watch_ashort_adto.
     */
    public static int we_are_committed_to = 2131821285;
    public static int weather_ad_btn = 2131821286;
    public static int weather_ad_content = 2131821287;
    public static int weather_ad_name = 2131821288;
    public static int welcome_back = 2131821289;
    public static int when_someone_pulls = 2131821290;
    public static int when_someone_touches = 2131821291;
    public static int when_you_cant_find = 2131821292;
    public static int whistle = 2131821293;
    public static int why_do_you_want = 2131821294;
    public static int yes = 2131821295;
    public static int you_can_select = 2131821296;
    public static int you_can_setting_flashlight = 2131821297;
    public static int you_have_found = 2131821298;
    public static int you_have_successfully = 2131821299;
    public static int your_cell_phone_will_trigger = 2131821300;
    public static int your_passcode = 2131821301;
    public static int your_phone_will = 2131821302;
    /**
     * your_rating_and_feedback, at 2131821303, holds the highest ID in this class.
     */
    public static int your_rating_and_feedback = 2131821303;
    /**
     * Private so the class is never instantiated.
     */
    private R$string() {}
}
