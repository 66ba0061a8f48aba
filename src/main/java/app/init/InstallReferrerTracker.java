/*
 * Builds and sends one "#app_install" event when the Install preset event is switched on.
 * reportInstall takes Play install referrer details and a failure reason, and fills a JSON object
 * with the referrer URL, the click and install timestamps, the instant flag and the channel. It
 * then hands that object to the reporter. The reported flag turns later calls into no-ops, so the
 * first caller wins, whether it comes from a successful lookup or from a failure path.
 */
package app.init;

import ai.cyrelio.analytics.core.h$a;
import ai.cyrelio.analytics.core.h$g;
import ai.cyrelio.analytics.utils.PresetEvent;

import android.os.SystemClock;

import channel.ChannelInfo;
import config.ConfigHolder;
import app.cyrelio.core.PresetPropManager;
import properties.PropertyStoreFactory;
import reporting.ReporterProvider;
import runtime.DataSink;
import app.storage.ConfigRepository;

import com.android.installreferrer.api.ReferrerDetails;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.LazyThreadSafetyMode;

import org.json.JSONObject;

/**
 * Collects GooglePlay related install info will be attached with install event
 */
public final class InstallReferrerTracker {

    public ConfigRepository callback;

    public final AtomicBoolean reported = new AtomicBoolean( false );

    public static final DataSink listenerLazy = kotlin.a.a( LazyThreadSafetyMode.SYNCHRONIZED, h$a.d );

    public final void reportInstall( ReferrerDetails details, String failedReason ) {
        if( PresetEvent.Install.isOn$datatowerai_core_publicRelease() ) {
            // The flag is set before any property is built, so no later call reports again even if
            // building or tracking throws.
            if( !this.reported.get() ) {
                this.reported.set( true );
                // This single check on failedReason picks between the two property shapes below.
                // details is read only when it is true, so failure callers may pass details with
                // no data.
                final boolean hasRefDetails = kotlin.text.q_2.g( failedReason );
                final long elapsedRealtime = SystemClock.elapsedRealtime();
                final DataSink reporterLazy = AdEventReporter.lazyInstance;
                final String cnl;
                final AdEventReporter reporter = ReporterProvider.getReporter();
                final JSONObject props = new JSONObject();
                final DataSink tracking = ConfigHolder.lazyInstance;
                cnl = ChannelInfo.getInstance().channel;
                final PropertyStoreFactory storeFactory = PresetPropManager.storeFactory;
                // With no PresetPropManager instance the event is still tracked, but with an empty
                // property object.
                if( !( PresetPropManager.instance == null ) ) {
                    final String installReferrer;
                    if( hasRefDetails ) {
                        String referrer = details.getInstallReferrer();
                        // For example, referrer utm_source=ad and channel abc give
                        // utm_source=ad&cnl=abc, while the other branch gives just cnl=abc.
                        installReferrer = referrer + "&cnl=" + cnl;
                    } else {
                        installReferrer = "cnl=" + cnl;
                    }
                    PresetPropManager.putJsonIfAllowed( props, "#referrer_url", installReferrer );
                    // Without details, all four timestamps are 0 and the instant flag is false, so
                    // the event carries the same keys either way.
                    final long clickTime = hasRefDetails ? details.getReferrerClickTimestampSeconds() : 0L;
                    final long serverClickTime = hasRefDetails ? details.getReferrerClickTimestampServerSeconds() : 0L;
                    final long installTime = hasRefDetails ? details.getInstallBeginTimestampSeconds() : 0L;
                    final long serverInstallTime = hasRefDetails ? details.getInstallBeginTimestampServerSeconds() : 0L;
                    final boolean expLaunched = hasRefDetails && details.getGooglePlayInstantParam();
                    PresetPropManager.putJsonIfAllowed( props, "#referrer_click_time", clickTime );
                    PresetPropManager.putJsonIfAllowed( props, "#referrer_click_time_server", serverClickTime );
                    PresetPropManager.putJsonIfAllowed( props, "#app_install_time", installTime );
                    PresetPropManager.putJsonIfAllowed( props, "#app_install_time_server", serverInstallTime );
                    PresetPropManager.putJsonIfAllowed( props, "#instant_experience_launched", expLaunched );
                    PresetPropManager.putJsonIfAllowed( props, "#cnl", cnl );
                    if( !hasRefDetails ) {
                        PresetPropManager.putJsonIfAllowed( props, "#failed_reason", failedReason );
                    }
                }
                // The time sent is the one sampled on entry, not after the properties were built;
                // h$g is given this tracker.
                reporter.trackEvent( "#app_install", elapsedRealtime, "track", true, props, new h$g( this ) );
            }
        }
    }
}
