/*
 * Holds IDs of two mipmap resources, consecutive from 2131623936.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm;

public final class R$mipmap {
    public static int ic_launcher = 2131623936;
    public static int ic_launcher_round = 2131623937;
    private R$mipmap() {}
}
