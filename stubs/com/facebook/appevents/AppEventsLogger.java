// Stand-in for the Facebook app-events logger under its shrunk name g_2 (the Facebook SDK is not served here): events only go to Logcat.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public final class g_2 {
    private static final String TAG = "FacebookAppEvents";

    public g_2(Context context, String applicationId) {
    }

    /** Logs an event with a value. */
    public void e(String eventName, double valueToSum, Bundle parameters) {
        Log.d(TAG, "event " + eventName + " value=" + valueToSum + " " + parameters);
    }

    /** Logs an event without a value: parameters (may be null), then the event name. */
    public void d(Bundle parameters, String eventName) {
        Log.d(TAG, "event " + eventName + " " + parameters);
    }

    /** Logs a purchase. */
    public void i(BigDecimal purchaseAmount, Currency currency, Bundle parameters, boolean isImplicitlyLogged,
                  Object operationalData) {
        Log.d(TAG, "purchase " + purchaseAmount + " " + currency + " " + parameters + " implicit=" + isImplicitlyLogged);
    }
}
