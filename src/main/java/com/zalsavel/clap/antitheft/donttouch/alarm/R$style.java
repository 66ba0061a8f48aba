/*
 * Holds style resource IDs in ASCII order of name, so capitalised names come first and
 * btn_blue_style2 and btn_orange_style end the list, after a step from 2131886845 to 2131887220.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm;

public final class R$style {
    public static int CustomSliderLabel = 2131886366;
    public static int CustomSliderStyle = 2131886367;
    public static int CustomSliderText = 2131886368;
    public static int CustomTimePickerDialog = 2131886369;
    public static int CustomTimePickerStyle = 2131886370;
    public static int DialogAnimation = 2131886371;
    public static int DialogCommonTheme = 2131886372;
    public static int FillButton = 2131886374;
    public static int NativeAdButton = 2131886412;
    /**
     * Theme_ClapPhone jumps 238 above NativeAdButton.
     */
    public static int Theme_ClapPhone = 2131886650;
    public static int TitleBarTextStyle = 2131886844;
    public static int TransparentActivityTheme = 2131886845;
    public static int btn_blue_style2 = 2131887220;
    public static int btn_orange_style = 2131887221;
    private R$style() {}
}
