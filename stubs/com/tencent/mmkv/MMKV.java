// Stand-in for MMKV (its native library is not available here): each MMKV id is a SharedPreferences file of that name.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import standin.CurrentApp;

import java.io.File;

public final class MMKV {
    private static volatile Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Keeps the application context; returns the folder the stores live in. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return new File(appContext.getApplicationInfo().dataDir, "shared_prefs").getPath();
    }

    public static MMKV mmkvWithID(String mmapID) {
        Context context = appContext;
        if (context == null) {
            // Not initialized yet: fall back to the running Application.
            context = CurrentApp.get();
        }
        return new MMKV(context.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }
}
