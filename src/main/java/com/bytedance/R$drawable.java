/*
 * Gives each drawable resource name an int ID that Android APIs expecting a drawable resource ID
 * can take, so callers write a field name instead of a literal. Only static int fields and a
 * private constructor are declared, so there is no instance state and no call order to follow.
 * Reading any field first initializes the class, and that assigns every field at once. All values
 * share the upper half 0x7f07 and rise in the same order the names sort in ASCII, but with gaps.
 * The fields are not final, so they are not compile-time constants: the compiler does not inline
 * them, and each read happens at run time.
 */
package com.bytedance;

/**
 * Since the fields are plain static ints rather than static final constants, a switch statement
 * cannot use them as case labels, because Java requires constant expressions there; callers
 * compare them with if/else instead. Any code that assigns one of these fields changes the value
 * for every later reader in the same class loader.
 */
public final class R$drawable {
  /**
   * From here to abc_vector_test the IDs run with no gaps, from 0x7f070028 to 0x7f070076. That is
   * 0x76 − 0x28 + 1 = 79 values, one for each of the 79 fields in the block. Only inside such a
   * run could the next field's ID be found by adding one.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f070028;
  
  public static int abc_action_bar_item_background_material = 0x7f070029;
  
  public static int abc_btn_borderless_material = 0x7f07002a;
  
  public static int abc_btn_check_material = 0x7f07002b;
  
  /**
   * The _anim variant sorts directly after its base name, so it gets the next ID: 0x7f07002b here
   * and 0x7f07002c below. Base and variant stay adjacent only because of this ordering, not
   * because of any link between them.
   */
  public static int abc_btn_check_material_anim = 0x7f07002c;
  
  /**
   * Numbered frames sort as text, so _000 (0x7f07002d) comes before _015 (0x7f07002e). Their IDs
   * differ by one even though the suffixes differ by fifteen, so a suffix cannot be turned into an
   * ID.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f07002d;
  
  public static int abc_btn_check_to_on_mtrl_015 = 0x7f07002e;
  
  public static int abc_btn_colored_material = 0x7f07002f;
  
  public static int abc_btn_default_mtrl_shape = 0x7f070030;
  
  public static int abc_btn_radio_material = 0x7f070031;
  
  public static int abc_btn_radio_material_anim = 0x7f070032;
  
  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f070033;
  
  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f070034;
  
  /**
   * The two switch frames follow the same rule. _00001 and _00012 get 0x7f070035 and 0x7f070036,
   * with no ID in between for the frames their suffixes skip.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f070035;
  
  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f070036;
  
  public static int abc_cab_background_internal_bg = 0x7f070037;
  
  public static int abc_cab_background_top_material = 0x7f070038;
  
  public static int abc_cab_background_top_mtrl_alpha = 0x7f070039;
  
  public static int abc_control_background_material = 0x7f07003a;
  
  public static int abc_dialog_material_background = 0x7f07003b;
  
  public static int abc_edit_text_material = 0x7f07003c;
  
  public static int abc_ic_ab_back_material = 0x7f07003d;
  
  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f07003e;
  
  public static int abc_ic_clear_material = 0x7f07003f;
  
  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f070040;
  
  public static int abc_ic_go_search_api_material = 0x7f070041;
  
  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070042;
  
  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f070043;
  
  public static int abc_ic_menu_overflow_material = 0x7f070044;
  
  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070045;
  
  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f070046;
  
  public static int abc_ic_menu_share_mtrl_alpha = 0x7f070047;
  
  public static int abc_ic_search_api_material = 0x7f070048;
  
  public static int abc_ic_voice_search_api_material = 0x7f070049;
  
  public static int abc_item_background_holo_dark = 0x7f07004a;
  
  public static int abc_item_background_holo_light = 0x7f07004b;
  
  public static int abc_list_divider_material = 0x7f07004c;
  
  public static int abc_list_divider_mtrl_alpha = 0x7f07004d;
  
  public static int abc_list_focused_holo = 0x7f07004e;
  
  public static int abc_list_longpressed_holo = 0x7f07004f;
  
  public static int abc_list_pressed_holo_dark = 0x7f070050;
  
  public static int abc_list_pressed_holo_light = 0x7f070051;
  
  public static int abc_list_selector_background_transition_holo_dark = 0x7f070052;
  
  public static int abc_list_selector_background_transition_holo_light = 0x7f070053;
  
  public static int abc_list_selector_disabled_holo_dark = 0x7f070054;
  
  public static int abc_list_selector_disabled_holo_light = 0x7f070055;
  
  public static int abc_list_selector_holo_dark = 0x7f070056;
  
  public static int abc_list_selector_holo_light = 0x7f070057;
  
  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f070058;
  
  public static int abc_popup_background_mtrl_mult = 0x7f070059;
  
  public static int abc_ratingbar_indicator_material = 0x7f07005a;
  
  public static int abc_ratingbar_material = 0x7f07005b;
  
  public static int abc_ratingbar_small_material = 0x7f07005c;
  
  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f07005d;
  
  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07005e;
  
  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07005f;
  
  public static int abc_scrubber_primary_mtrl_alpha = 0x7f070060;
  
  public static int abc_scrubber_track_mtrl_alpha = 0x7f070061;
  
  public static int abc_seekbar_thumb_material = 0x7f070062;
  
  public static int abc_seekbar_tick_mark_material = 0x7f070063;
  
  public static int abc_seekbar_track_material = 0x7f070064;
  
  public static int abc_spinner_mtrl_am_alpha = 0x7f070065;
  
  public static int abc_spinner_textfield_background_material = 0x7f070066;
  
  public static int abc_star_black_48dp = 0x7f070067;
  
  public static int abc_star_half_black_48dp = 0x7f070068;
  
  public static int abc_switch_thumb_material = 0x7f070069;
  
  public static int abc_switch_track_mtrl_alpha = 0x7f07006a;
  
  public static int abc_tab_indicator_material = 0x7f07006b;
  
  public static int abc_tab_indicator_mtrl_alpha = 0x7f07006c;
  
  public static int abc_text_cursor_material = 0x7f07006d;
  
  public static int abc_text_select_handle_left_mtrl = 0x7f07006e;
  
  public static int abc_text_select_handle_middle_mtrl = 0x7f07006f;
  
  public static int abc_text_select_handle_right_mtrl = 0x7f070070;
  
  public static int abc_textfield_activated_mtrl_alpha = 0x7f070071;
  
  public static int abc_textfield_default_mtrl_alpha = 0x7f070072;
  
  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f070073;
  
  public static int abc_textfield_search_default_mtrl_alpha = 0x7f070074;
  
  public static int abc_textfield_search_material = 0x7f070075;
  
  /**
   * This is the last ID of the first run. The next field jumps from 0x7f070076 to 0x7f07008b,
   * which skips 0x77 through 0x8a, twenty values. Code that walks IDs by adding one would reach
   * values that no field here names.
   */
  public static int abc_vector_test = 0x7f070076;
  
  /**
   * This begins a run of four IDs, 0x7f07008b to 0x7f07008e. The checked and unchecked states and
   * their two transition animations sort into alternating order.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f07008b;
  
  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07008c;
  
  public static int btn_checkbox_unchecked_mtrl = 0x7f07008d;
  
  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f07008e;
  
  /**
   * Another jump here, from 0x7f07008e to 0x7f070093, skips four values. The four radio entries
   * that follow are contiguous again up to 0x7f070096.
   */
  public static int btn_radio_off_mtrl = 0x7f070093;
  
  public static int btn_radio_off_to_on_mtrl_animation = 0x7f070094;
  
  public static int btn_radio_on_mtrl = 0x7f070095;
  
  public static int btn_radio_on_to_off_mtrl_animation = 0x7f070096;
  
  /**
   * The IDs jump again, from 0x7f070096 to 0x7f0700ae, which skips 23 values. From this field to
   * common_google_signin_btn_text_light_normal_background the IDs run unbroken from 0x7f0700ae to
   * 0x7f0700c0, 19 fields in total.
   */
  public static int common_full_open_on_phone = 0x7f0700ae;
  
  /**
   * Each icon or text entry has dark and light forms, with _focused, _normal and
   * _normal_background suffixes after them and one _disabled entry in between. The ID order
   * follows the spelling of the names only, so dark and light forms of the same state are not
   * paired numerically.
   */
  public static int common_google_signin_btn_icon_dark = 0x7f0700af;
  
  public static int common_google_signin_btn_icon_dark_focused = 0x7f0700b0;
  
  public static int common_google_signin_btn_icon_dark_normal = 0x7f0700b1;
  
  public static int common_google_signin_btn_icon_dark_normal_background = 0x7f0700b2;
  
  public static int common_google_signin_btn_icon_disabled = 0x7f0700b3;
  
  public static int common_google_signin_btn_icon_light = 0x7f0700b4;
  
  public static int common_google_signin_btn_icon_light_focused = 0x7f0700b5;
  
  public static int common_google_signin_btn_icon_light_normal = 0x7f0700b6;
  
  public static int common_google_signin_btn_icon_light_normal_background = 0x7f0700b7;
  
  public static int common_google_signin_btn_text_dark = 0x7f0700b8;
  
  public static int common_google_signin_btn_text_dark_focused = 0x7f0700b9;
  
  public static int common_google_signin_btn_text_dark_normal = 0x7f0700ba;
  
  public static int common_google_signin_btn_text_dark_normal_background = 0x7f0700bb;
  
  public static int common_google_signin_btn_text_disabled = 0x7f0700bc;
  
  public static int common_google_signin_btn_text_light = 0x7f0700bd;
  
  public static int common_google_signin_btn_text_light_focused = 0x7f0700be;
  
  public static int common_google_signin_btn_text_light_normal = 0x7f0700bf;
  
  public static int common_google_signin_btn_text_light_normal_background = 0x7f0700c0;
  
  /**
   * After 0x7f0700c0 the sequence skips seven values and resumes at 0x7f0700c8. The two googleg_
   * fields are consecutive, 0x7f0700c8 and 0x7f0700c9.
   */
  public static int googleg_disabled_color_18 = 0x7f0700c8;
  
  public static int googleg_standard_color_18 = 0x7f0700c9;
  
  /**
   * The largest jump in the class is here, from 0x7f0700c9 to 0x7f070266. From this field through
   * notify_panel_notification_icon_bg the twelve IDs are contiguous, 0x7f070266 to 0x7f070271.
   */
  public static int notification_action_background = 0x7f070266;
  
  /**
   * notification_bg sorts before its _low and _normal forms because a shorter name that is a
   * prefix sorts first. _low comes before _normal since 'l' precedes 'n'. That puts the five bg
   * entries at 0x7f070267 through 0x7f07026c.
   */
  public static int notification_bg = 0x7f070267;
  
  public static int notification_bg_low = 0x7f070268;
  
  public static int notification_bg_low_normal = 0x7f070269;
  
  public static int notification_bg_low_pressed = 0x7f07026a;
  
  public static int notification_bg_normal = 0x7f07026b;
  
  public static int notification_bg_normal_pressed = 0x7f07026c;
  
  public static int notification_icon_background = 0x7f07026d;
  
  public static int notification_template_icon_bg = 0x7f07026e;
  
  public static int notification_template_icon_low_bg = 0x7f07026f;
  
  public static int notification_tile_bg = 0x7f070270;
  
  public static int notify_panel_notification_icon_bg = 0x7f070271;
  
  /**
   * Five values are skipped between 0x7f070271 and 0x7f070277. The two tooltip frames are
   * adjacent, dark at 0x7f070277 and light at 0x7f070278.
   */
  public static int tooltip_frame_dark = 0x7f070277;
  
  public static int tooltip_frame_light = 0x7f070278;
  
  /**
   * The last run starts here and continues without a gap to tt_wriggle_union_white. It covers
   * 0x7f07027b to 0x7f07033b, which is 0x33b − 0x27b + 1 = 193 IDs, one per field from this line
   * to the end. Two values, 0x279 and 0x27a, are skipped just before it.
   */
  public static int tt_ad_arrow_backward = 0x7f07027b;
  
  public static int tt_ad_arrow_backward_wrapper = 0x7f07027c;
  
  public static int tt_ad_arrow_forward = 0x7f07027d;
  
  public static int tt_ad_arrow_forward_wrapper = 0x7f07027e;
  
  /**
   * The size suffixes are compared character by character, not as numbers. _300_250 comes before
   * _320_50 because '0' sorts before '2' at the second digit.
   */
  public static int tt_ad_closed_background_300_250 = 0x7f07027f;
  
  public static int tt_ad_closed_background_320_50 = 0x7f070280;
  
  public static int tt_ad_closed_logo_red = 0x7f070281;
  
  public static int tt_ad_cover_btn_begin_bg = 0x7f070282;
  
  public static int tt_ad_download_progress_bar_horizontal = 0x7f070283;
  
  public static int tt_ad_feedback = 0x7f070284;
  
  public static int tt_ad_landing_loading_three_left = 0x7f070285;
  
  public static int tt_ad_landing_loading_three_mid = 0x7f070286;
  
  public static int tt_ad_landing_loading_three_right = 0x7f070287;
  
  public static int tt_ad_link = 0x7f070288;
  
  /**
   * tt_ad_loading_rect and the three tt_ad_loading_three_ frames come before tt_ad_logo. At the
   * fourth letter, "loa" sorts before "log", so the logo entries start at 0x7f07028d.
   */
  public static int tt_ad_loading_rect = 0x7f070289;
  
  public static int tt_ad_loading_three_left = 0x7f07028a;
  
  public static int tt_ad_loading_three_mid = 0x7f07028b;
  
  public static int tt_ad_loading_three_right = 0x7f07028c;
  
  public static int tt_ad_logo = 0x7f07028d;
  
  public static int tt_ad_logo_bg = 0x7f07028e;
  
  public static int tt_ad_logo_new = 0x7f07028f;
  
  public static int tt_ad_logo_reward_full = 0x7f070290;
  
  public static int tt_ad_refresh = 0x7f070291;
  
  public static int tt_ad_report_info_bg = 0x7f070292;
  
  public static int tt_ad_report_info_button_bg = 0x7f070293;
  
  public static int tt_ad_skip_btn_bg = 0x7f070294;
  
  /**
   * A trailing digit sorts after the bare name, so tt_ad_skip_btn_bg2 directly follows
   * tt_ad_skip_btn_bg at 0x7f070295. The same holds for tt_dislike_icon2 and the tt_splash_hand2
   * and hand3 entries.
   */
  public static int tt_ad_skip_btn_bg2 = 0x7f070295;
  
  public static int tt_ad_threedots = 0x7f070296;
  
  public static int tt_ad_xmark = 0x7f070297;
  
  /**
   * tt_app_open_top_bg follows every tt_ad_ field because 'd' sorts before 'p'. It therefore takes
   * 0x7f070298, just after tt_ad_xmark.
   */
  public static int tt_app_open_top_bg = 0x7f070298;
  
  public static int tt_back_video = 0x7f070299;
  
  /**
   * tt_back_video (0x7f070299) comes before tt_backup_btn_1 because an underscore sorts before
   * lowercase letters. The same rule places tt_play_movebar_textpage before tt_playable_btn_bk
   * further down.
   */
  public static int tt_backup_btn_1 = 0x7f07029a;
  
  public static int tt_backup_btn_2 = 0x7f07029b;
  
  public static int tt_blue_hand = 0x7f07029c;
  
  public static int tt_browser_download_selector = 0x7f07029d;
  
  public static int tt_browser_progress_style = 0x7f07029e;
  
  public static int tt_button_back = 0x7f07029f;
  
  public static int tt_button_blue_back = 0x7f0702a0;
  
  public static int tt_circle_solid_mian = 0x7f0702a1;
  
  public static int tt_close_btn = 0x7f0702a2;
  
  public static int tt_close_move_detail = 0x7f0702a3;
  
  public static int tt_close_move_details_normal = 0x7f0702a4;
  
  public static int tt_close_move_details_pressed = 0x7f0702a5;
  
  public static int tt_comment_tv = 0x7f0702a6;
  
  public static int tt_custom_dialog_bg = 0x7f0702a7;
  
  public static int tt_detail_video_btn_bg = 0x7f0702a8;
  
  public static int tt_dislike_bottom_seletor = 0x7f0702a9;
  
  public static int tt_dislike_cancle_bg_selector = 0x7f0702aa;
  
  public static int tt_dislike_dialog_bg = 0x7f0702ab;
  
  public static int tt_dislike_icon = 0x7f0702ac;
  
  public static int tt_dislike_icon2 = 0x7f0702ad;
  
  public static int tt_dislike_middle_seletor = 0x7f0702ae;
  
  public static int tt_dislike_top_bg = 0x7f0702af;
  
  public static int tt_dislike_top_seletor = 0x7f0702b0;
  
  public static int tt_download_corner_bg = 0x7f0702b1;
  
  public static int tt_enlarge_video = 0x7f0702b2;
  
  public static int tt_forward_video = 0x7f0702b3;
  
  public static int tt_full_reward_loading_progress_style = 0x7f0702b4;
  
  public static int tt_interact_circle = 0x7f0702b5;
  
  public static int tt_interact_four_transparent_round_rect = 0x7f0702b6;
  
  public static int tt_interact_oval = 0x7f0702b7;
  
  public static int tt_interact_round_rect = 0x7f0702b8;
  
  public static int tt_interact_round_rect_stroke = 0x7f0702b9;
  
  public static int tt_item_background_material = 0x7f0702ba;
  
  public static int tt_landingpage_loading_1_progress_style = 0x7f0702bb;
  
  public static int tt_landingpage_loading_text_rect = 0x7f0702bc;
  
  public static int tt_leftbackbutton_titlebar_photo_preview = 0x7f0702bd;
  
  public static int tt_leftbackicon_selector = 0x7f0702be;
  
  public static int tt_leftbackicon_selector_for_dark = 0x7f0702bf;
  
  public static int tt_lefterbackicon_titlebar = 0x7f0702c0;
  
  public static int tt_lefterbackicon_titlebar_for_dark = 0x7f0702c1;
  
  public static int tt_lefterbackicon_titlebar_press = 0x7f0702c2;
  
  public static int tt_lefterbackicon_titlebar_press_for_dark = 0x7f0702c3;
  
  public static int tt_lefterbackicon_titlebar_press_wrapper = 0x7f0702c4;
  
  /**
   * The base name comes before its longer forms. tt_mute is 0x7f0702c5, tt_mute_btn_bg is
   * 0x7f0702c6 and tt_mute_wrapper is 0x7f0702c7.
   */
  public static int tt_mute = 0x7f0702c5;
  
  public static int tt_mute_btn_bg = 0x7f0702c6;
  
  public static int tt_mute_wrapper = 0x7f0702c7;
  
  public static int tt_new_pause_video = 0x7f0702c8;
  
  public static int tt_new_pause_video_press = 0x7f0702c9;
  
  public static int tt_new_play_video = 0x7f0702ca;
  
  public static int tt_normalscreen_loading = 0x7f0702cb;
  
  public static int tt_pangle_ad_close_btn_bg = 0x7f0702cc;
  
  public static int tt_pangle_ad_close_drawable = 0x7f0702cd;
  
  public static int tt_pangle_ad_mute_btn_bg = 0x7f0702ce;
  
  public static int tt_pangle_banner_btn_bg = 0x7f0702cf;
  
  public static int tt_pangle_btn_bg = 0x7f0702d0;
  
  public static int tt_pangle_close_icon = 0x7f0702d1;
  
  public static int tt_pangle_logo_white = 0x7f0702d2;
  
  public static int tt_pangle_star_empty_bg = 0x7f0702d3;
  
  public static int tt_pangle_star_full_bg = 0x7f0702d4;
  
  public static int tt_play_movebar_textpage = 0x7f0702d5;
  
  public static int tt_playable_btn_bk = 0x7f0702d6;
  
  public static int tt_playable_progress_style = 0x7f0702d7;
  
  public static int tt_privacy_back_icon = 0x7f0702d8;
  
  public static int tt_privacy_bg = 0x7f0702d9;
  
  public static int tt_privacy_btn_bg = 0x7f0702da;
  
  public static int tt_privacy_progress_style = 0x7f0702db;
  
  public static int tt_privacy_webview_bg = 0x7f0702dc;
  
  public static int tt_refreshing_video_textpage = 0x7f0702dd;
  
  public static int tt_refreshing_video_textpage_normal = 0x7f0702de;
  
  public static int tt_refreshing_video_textpage_pressed = 0x7f0702df;
  
  public static int tt_reward_countdown_bg = 0x7f0702e0;
  
  public static int tt_reward_dislike_icon = 0x7f0702e1;
  
  public static int tt_reward_full_feedback = 0x7f0702e2;
  
  public static int tt_reward_full_mute = 0x7f0702e3;
  
  public static int tt_reward_full_new_bar_bg = 0x7f0702e4;
  
  public static int tt_reward_full_new_bar_btn_bg = 0x7f0702e5;
  
  public static int tt_reward_full_unmute = 0x7f0702e6;
  
  public static int tt_reward_full_video_backup_btn_bg = 0x7f0702e7;
  
  public static int tt_reward_video_download_btn_bg = 0x7f0702e8;
  
  public static int tt_seek_progress = 0x7f0702e9;
  
  /**
   * Suffixes after tt_seek_thumb sort alphabetically, not by state. Thumb, then fullscreen,
   * fullscreen_press and fullscreen_selector, then normal and press give 0x7f0702ea through
   * 0x7f0702ef.
   */
  public static int tt_seek_thumb = 0x7f0702ea;
  
  public static int tt_seek_thumb_fullscreen = 0x7f0702eb;
  
  public static int tt_seek_thumb_fullscreen_press = 0x7f0702ec;
  
  public static int tt_seek_thumb_fullscreen_selector = 0x7f0702ed;
  
  public static int tt_seek_thumb_normal = 0x7f0702ee;
  
  public static int tt_seek_thumb_press = 0x7f0702ef;
  
  public static int tt_shadow_btn_back = 0x7f0702f0;
  
  public static int tt_shadow_btn_back_withoutnight = 0x7f0702f1;
  
  public static int tt_shadow_fullscreen_top = 0x7f0702f2;
  
  public static int tt_shadow_lefterback_titlebar = 0x7f0702f3;
  
  public static int tt_shadow_lefterback_titlebar_press = 0x7f0702f4;
  
  public static int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f0702f5;
  
  public static int tt_shadow_lefterback_titlebar_withoutnight = 0x7f0702f6;
  
  public static int tt_shrink_fullscreen = 0x7f0702f7;
  
  public static int tt_shrink_video = 0x7f0702f8;
  
  public static int tt_skip_btn = 0x7f0702f9;
  
  public static int tt_skip_btn_wrapper = 0x7f0702fa;
  
  /**
   * These fifteen frames sort as text, not by their numbers. After _1 (0x7f0702fb) comes _10
   * (0x7f0702fc), then _11 through _15, then _2 (0x7f070302) through _9 (0x7f070309). Stepping
   * from tt_slide_up_1 by adding one gives frame 10, not frame 2. Any frame sequence must list the
   * fields by name in the order wanted.
   */
  public static int tt_slide_up_1 = 0x7f0702fb;
  
  public static int tt_slide_up_10 = 0x7f0702fc;
  
  public static int tt_slide_up_11 = 0x7f0702fd;
  
  public static int tt_slide_up_12 = 0x7f0702fe;
  
  public static int tt_slide_up_13 = 0x7f0702ff;
  
  public static int tt_slide_up_14 = 0x7f070300;
  
  public static int tt_slide_up_15 = 0x7f070301;
  
  public static int tt_slide_up_2 = 0x7f070302;
  
  public static int tt_slide_up_3 = 0x7f070303;
  
  public static int tt_slide_up_4 = 0x7f070304;
  
  public static int tt_slide_up_5 = 0x7f070305;
  
  public static int tt_slide_up_6 = 0x7f070306;
  
  public static int tt_slide_up_7 = 0x7f070307;
  
  public static int tt_slide_up_8 = 0x7f070308;
  
  public static int tt_slide_up_9 = 0x7f070309;
  
  public static int tt_splash_brush_bg = 0x7f07030a;
  
  public static int tt_splash_hand = 0x7f07030b;
  
  public static int tt_splash_hand2 = 0x7f07030c;
  
  public static int tt_splash_hand3 = 0x7f07030d;
  
  public static int tt_splash_mute = 0x7f07030e;
  
  public static int tt_splash_rock = 0x7f07030f;
  
  public static int tt_splash_shake_hand = 0x7f070310;
  
  public static int tt_splash_slide_right_bg = 0x7f070311;
  
  public static int tt_splash_slide_right_circle = 0x7f070312;
  
  /**
   * This is the only numbered tt_splash_slide_up_ entry. It sorts before the _arrow, _bg, _circle
   * and _finger entries because digits sort before letters, so it takes 0x7f070313.
   */
  public static int tt_splash_slide_up_10 = 0x7f070313;
  
  public static int tt_splash_slide_up_arrow = 0x7f070314;
  
  public static int tt_splash_slide_up_bg = 0x7f070315;
  
  public static int tt_splash_slide_up_circle = 0x7f070316;
  
  public static int tt_splash_slide_up_finger = 0x7f070317;
  
  public static int tt_splash_twist = 0x7f070318;
  
  public static int tt_splash_unlock_btn_bg = 0x7f070319;
  
  public static int tt_splash_unlock_icon_empty = 0x7f07031a;
  
  public static int tt_splash_unlock_image_arrow = 0x7f07031b;
  
  public static int tt_splash_unlock_image_arrow_wrapper = 0x7f07031c;
  
  public static int tt_splash_unlock_image_go = 0x7f07031d;
  
  public static int tt_splash_unmute = 0x7f07031e;
  
  public static int tt_star = 0x7f07031f;
  
  public static int tt_star_thick = 0x7f070320;
  
  public static int tt_stop_movebar_textpage = 0x7f070321;
  
  public static int tt_suggestion_logo = 0x7f070322;
  
  public static int tt_titlebar_close = 0x7f070323;
  
  /**
   * tt_titlebar_close_drawable comes between the bare close entry and the _for_dark, _press and
   * _seletor forms, in plain character order. That gives seven consecutive IDs from 0x7f070323 to
   * 0x7f070329.
   */
  public static int tt_titlebar_close_drawable = 0x7f070324;
  
  public static int tt_titlebar_close_for_dark = 0x7f070325;
  
  public static int tt_titlebar_close_press = 0x7f070326;
  
  public static int tt_titlebar_close_press_for_dark = 0x7f070327;
  
  public static int tt_titlebar_close_seletor = 0x7f070328;
  
  public static int tt_titlebar_close_seletor_for_dark = 0x7f070329;
  
  /**
   * tt_unmute and tt_unmute_wrapper (0x7f07032a and 0x7f07032b) sort before tt_up_slide because
   * 'n' precedes 'p'. They are separate from tt_splash_unmute, which sorts under the splash names
   * at 0x7f07031e.
   */
  public static int tt_unmute = 0x7f07032a;
  
  public static int tt_unmute_wrapper = 0x7f07032b;
  
  public static int tt_up_slide = 0x7f07032c;
  
  public static int tt_user = 0x7f07032d;
  
  public static int tt_user_info = 0x7f07032e;
  
  public static int tt_video_black_desc_gradient = 0x7f07032f;
  
  public static int tt_video_close = 0x7f070330;
  
  public static int tt_video_close_drawable = 0x7f070331;
  
  public static int tt_video_loading_progress_bar = 0x7f070332;
  
  public static int tt_video_progress = 0x7f070333;
  
  public static int tt_video_progress_drawable = 0x7f070334;
  
  public static int tt_white_hand = 0x7f070335;
  
  public static int tt_white_lefterbackicon_titlebar = 0x7f070336;
  
  public static int tt_white_lefterbackicon_titlebar_press = 0x7f070337;
  
  public static int tt_white_righterbackicon_titlebar = 0x7f070338;
  
  public static int tt_white_slide_up = 0x7f070339;
  
  public static int tt_wriggle_union = 0x7f07033a;
  
  /**
   * This is the highest ID in the class, 0x7f07033b. It ends the 193-value run that starts at
   * tt_ad_arrow_backward.
   */
  public static int tt_wriggle_union_white = 0x7f07033b;
  
  /**
   * The private constructor, together with the final class, means no instance or subclass can be
   * made. The fields are reached only through the class name.
   */
  private R$drawable() {}
}
