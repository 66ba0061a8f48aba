/*
 * Bundles many unrelated callback and factory interfaces into one class whose behavior depends on
 * the pair (payload, type). Each constructor sets type and fills payload with the object the
 * matching methods expect. Each method casts payload to the type it needs, so calling a method
 * that does not match the instance's payload throws ClassCastException. For example, getViewRect
 * needs the type 21 IntArray, getShortAt needs the type 6 ByteBuffer, and createFetcher switches
 * on type 3.
 */
package app.adapter

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsBridge
import app.analytics.CachedReportsTask
import app.events.AnalyticsEventSink
import app.facebook.FacebookNativeAdRenderer
import app.function.ValueMapper
import app.inject.InstanceProvider
import app.loader.AssetFetcherFactory
import app.loader.AssetUriDataLoader
import app.loader.BytesConverter
import app.loader.DataLoader
import app.loader.DataLoaderFactory
import app.loader.DataLoaderRegistry
import app.loader.UriDataLoader
import app.loader.UriFetcherFactory
import app.omid.processor.ChildViewVisitor
import app.omid.processor.ViewStateProcessor
import app.omid.util.ViewStateJson
import app.omid.walker.ViewTreeWalker
import app.pangle.PangleInterstitialRenderer
import app.requests.RequestTrackingFragment
import app.requests.RequestTreeNode
import app.settings.SettingsRecord
import app.settings.SettingsSource
import app.task.BackgroundTaskRunner
import com.bumptech.glide.i_2
import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.k_2
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.facebook.ads.AdView
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.g_2
import com.zalsavel.clap.antitheft.donttouch.alarm.service.ClapServiceHub
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class DispatchHandler(
    @JvmField var payload: Any?,
    @JvmField var type: Int
) : DataLoaderFactory, AssetFetcherFactory, BytesConverter, UriFetcherFactory, RequestTreeNode, AdViewParentApi,
    MediaViewListener, PAGInterstitialAdInteractionListener,
    InstanceProvider, AnalyticsEventSink, SuccessContinuation<Any?, Any?>, ViewStateProcessor, ValueMapper {

    /**
     * Builds an l_2 from BackgroundTaskRunner.DEFAULT and the given unit, then chains to the next
     * constructor, so the instance ends up with type 23.
     */
    constructor(timeUnit: TimeUnit) : this(
        okhttp3.internal.connection.l_2(BackgroundTaskRunner.DEFAULT, timeUnit)
    )

    constructor(delegate: okhttp3.internal.connection.l_2) : this(delegate, 23)

    /**
     * Wraps bytes in place as a big-endian buffer whose readable end is limit. Buffer.limit throws
     * IllegalArgumentException when limit is negative or larger than bytes.size.
     */
    constructor(bytes: ByteArray, limit: Int) : this(
        (ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN) as Buffer).limit(
            limit
        ) as ByteBuffer,
        6
    )

    /**
     * HashMap copies builder.a first, so later changes to the builder do not show through this
     * read-only map.
     */
    constructor(builder: i_2) : this(
        Collections.unmodifiableMap(HashMap(builder.a)),
        2
    )

    /**
     * Only types 21 and 23 allocate a payload. Types 12 and any other value keep payload null, so
     * every method that casts payload fails or, for a nullable cast, sees null.
     */
    constructor(type: Int) : this(null, type) {
        when (type) {
            12 -> payload = null

            21 -> payload = IntArray(2)

            23 -> payload = okhttp3.internal.connection.l_2(BackgroundTaskRunner.DEFAULT, TimeUnit.MINUTES)
        }
    }

    /**
     * A null view gives all-zero bounds. Otherwise getLocationOnScreen writes x and y into the
     * shared two-slot array, and the result is (x, y, width, height). The array is reused on every
     * call, so nothing is allocated per call.
     */
    override fun getViewRect(view: View?): JSONObject {
        if (view == null) {
            return ViewStateJson.forBounds(0, 0, 0, 0)
        }
        val width = view.width
        val height = view.height
        view.getLocationOnScreen(payload as IntArray)
        return ViewStateJson.forBounds(
            (payload as IntArray)[0],
            (payload as IntArray)[1],
            width, height
        )
    }

    /**
     * Casts o to the Class held in payload. A null o passes through as null, and a value of
     * another class throws ClassCastException.
     */
    override fun apply(o: Any?): Any? {
        return (payload as Class<*>).cast(o)
    }

    override fun openAsset(assetManager: AssetManager, path: String): k_2 {
        return k_2(assetManager, path, 0)
    }

    /**
     * The registry argument is not read. Type 3 requires an AssetManager payload. Every loader
     * receives this, so the same instance later serves as its asset or URI fetcher factory.
     */
    override fun createFetcher(registry: DataLoaderRegistry): DataLoader {
        return when (type) {
            3 -> AssetUriDataLoader(payload as AssetManager, this)
            else -> UriDataLoader(this)
        }
    }

    /**
     * Views that are not ViewGroups have no children to visit. childVisitor must be a
     * ViewTreeWalker, and this is passed along so the walker can recurse through the same
     * processor.
     */
    override fun traverseChildren(
        view: View?,
        state: JSONObject?,
        childVisitor: ChildViewVisitor,
        sortByZ: Boolean,
        forwardedFlag: Boolean
    ) {
        if (view is ViewGroup) {
            var i: Int
            // Sorted mode visits children in ascending z, and in child-index order within each z.
            // For example, children A (z=2), B (z=0), C (z=2) are visited B, A, C.
            if (sortByZ) {
                // visit children grouped by their z value, lowest first
                val childrenByZ = HashMap<Float, ArrayList<View>>()
                i = 0
                while (i < view.childCount) {
                    val child = view.getChildAt(i)
                    var sameZChildren: ArrayList<View>? = childrenByZ[child.z]
                    if (sameZChildren == null) {
                        sameZChildren = ArrayList()
                        childrenByZ[child.z] = sameZChildren
                    }
                    sameZChildren.add(child)
                    i++
                }
                val zValues = ArrayList(
                    childrenByZ.keys
                )
                Collections.sort(zValues)
                val zIterator = zValues.iterator()
                while (zIterator.hasNext()) {
                    val childIterator = childrenByZ[zIterator.next()]!!.iterator()
                    while (childIterator.hasNext()) {
                        (childVisitor as ViewTreeWalker).visitChild(childIterator.next(), this, state, forwardedFlag)
                    }
                }
                // Returning here keeps the unsorted loop below from visiting every child a second
                // time.
                return
            }
            i = 0
            while (i < view.childCount) {
                (childVisitor as ViewTreeWalker).visitChild(view.getChildAt(i), this, state, forwardedFlag)
                i++
            }
        }
    }

    /**
     * Requires a ContentResolver payload.
     */
    override fun openUri(uri: Uri?): e_2 {
        return com.bumptech.glide.load.data.a(payload as ContentResolver, uri, 1)
    }

    /**
     * Reads at absolute index i, so the buffer position does not move. The check returns -1 unless
     * at least two bytes lie between i and the limit. With limit 4, i=2 reads bytes 2 and 3 as (b2
     * shl 8) or b3, while i=3 returns -1.
     */
    fun getShortAt(i: Int): Short {
        val byteBuffer = (payload as ByteBuffer)
        return if (byteBuffer.remaining() - i >= 2) byteBuffer.getShort(i) else -1
    }

    /**
     * The stream reads the given array directly and does not copy it.
     */
    override fun toStream(data: ByteArray?): Any {
        return ByteArrayInputStream(data)
    }

    /**
     * Every bundle goes to the AnalyticsBridge payload under the fixed pair "clx" and "_ae".
     */
    override fun logEvent(bundle: Bundle?) {
        (payload as AnalyticsBridge).logEvent("clx", "_ae", bundle)
    }

    /**
     * Only settings_version 3 selects AppConfigHelper(26). Any other version logs an error and
     * falls back to ClapServiceHub(27). A missing settings_version key makes getInt throw
     * JSONException. The payload must be an AppConfigHelper.
     */
    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): SettingsRecord {
        val version = json.getInt("settings_version")
        val transform: SettingsSource
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.",
                null
            )
            transform = ClapServiceHub(27)
        } else {
            transform = AppConfigHelper(26)
        }
        return transform.buildFromJson(payload as AppConfigHelper, json)
    }

    /**
     * The Pangle callbacks below do nothing while adCallback is null.
     */
    override fun onAdClicked() {
        if ((payload as PangleInterstitialRenderer).adCallback != null) (payload as PangleInterstitialRenderer).adCallback.reportAdClicked()
    }

    override fun onAdDismissed() {
        if ((payload as PangleInterstitialRenderer).adCallback != null) (payload as PangleInterstitialRenderer).adCallback.onAdClosed()
    }

    /**
     * The open event is reported before the impression.
     */
    override fun onAdShowed() {
        if ((payload as PangleInterstitialRenderer).adCallback != null) {
            (payload as PangleInterstitialRenderer).adCallback.onAdOpened()
            (payload as PangleInterstitialRenderer).adCallback.reportAdImpression()
        }
    }

    override fun onComplete(view: MediaView?) {
        if ((payload as FacebookNativeAdRenderer).nativeAdCallback != null) (payload as FacebookNativeAdRenderer).nativeAdCallback.onVideoComplete()
    }

    /**
     * Requires an AdView payload, which receives the new configuration.
     */
    override fun onConfigurationChanged(configuration: Configuration?) {
        AdView.`access$001`(payload as AdView, configuration)
    }

    /**
     * This and the other MediaView events below are deliberately ignored.
     */
    override fun onEnterFullscreen(mediaView: MediaView?) {
    }

    override fun onExitFullscreen(mediaView: MediaView?) {
    }

    override fun onFullscreenBackground(mediaView: MediaView?) {
    }

    override fun onFullscreenForeground(mediaView: MediaView?) {
    }

    override fun onPause(mediaView: MediaView?) {
    }

    override fun onPlay(mediaView: MediaView?) {
    }

    override fun onVolumeChange(
        mediaView: MediaView?,
        volume: Float
    ) {
    }

    /**
     * A null settings value only logs a warning. Otherwise the controller is processed, then
     * core.m.s runs with core.e.a, and q is completed with null. trySetResult does not throw if q
     * is already complete. Both branches return an already-finished null task, so the continuation
     * chain always proceeds.
     */
    override fun then(settings: Any?): Task<Any?> {
        if (settings as SettingsRecord? == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null
            )
        } else {
            com.google.firebase.crashlytics.internal.common.a.a(
                (payload as CachedReportsTask).controller as com.google.firebase.crashlytics.internal.common.a
            )
            val core = (payload as CachedReportsTask).controller as com.google.firebase.crashlytics.internal.common.a
            core.m.s(null, core.e.a)
            ((payload as CachedReportsTask).controller as com.google.firebase.crashlytics.internal.common.a).q.trySetResult(null)
        }
        return Tasks.forResult(null)
    }

    /**
     * Type 7 appends the fragment, and type 19 prints only the URL. All other types use the
     * default text.
     */
    override fun toString(): String {
        return when (type) {
            7 -> super.toString() + "{fragment=" + (payload as RequestTrackingFragment) + "}"
            19 -> (payload as URL).toString()
            else -> super.toString()
        }
    }

    /**
     * Takes the Context from the g_2 payload and throws NullPointerException if it is null, rather
     * than building a j_2 without one.
     */
    override fun createAppUpdateManager(): Any {
        val context: Context = ((payload as g_2).a.a)
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return com.google.android.play.core.appupdate.j_2(context)
    }

    /**
     * Fetchers made by this factory always produce InputStream data.
     */
    override fun getDataClass(): Class<out InputStream> {
        return InputStream::class.java
    }
}
