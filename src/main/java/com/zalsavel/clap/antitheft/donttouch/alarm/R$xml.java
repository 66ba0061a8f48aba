/*
 * Holds IDs of seven XML resources in name order; backup_rules is 2132017156 but
 * data_extraction_rules is 2132017158, so values skip.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm;

public final class R$xml {
    public static int authenticator = 2132017155;
    public static int backup_rules = 2132017156;
    public static int data_extraction_rules = 2132017158;
    public static int merged_backup_rules = 2132017164;
    public static int merged_data_extraction_rules = 2132017165;
    public static int remote_config_defaults = 2132017166;
    public static int syncadapter = 2132017167;
    private R$xml() {}
}
