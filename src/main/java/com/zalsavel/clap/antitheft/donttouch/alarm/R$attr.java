/*
 * Holds IDs of four view attributes, whose values R$styleable's arrays repeat in this order.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm;

public final class R$attr {
    public static int gnt_template_type = 2130903559;
    
    public static int starImage = 2130904024;
    public static int starImageEmpty = 2130904025;
    public static int starSpacing = 2130904026;
    private R$attr() {}
}
