/*
 * A Runnable that does one of two startup jobs, chosen by mode, which is fixed by the constructor
 * used. Mode 0 starts a Play install referrer connection and, if that throws, reports the install
 * through the tracker with the error as the reason. Mode 1 checks the caller's uid, marks delegate
 * setup in preferences, enables or clears the notification delegate, and completes the task.
 */
package app.init;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import app.cyrelio.core.CyreLioLogger;
import runtime.DataSink;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StartupTask implements Runnable {

    /**
     * Holds an InstallReferrerTracker in mode 0 and a TaskCompletionSource in mode 1; run casts it
     * to match.
     */
    public final Object payload;

    public final boolean enabled;

    public final Context context;

    // 0: install referrer lookup, 1: notification delegate setup
    public final int mode;

    public StartupTask( final boolean enabled, final InstallReferrerTracker requester, final Context context ) {
        this.mode = 0;
        this.enabled = enabled;
        this.payload = requester;
        this.context = context;
    }

    public StartupTask( final Context context, final boolean enabled, final TaskCompletionSource taskCompletion ) {
        this.mode = 1;
        this.context = context;
        this.enabled = enabled;
        this.payload = taskCompletion;
    }

    @Override
    public final void run() {
        final int selector = this.mode;
        final boolean enabled = this.enabled;
        final Context context = this.context;
        final Object payload = this.payload;
        switch( selector ) {
            case 1:
                final TaskCompletionSource task = (TaskCompletionSource) this.payload;
                try {
                    // Outside an incoming binder call, getCallingUid returns this process's uid,
                    // so the check passes on an ordinary thread.
                    if( !( Binder.getCallingUid() == context.getApplicationInfo().uid ) ) {
                        Log.e( "FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName() );
                    } else {
                        final SharedPreferences.Editor edit = com.facebook.applinks.b_2.W( context ).edit();
                        edit.putBoolean( "proxy_notification_initialized", true );
                        edit.apply();
                        final NotificationManager notificationManager = (NotificationManager) com.mbridge.msdk.playercommon.exoplayer2.scheduler.a.f( context );
                        if( enabled ) {
                            com.zalsavel.clap.antitheft.donttouch.alarm.service.NotificationHelper.enableNotificationDelegate( notificationManager );
                        } else if( "com.google.android.gms".equals( notificationManager.getNotificationDelegate() ) ) {
                            com.zalsavel.clap.antitheft.donttouch.alarm.service.NotificationHelper.disableNotificationDelegate( notificationManager );
                        }
                    }
                } finally {
                    // Completing the task in finally releases waiters even when setup throws or
                    // the uid check only logs an error.
                    task.trySetResult( null );
                }
                break;
            case 0:
                // The referrer lookup runs only when enabled is false; when it is true, this mode
                // does nothing.
                if( !enabled ) {
                    final InstallReferrerTracker gpReferrerRequester = (InstallReferrerTracker) payload;
                    final DataSink listener = InstallReferrerTracker.listenerLazy;
                    try {
                        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder( context ).build();
                        if( referrerClient != null ) {
                            // startConnection returns at once, and the outcome arrives later
                            // through the listener, which is given both the tracker and the
                            // client.
                            referrerClient.startConnection( new ReferrerStateListener( gpReferrerRequester, referrerClient ) );
                        }
                    } catch( Exception e ) {
                        CyreLioLogger.e( e );
                        // Reports with details built from null and the exception message as the
                        // reason; the tracker's reported flag drops this report if an install was
                        // already sent.
                        gpReferrerRequester.reportInstall( new ReferrerDetails( null ), "Exception: " + e.getMessage() );
                    }
                }
                break;
        }
    }

}
