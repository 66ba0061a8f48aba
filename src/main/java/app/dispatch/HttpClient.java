/*
 * Sends HTTP requests through AnalyticsLogger.request, either directly with recursive retries in
 * requestWithRetry or by queuing an HttpRequestTask through TaskExecutor in enqueue, and also runs
 * one-time app setup in init. buildQuery turns either params or body into the payload for both
 * request paths. The mode field picks which set of config, loader, display, session and receiver
 * objects init wires up. The initialized flag is shared state: init tests and sets it for its
 * setup, and both request paths test and set it when they follow result.location, so the first of
 * these to run decides what the others do on this instance.
 */
package app.dispatch;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.zalsavel.clap.antitheft.donttouch.alarm.util.AppContextHolder;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import display.DisplayHolder;
import display.HdmiAudioReceiver;
import network.AnalyticsLogger;
import primary.ConfigManager;
import primary.Loader;
import primary.Monitor;
import primary.ScreenReceiver;
import primary.Session;
import receiver.ScreenEventReceiver;

public final class HttpClient {

    /**
     * Fixed at construction: 1 selects the primary branch in init, any other value the secondary
     * one; the no-arg and request constructors set it to 0.
     */
    public final int mode;

    /**
     * False until init runs its setup or a request follows a response location; after either,
     * neither step happens again on this instance.
     */
    public boolean initialized;

    public HttpClient() {
        mode = 0;
        initialized = false;
    }

    /**
     * Builds a mode-0 client and queues one request at once with null params, so a non-empty body
     * goes out unchanged as JSON.
     */
    public HttpClient(String url, String body, Map headers, int attempts, ResponseHandler responseHandler) {
        mode = 0;
        initialized = false;
        enqueue(url, null, body, headers, attempts, responseHandler);
    }

    /**
     * Params take priority: a non-null map becomes key=value pairs joined by '&' in the map's
     * iteration order and body is ignored, so {a="b c", d="e"} gives "a=b+c&d=e" and an empty map
     * gives "". With a null map, a non-empty body is returned as is and anything else yields null.
     * Keys and values must be Strings or the casts throw.
     */
    public static String buildQuery(Map map, String body) {
        if (map != null) {
            StringBuilder builder = new StringBuilder();
            try {
                Iterator iterator = map.entrySet().iterator();
                boolean first = true;
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (first) {
                        first = false;
                    } else {
                        builder.append("&");
                    }
                    // Encoding escapes '&' and '=' inside keys and values, so they cannot break
                    // the pairs.
                    builder.append(URLEncoder.encode((String) entry.getKey(), "UTF-8"));
                    builder.append("=");
                    builder.append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
                }
                return builder.toString();
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this null return is not
                // expected in practice.
                return null;
            }
        }
        if (!TextUtils.isEmpty(body)) {
            return body;
        }
        return null;
    }

    /**
     * Returns the first 200 or 204 result, or null once attempts run out. Each failure recurses
     * with one fewer attempt, so attempts = 3 makes at most three calls: 3, then 2, then 1, and
     * the call holding 1 sees remaining 0 and returns null.
     */
    public final HttpResult requestWithRetry(String url, Map params, String body, Map headers, int attempts) {
        int remaining = attempts - 1;
        // The JSON content type is sent only when buildQuery returns the body itself, that is,
        // body non-empty and params null.
        HttpResult result = AnalyticsLogger.request(url, buildQuery(params, body), (!TextUtils.isEmpty(body) && params == null) ? "application/json;charset=utf-8" : null, headers);
        int code = result.code;
        if (code == 200 || code == 204) {
            return result;
        }
        // Once per client, a failing code that passes this check resends the same request to
        // result.location; attempts is passed unchanged, so following the location uses up no
        // retry.
        if (!this.initialized && com.bumptech.glide.f_2.f(code)) {
            this.initialized = true;
            return requestWithRetry(result.location, params, body, headers, attempts);
        }
        if (remaining != 0) {
            return requestWithRetry(url, params, body, headers, remaining);
        }
        return null;
    }

    /**
     * Runs setup once per instance for the branch chosen by mode; later calls fall through.
     * Context is dereferenced directly for registerReceiver and getApplicationContext, so it must
     * be non-null here.
     */
    public final void init(Context context) {
        switch (this.mode) {
            case 1:
                com.facebook.appevents.cloudbridge.b_2.K(context, "Application Context cannot be null");
                if (!isInitialized()) {
                    this.initialized = true;
                    ConfigManager.getInstance().load(context);
                    Loader loader = Loader.instance;
                    loader.start(context);
                    if (context != null) {
                        com.facebook.internal.j_2.c = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
                    }
                    WindowManager windowManager = DisplayHolder.windowManager;
                    if (context != null) {
                        DisplayHolder.density = context.getResources().getDisplayMetrics().density;
                        DisplayHolder.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    }
                    IntentFilter hdmiFilter = new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG);
                    // HDMI audio plug broadcasts go to a receiver built with kind 0; the other
                    // branch uses kind 1.
                    context.registerReceiver(new HdmiAudioReceiver(0), hdmiFilter);
                    AppContextHolder.primary.context = context.getApplicationContext();
                    Session session = Session.instance;
                    // The session singleton has its own guard, so even if several clients run init
                    // its monitor is attached, linked back to the session and started only once;
                    // enabled is copied only after start.
                    if (!session.initialized) {
                        Monitor monitor = session.monitor;
                        monitor.attach(context);
                        monitor.owner = session;
                        monitor.start();
                        session.enabled = monitor.enabled;
                        session.initialized = true;
                    }
                    ScreenReceiver screenReceiver = ScreenReceiver.instance;
                    // Held weakly so the shared receiver singleton does not keep the context
                    // alive.
                    screenReceiver.contextRef = new WeakReference<>(context);
                    IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
                    screenFilter.addAction(Intent.ACTION_SCREEN_ON);
                    // Screen on and off broadcasts share one ScreenEventReceiver wrapping the
                    // singleton; only the mode-1 branch registers it.
                    context.registerReceiver(new ScreenEventReceiver(screenReceiver, 5), screenFilter);
                    return;
                }
                break;
            default:
                com.facebook.appevents.cloudbridge.b_2.N(context, "Application Context cannot be null");
                // Mirrors the branch above with the secondary config, loader, display holder,
                // context holder and session, but registers no screen receiver.
                if (!isInitialized()) {
                    this.initialized = true;
                    ConfigManager.getDefault().load(context);
                    secondary.Loader secondaryLoader = secondary.Loader.instance;
                    secondaryLoader.start(context);
                    if (context != null) {
                        com.bumptech.glide.f_2.b = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
                    }
                    WindowManager secondaryWindowManager = secondarydisplay.DisplayHolder.windowManager;
                    if (context != null) {
                        secondarydisplay.DisplayHolder.density = context.getResources().getDisplayMetrics().density;
                        secondarydisplay.DisplayHolder.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    }
                    IntentFilter secondaryHdmiFilter = new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG);
                    context.registerReceiver(new HdmiAudioReceiver(1), secondaryHdmiFilter);
                    AppContextHolder.secondary.context = context.getApplicationContext();
                    secondary.Session secondarySession = secondary.Session.instance;
                    if (!secondarySession.initialized) {
                        Monitor secondaryMonitor = secondarySession.monitor;
                        secondaryMonitor.attach(context);
                        secondaryMonitor.owner = secondarySession;
                        secondaryMonitor.start();
                        secondarySession.enabled = secondaryMonitor.enabled;
                        secondarySession.initialized = true;
                    }
                }
                break;
        }
    }

    /**
     * Both branches return the same field, so mode does not affect the answer.
     */
    public final boolean isInitialized() {
        switch (this.mode) {
            case 1:
                return this.initialized;
            default:
                return this.initialized;
        }
    }

    /**
     * Leaves initialized at Java's default false.
     */
    public HttpClient(int mode) {
        this.mode = mode;
    }

    /**
     * Returns at once; the task gets attempts as its total and attempts - 1 as retries left, so
     * the chain ends after at most attempts failed requests.
     */
    public final void enqueue(String url, Map params, String body, Map headers, int attempts, ResponseHandler responseHandler) {
        TaskExecutor.execute(new HttpRequestTask(this, url, params, body, headers, responseHandler, attempts, attempts - 1));
    }
}
