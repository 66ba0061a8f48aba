/*
 * Packs R$attr IDs into per-view arrays indexed by the prefixed fields:
 * EqualWidthRatingBar[EqualWidthRatingBar_starSpacing], index 2, is 2130904026, starSpacing's ID.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm;

public final class R$styleable {
    public static int EqualWidthRatingBar_starImage = 0;
    public static int EqualWidthRatingBar_starImageEmpty = 1;
    public static int EqualWidthRatingBar_starSpacing = 2;
    public static int TemplateView_gnt_template_type = 0;
    public static int[] EqualWidthRatingBar = {2130904024, 2130904025, 2130904026};
    public static int[] TemplateView = {2130903559};
    private R$styleable() {}
}
