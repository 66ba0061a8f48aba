/*
 * Static wrappers around Android calls that need newer platform APIs: creating and looking up
 * notification channels by fixed ids, reading a sticky broadcast, building a repeating vibration,
 * clipping a canvas and changing a WebView setting. Each method makes a single call and the class
 * holds no state. The get methods return whatever channel the manager holds for that id, which is
 * null if no channel with that id has been created yet.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.VibrationEffect;
import android.webkit.WebSettings;

import java.time.Duration;

/**
 * 封装依赖较新系统版本的调用
 */
public abstract class AndroidCompatUtils {

    /**
     * Uses the same id that getAvailabilityChannel looks up, so the two must stay in sync.
     */
    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name,
                NotificationManager.IMPORTANCE_HIGH);
    }

    public static void hideChannelBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    /**
     * Looks up the id that createFcmFallbackChannel builds.
     */
    public static NotificationChannel getFcmFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFcmFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name,
                NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * The name is fixed here, and only the importance comes from the caller.
     */
    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications",
                importance);
    }

    public static NotificationChannel getOfflineChannel(NotificationManager manager) {
        return manager.getNotificationChannel("offline_notification_channel");
    }
    public static NotificationChannel createStatusChannel(String name) {
        return new NotificationChannel("channel_id_status", name,
                NotificationManager.IMPORTANCE_DEFAULT);
    }
    public static NotificationChannel createChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * A null receiver registers nothing and only returns the current sticky Intent that matches
     * the filter, or null if there is none.
     */
    public static Intent registerReceiverCompat(Context context, IntentFilter filter) {
        return context.registerReceiver(null, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    // Repeats the waveform from index 0
    public static VibrationEffect createWaveform(long[] timings) {
        // Timings alternate off and on durations in milliseconds, starting with off.
        return VibrationEffect.createWaveform(timings, 0);
    }

    public static Duration getDefaultDuration() {
        return Duration.ofMinutes(30L);
    }

    public static void silenceChannel(NotificationChannel channel) {
        // A null sound and null attributes leave the channel silent. Set this before the channel
        // is registered with the manager, because its sound cannot be changed afterwards.
        channel.setSound(null, null);
    }
    
    public static void clipOutCanvas(Canvas canvas, RectF rect) {
        // Later drawing is limited to the area outside rect.
        canvas.clipOutRect(rect);
    }

    public static void disableSafeBrowsing(WebSettings settings) {
        settings.setSafeBrowsingEnabled(false);
    }
    public static NotificationChannel getAvailabilityChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }
}
