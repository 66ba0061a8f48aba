// Stand-in for AndroidUtilCode's network check under its shrunk name d_2 (not served here): a() asks ConnectivityManager.
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import standin.CurrentApp;

public final class d_2 {
    private d_2() {
    }

    /** Whether the active network is connected. */
    @SuppressWarnings("deprecation")
    public static boolean a() {
        ConnectivityManager cm = (ConnectivityManager) CurrentApp.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
