/*
 * Maps each color resource name to the integer ID the Android resource system assigns it, one
 * static field per name, with no logic of its own. Fields appear in ASCII order of their names and
 * their IDs rise down the list, so the class reads as a sorted lookup table. Because the fields
 * are not final they are not compile-time constants: code reads them at run time and cannot use
 * them as switch case labels. An ID only locates the color; the color value itself is resolved
 * from the resource table when a caller asks for it.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm;

public final class R$color {
    public static int black = 2131034145;
    public static int c1 = 2131034158;
    public static int c2 = 2131034159;
    public static int c3 = 2131034160;
    public static int c4 = 2131034161;
    public static int c5 = 2131034162;
    public static int c6 = 2131034163;
    /**
     * c8 follows c6 with an ID just one higher, 2131034163 then 2131034164, so a name absent from
     * a numbered series leaves no hole in the numbering.
     */
    public static int c8 = 2131034164;
    public static int colorAccent = 2131034169;
    public static int colorBackground = 2131034170;
    public static int colorBlack = 2131034171;
    public static int colorBlack200 = 2131034172;
    public static int colorBlack300 = 2131034173;
    public static int colorBlack600 = 2131034174;
    public static int colorBlue500 = 2131034175;
    public static int colorBlue700 = 2131034176;
    public static int colorBlue700Alpha020 = 2131034177;
    public static int colorBlue800 = 2131034178;
    public static int colorBlue900 = 2131034179;
    public static int colorDanger = 2131034180;
    public static int colorGray = 2131034181;
    public static int colorGrayDark = 2131034182;
    public static int colorGrayLight = 2131034183;
    public static int colorGrayLightExtra = 2131034184;
    public static int colorGrayMid = 2131034185;
    public static int colorPrimary = 2131034186;
    public static int colorPrimaryAlpha020 = 2131034187;
    public static int colorPrimaryDark = 2131034188;
    public static int colorPrimaryLight = 2131034189;
    public static int colorPrimaryText = 2131034190;
    public static int colorPurple900 = 2131034191;
    public static int colorRisk = 2131034192;
    public static int colorSafe = 2131034193;
    public static int colorWhite = 2131034194;
    public static int colorYellow700 = 2131034195;
    /**
     * Here ASCII order puts digits before capitals and capitals before lower case, so color_00d756
     * and color_333333 precede color_D9D9D9 through color_FFDC25, and color_bdbdbd comes after all
     * of them.
     */
    public static int color_00d756 = 2131034196;
    public static int color_333333 = 2131034197;
    public static int color_D9D9D9 = 2131034198;
    public static int color_DCDCDC = 2131034199;
    public static int color_E1F3FF = 2131034200;
    public static int color_FAC958 = 2131034201;
    public static int color_FFCC3E = 2131034202;
    public static int color_FFDC25 = 2131034203;
    public static int color_bdbdbd = 2131034204;
    public static int color_black_383838 = 2131034205;
    public static int color_blue = 2131034206;
    public static int color_blue_008CFF = 2131034207;
    public static int color_blue_4195F4 = 2131034208;
    public static int color_blue_btn_bg = 2131034209;
    public static int color_dialog_bg = 2131034210;
    public static int color_disable_btn_bg = 2131034211;
    public static int color_orange = 2131034212;
    public static int color_red = 2131034213;
    /**
     * The ID steps from 2131034213 to 2131034281, a jump of 68, so neighbouring fields need not
     * differ by one; look an ID up by its name, never by offset from another field.
     */
    public static int dialog_btn_minor_normal = 2131034281;
    public static int dialog_btn_minor_pressed = 2131034282;
    public static int dialog_btn_primary_disabled = 2131034283;
    public static int dialog_btn_primary_normal = 2131034284;
    public static int dialog_btn_primary_pressed = 2131034285;
    public static int gnt_ad_green = 2131034294;
    public static int gnt_black = 2131034295;
    public static int gnt_blue = 2131034296;
    public static int gnt_gray = 2131034297;
    public static int gnt_green = 2131034298;
    public static int gnt_outline = 2131034299;
    public static int gnt_red = 2131034300;
    public static int gnt_test_background_color = 2131034301;
    public static int gnt_test_background_color_2 = 2131034302;
    public static int gnt_white = 2131034303;
    public static int holo_red_light = 2131034306;
    /**
     * Another jump, from 2131034306 to 2131034988, separates holo_red_light from n1a.
     */
    public static int n1a = 2131034988;
    public static int n1b = 2131034989;
    public static int n1c = 2131034990;
    public static int n1d = 2131034991;
    public static int n1e = 2131034992;
    public static int n1f = 2131034993;
    public static int pf_blue_500 = 2131034997;
    public static int pf_blue_800 = 2131034998;
    public static int t1 = 2131035019;
    public static int t2 = 2131035020;
    public static int t3 = 2131035021;
    public static int t4 = 2131035022;
    public static int t5 = 2131035023;
    public static int t6 = 2131035024;
    public static int t7 = 2131035025;
    public static int t8 = 2131035026;
    public static int translucent = 2131035029;
    public static int transparent = 2131035030;
    public static int web_progress = 2131035087;
    public static int white = 2131035088;
    /**
     * Private so the class is never instantiated; it serves only its static fields.
     */
    private R$color() {}
}
