/*
 * Packs many unrelated helpers into one class whose three untyped slots, primary, secondary and
 * tertiary, mean something different for each constructor, with kind recording which constructor
 * ran. The roles include image type detection and bitmap decoding, drawable transcoding, a queue
 * read handler, a dependency provider, a settings GET request with header and query helpers,
 * response parsing, a background message worker, validating builders and a class-keyed encoder.
 * Methods cast the slots without checking kind, except decodeBitmap and getImageType, which branch
 * on kind 2. Each method must therefore be called only on an instance built the matching way.
 */
package app.init

import app.cyrelio.core.CyreLioLogger
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import app.device.info.NativeInfo
import bitmap.BitmapResource
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.zalsavel.clap.antitheft.donttouch.alarm.service.RequestFactory
import com.google.firebase.encoders.EncodingException
import com.google.firebase.installations.remote.TokenResult.ResponseCode
import common.CommonUtils
import common.IdManager
import encoders.ObjectEncoder
import engine.Resource
import holder.ContextHolder
import inject.Provider
import load.ImageHeaderParser
import load.Options
import logging.Logger
import network.HttpResult
import org.json.JSONObject
import proto.ObjectEncoderContext
import queue.ByteSource
import queue.QueueStore
import queue.ReadHandler
import recycle.ArrayPool
import recycle.BitmapPool
import remote.TokenResultValue
import scheduling.Schedule
import settings.SettingsRequest
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import javax.net.ssl.HttpsURLConnection

class MultiTypeHolder : ResourceTranscoder<Drawable,Any>, Provider<Any>, ReadHandler {

    /**
     * Constructors set 0 for the worker, 2 for the stream, 3 for the descriptor, 9 for platform
     * detection, 10 for the queue reader, 12 for the request and 13 for response parsing; the
     * other constructors take kind from the caller.
     */
    var kind: Int = 0               //参考标识

    var secondary: Any? = null

    var tertiary:Any?= null

    var primary: Any? = null

    /**
     * Stores any kind; only 8 also fills primary, so every other value leaves all three slots
     * null.
     */
    constructor(kind:Int){

        this.kind = kind

        when(kind){

            8 -> {

                this.primary = com.google.common.collect.r_2.i()
            }

        }
    }

    constructor():this(7)

    /**
     * Sets all slots at once; the builders, transcode, provide and setValue read slots that only
     * this constructor or direct assignment fills.
     */
    constructor(primary: Any?, secondary: Any?, kind: Int, tertiary: Any?){

        this.kind = kind

        this.primary = primary

        this.secondary = secondary

        this.tertiary = tertiary
    }

    /**
     * For readInto, primary is the destination buffer and secondary a one-element offset array;
     * the caller keeps the same array, so it sees the advanced position.
     */
    constructor(queue: QueueStore, buffer: ByteArray, position: IntArray){

        this.kind = 10

        this.tertiary = queue

        this.primary = buffer

        this.secondary = position
    }

    /**
     * Here primary holds the pool, secondary the parsers and tertiary the wrapped descriptor; the
     * else branches of decodeBitmap and getImageType read this layout.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: List<ImageHeaderParser>, byteArrayPool: ArrayPool){

        this.kind = 3

        com.bumptech.glide.d_2.f(byteArrayPool)

        this.primary = byteArrayPool

        com.bumptech.glide.d_2.f(parsers)

        this.secondary = parsers

        this.tertiary = com.bumptech.glide.load.data.n_2(descriptor)
    }

    /**
     * Unlike kind 3, the pool goes to secondary and the parsers to tertiary, while primary wraps
     * the input with the pool; the kind 2 branches rely on this order.
     */
    constructor(byteArrayPool: ArrayPool,input: InputStream,parsers: List<ImageHeaderParser>){

        this.kind = 2

        com.bumptech.glide.d_2.f(byteArrayPool)

        this.secondary = byteArrayPool

        com.bumptech.glide.d_2.f(parsers)

        this.tertiary = parsers

        this.primary = com.bumptech.glide.load.data.n_2(input,byteArrayPool)
    }

    constructor(url: String?, requestFactory: RequestFactory?) : this(url, requestFactory, 0)

    /**
     * Flags are ignored; primary keeps the URL for log messages and tertiary keeps the logger that
     * parseSettingsResponse casts to.
     */
    constructor(url: String?, requestFactory: RequestFactory?, flags: Int){

        val logger = Logger.DEFAULT

        this.kind = 13

        if (url == null) {

            throw IllegalArgumentException("url must not be null.")
        }

        this.tertiary = logger

        this.secondary = requestFactory

        this.primary = url
    }

    /**
     * For executeGet, secondary holds the query parameters and tertiary starts as an empty header
     * map that putHeader fills.
     */
    constructor(url: String?, params: HashMap<String, String?>?){

        this.kind = 12

        this.primary = url

        this.secondary = params

        this.tertiary = HashMap<String, String>()
    }

    // 检测开发平台：Unity 或 Flutter
    constructor(contextHolder: ContextHolder){

        // Afterwards primary holds the detected platform name or null, and secondary holds a
        // version only in the resource case; the early returns skip logging unless verbose logging
        // is enabled.
        this.kind = 9

        this.tertiary = contextHolder

        val resourceId = CommonUtils.getResourceId(contextHolder.context as Context, "com.google.firebase.crashlytics.unity_version", "string")

        val text: String

        // A nonzero id means the version resource exists, and it takes priority over the asset
        // probe.
        if (resourceId != 0) {

            this.primary = "Unity"

            this.secondary = (contextHolder.context as Context).resources.getString(resourceId)

            text = "Unity Editor version is: " + this.secondary as String?

            if (!Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {

                return
            }

        } else {

            // Opening the asset only tests that it exists: the stream is closed at once, and an
            // IOException counts as absent.
            val hasFlutterAssets: Boolean = if ((contextHolder.context as Context).assets != null) {

                try {

                    val stream: InputStream? = (contextHolder.context as Context).assets.open("flutter_assets/NOTICES.Z")

                    stream?.close()

                    true

                } catch (e: IOException) {

                    false
                }

            } else {

                false
            }

            // With neither marker found, both slots are cleared and nothing is logged.
            if (!hasFlutterAssets) {

                this.primary = null

                this.secondary = null

                return
            }

            this.primary = "Flutter"

            this.secondary = null

            if (!Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {

                return
            }

            text = "Development platform is: Flutter"
        }

        Log.v("FirebaseCrashlytics", text, null)
    }

    constructor(contextHolder: ContextHolder, flags: Int) : this(contextHolder)

    //region event_upload_manager
    constructor(eventUploadManager: EventUploadManager){
        // Here primary is a private lock object and secondary the handler on a new background
        // thread's looper.
        this.kind = 0

        this.tertiary = eventUploadManager

        this.primary = Any()

        val thread = HandlerThread("DT.AnalyticsMessagesWorker", 1)

        // The thread must be started before its looper is read; otherwise the handler has no
        // looper.
        thread.start()

        this.secondary = WorkerHandler(this,thread.looper)
    }

    fun sendMessage(message:Message){
        // Both send methods lock on primary, so it must be the worker constructor's lock object; a
        // null handler slot means the message is logged and dropped.
        synchronized(primary!!){
            val handler = secondary as Handler?
            if (handler != null) {
                handler.sendMessage(message)
            } else {
                CyreLioLogger.log("CyreLio", Log.INFO, "Dead worker dropping a message: ${message.what}")
            }
        }
    }

    fun sendMessageDelayedIfAbsent(message:Message,delay:Long){

        synchronized(primary!!){

            val handler = secondary as Handler?

            if (handler == null) {

                CyreLioLogger.log("CyreLio", Log.INFO, "Dead worker dropping a message: ${message.what}")

            } else if(!handler.hasMessages(message.what)) {

                // A queued message with the same what suppresses this one. For example, calls at 0
                // ms and 300 ms with a 1000 ms delay queue one message, and the second call is
                // discarded.
                handler.sendMessageDelayed(message, delay)
            }

        }
    }
    //endregion

    fun buildNativeInfo(): NativeInfo {

        // Collects the name of every null slot so one exception lists them all; for example, null
        // primary and tertiary give "Missing required properties: arch buildId".
        var missing = ""

        if (primary == null) {

            missing += " arch"
        }
        if (secondary == null) {

            missing += " libraryName"
        }
        if (tertiary == null) {

            missing += " buildId"
        }
        if (missing.isNotEmpty()) {

            throw IllegalStateException("Missing required properties:$missing")
        }

        return NativeInfo((primary as String),(secondary as String),(tertiary as String))
    }

    //region install session
    fun buildTokenResult():TokenResultValue{
        // Only the timestamp in secondary is checked; a null primary or tertiary passes through as
        // null.
        var missing = ""
        if (secondary as Long? == null) {
            missing += " tokenExpirationTimestamp"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return TokenResultValue(primary as String?,(secondary as Long?)!!, tertiary as ResponseCode?)
    }

    fun buildSchedule():Schedule{
        // All three slots are required: two Long values and a Set; a missing one is named in the
        // exception before any cast runs.
        var missing: String = ""
        if (primary == null) {
            missing += " delta"
        }
        if (secondary == null) {
            missing += " maxAllowedDelay"
        }
        if (tertiary as Set<*>? == null) {
            missing += " flags"
        }
        if (missing.isNotEmpty()) {
            throw java.lang.IllegalStateException("Missing required properties:$missing")
        }
        return Schedule((primary as Long?)!!, (secondary as Long?)!!, (tertiary as Set<*>?)!!)
    }
    //endregion

    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {

        // Kind 2 decodes from the buffered stream; every other kind is treated as the descriptor
        // form and decodes from tertiary's file descriptor.
        return when (kind) {

            2 -> {

                val stream = (this.primary as com.bumptech.glide.load.data.n_2).b as RecyclableBufferedInputStream

                // Resetting returns the stream to its mark, so bytes consumed by earlier reads are
                // decoded again.
                stream.reset()

                BitmapFactory.decodeStream(stream, null, options)
            }

            else -> BitmapFactory.decodeFileDescriptor(
                (this.tertiary as com.bumptech.glide.load.data.n_2).a().fileDescriptor,
                null, options)
        }
    }

    /**
     * Bitmap drawables are wrapped as a resource backed by primary's pool and passed to the
     * secondary transcoder, animated drawables go whole to the tertiary transcoder, and anything
     * else yields null.
     */
    override fun transcode(resource: Resource<Drawable>, options: Options): Resource<Any>? {               //转码器->转码

        val drawable: Drawable = resource.get()

        return if (drawable is BitmapDrawable) {

            this.secondary!!.let {

                (it as ResourceTranscoder<Bitmap,Any>).transcode(
                    BitmapResource.obtain(drawable.bitmap,this.primary as BitmapPool? ),
                    options)
            }

        } else if (drawable is GifDrawable) {                           //转换动画gif图片

            this.tertiary!!.let {

                (it as ResourceTranscoder<Drawable,Any>).transcode(resource, options)
            }

        } else {                                                                                //否则为空

            null
        }
    }

    @Throws(IOException::class)
    override fun readInto(reader: ByteSource, count: Int){

        // Reads count bytes into the buffer at secondary[0], then advances that offset; for
        // example, offset 16 with count 8 fills bytes 16 to 23 and leaves 24. The reader is closed
        // even when the read throws, and in that case the offset stays unchanged.
        try {

            reader.read(this.primary as ByteArray,(this.secondary as IntArray)[0],count)

            (this.secondary as IntArray)[0]+=count

        } finally {

            reader.close()
        }
    }

    override fun provide(): Any{

        // Both providers are invoked on every call; a null context reached through tertiary throws
        // NullPointerException.
        val store = (this.primary as Provider<Any>).provide()

        (this.secondary as Provider<Any>).provide() as com.google.android.play.core.appupdate.d_2

        val context: Context = (this.tertiary as com.google.android.play.core.appupdate.g_2).a.a
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

        return com.google.android.play.core.appupdate.f_2(store as com.google.android.play.core.appupdate.i_2, context)
    }

    @Throws(IOException::class)
    fun executeGet(): HttpResult {

        //运行请求

        com.google.firebase.crashlytics.internal.concurrency.a.b()

        var result: String? = null

        var inputStream: InputStream? = null

        var httpsURLConnection: HttpsURLConnection? = null

        var statusCode = 0

        // Whatever fails, the finally block closes the stream and disconnects before the exception
        // reaches the caller; result stays null if there is no input stream.
        try{

            val url = (this.primary as String)

            val params = (this.secondary as Map<*, *>)

            //拼接query部分，得到完整的url

            val urlWithQuery = appendQuery(url, params)

            val text = "GET Request URL: $urlWithQuery"

            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE))
                android.util.Log.v("FirebaseCrashlytics", text, null)

            httpsURLConnection = URL( urlWithQuery  ).openConnection() as HttpsURLConnection      //请求

            //读取超时

            httpsURLConnection.setReadTimeout(10*1000)

            //连接超时

            httpsURLConnection.setConnectTimeout(10*1000)

            //get请求

            httpsURLConnection.setRequestMethod("GET")

            // 添加 headers

            for ((key, value) in this.tertiary as Map<*, *>){

                // Headers come from tertiary, so applyHeaders must run before this call for them
                // to be sent.
                httpsURLConnection.addRequestProperty(key as String?, value as String?)
            }

            // 连接

            httpsURLConnection.connect()

            // For error statuses, getInputStream throws IOException, so those responses surface as
            // exceptions rather than as an HttpResult.
            statusCode = httpsURLConnection.responseCode

            inputStream = httpsURLConnection.getInputStream()

            if(null != inputStream){

                val reader:BufferedReader   = BufferedReader(InputStreamReader(inputStream,"UTF-8"))

                var charArray = CharArray(8*1024)

                var charsRead = -1

                val builder = StringBuilder()

                // Only charsRead chars are appended because the last chunk is usually shorter than
                // 8 KiB.
                while ( reader.read(charArray).also{charsRead = it} != -1 ){

                    builder.append(charArray,0 ,charsRead)
                }

                result = builder.toString()
            }

        }finally {

            inputStream?.close()

            httpsURLConnection?.disconnect()
        }

        return HttpResult(statusCode, result)
    }

    fun parseSettingsResponse(response: HttpResult): JSONObject? {

        // Expects the response-parsing form, with tertiary as the logger and primary as the URL
        // quoted in messages.
        val logger = this.tertiary as Logger

        val code = response.code

        logger.debug("Settings response code was: $code")

        var json: JSONObject? = null

        // Only 200 to 203 are parsed; any other code, such as 204 or 404, is logged as an error
        // and yields null.
        if (code == 200 || code == 201 || code == 202 || code == 203) {

            val body = response.body

            // A body that fails to parse is logged together with the URL and yields null.
            try {

                json = JSONObject(body)

            } catch (e: Exception) {

                (this.tertiary as Logger).warn("Failed to parse settings JSON from " + this.primary as String?, e)

                (this.tertiary as Logger).warn("Settings response $body", null)
            }

        } else {

            (this.tertiary as Logger).error("Settings request failed; (status: $code) from " + this.primary as String?, null)
        }

        return json
    }

    @Throws(IOException::class)
    fun getImageType(): ImageType {

        // Kind 2 resets the stream and hands pool, stream and parsers to one call. Other kinds try
        // each parser in list order on a fresh stream over the descriptor and return the first
        // type that is not UNKNOWN, or UNKNOWN if no parser finds one or the list is empty.
        when (kind) {

            2 -> {

                val parsers = this.tertiary as List<ImageHeaderParser>

                val stream = (this.primary as com.bumptech.glide.load.data.n_2).b as RecyclableBufferedInputStream

                stream.reset()

                return com.bumptech.glide.d_2.n(this.secondary as ArrayPool?, stream, parsers)
            }

            else -> {

                val parsers = this.secondary as List<ImageHeaderParser>

                val rewinder = this.tertiary as com.bumptech.glide.load.data.n_2

                val byteArrayPool = this.primary as ArrayPool?

                for (parser in parsers) {

                    var imageReader: RecyclableBufferedInputStream? = null

                    // Each attempt closes its stream and calls a() on the wrapper whether the
                    // parser returns or throws; close errors are ignored, and a parser exception
                    // ends the loop.
                    val type = try {

                        imageReader = RecyclableBufferedInputStream(
                            FileInputStream(rewinder.a().fileDescriptor),
                            byteArrayPool
                        )

                        parser.getType(imageReader)

                    } catch (e: Throwable) {

                        try {
                            imageReader?.close()
                        } catch (ignored: IOException) {
                        }

                        rewinder.a()

                        throw e
                    }

                    try {
                        imageReader?.close()
                    } catch (ignored: IOException) {
                    }

                    rewinder.a()

                    if (type != ImageType.UNKNOWN) {

                        return type
                    }
                }

                return ImageType.UNKNOWN
            }
        }
    }

    @Throws(IOException::class)
    fun setValue(any: Any?, byteArray: ByteArrayOutputStream) {

        // primary and secondary are class-keyed maps and tertiary an encoder; all three go into a
        // context that writes to byteArray.
        val map: MutableMap<Class<*>,Any>? = primary as MutableMap<Class<*>,Any>?

        val context = ObjectEncoderContext(byteArray,
            map,(secondary as MutableMap<Class< * >,Any>?),
            tertiary as ObjectEncoder?
        )

        // A null value writes nothing, but the context is still built first.
        if (any == null) {
            return
        }

        // Lookup uses the exact runtime class, so a subclass without its own entry throws
        // EncodingException; primary must be non-null here.
        val objectEncoder = map!!.get(any.javaClass) as ObjectEncoder?

        if (objectEncoder != null) {
            objectEncoder.encode(any, context)
            return
        }

        throw EncodingException("No encoder for " + any.javaClass)
    }

    companion object {

        /**
         * Fills tertiary's header map, so the holder must be in the request form; fields that are
         * null add no header.
         */
        @JvmStatic
        fun applyHeaders(holder: MultiTypeHolder, request: SettingsRequest) {

            putHeader(holder, "X-CRASHLYTICS-GOOGLE-APP-ID", request.googleAppId)

            putHeader(holder, "X-CRASHLYTICS-API-CLIENT-TYPE", "android")

            putHeader(holder, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.3.0")

            putHeader(holder, "Accept", "application/json")

            putHeader(holder, "X-CRASHLYTICS-DEVICE-MODEL", request.deviceModel)

            putHeader(holder, "X-CRASHLYTICS-OS-BUILD-VERSION", request.osBuildVersion)

            putHeader(holder, "X-CRASHLYTICS-OS-DISPLAY-VERSION", request.osDisplayVersion)

            putHeader(holder, "X-CRASHLYTICS-INSTALLATION-ID", (request.installIdProvider as IdManager).getInstallIds().installationId)
        }

        @JvmStatic
        fun putHeader(holder: MultiTypeHolder, key: String, value: String?) {

            // A null value adds nothing, and a repeated key overwrites the earlier value.
            if (value != null) {

                (holder.tertiary as MutableMap<String, String>).put(key, value)
            }
        }

        // 值为 null 时写入空串，否则进行 URL 编码
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun appendQuery(url: String, params: Map<*, *>): String {

            // Keys are appended as given and values URL-encoded as UTF-8 in map order, with a null
            // value giving a bare key=.
            val builder = StringBuilder()

            val iterator = params.entries.iterator()

            var entry = iterator.next()

            builder.append(entry.key as String?)

            builder.append("=")

            builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String?, "UTF-8") else "")

            while (iterator.hasNext()) {

                entry = iterator.next()

                builder.append("&")

                builder.append(entry.key as String?)

                builder.append("=")

                builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String?, "UTF-8") else "")
            }

            val query = builder.toString()

            if (query.isEmpty()) {

                return url
            }

            // Joins with & when a ? is present, adding no extra & after a trailing one; for
            // example, base with {a: "x y"} gives base?a=x+y, and base?z=1 gives base?z=1&a=x+y.
            if (url.contains("?")) {

                return url + (if (!url.endsWith("&")) "&$query" else query)
            }

            return "$url?$query"
        }

        @JvmStatic
        fun buildQueryParams(request: SettingsRequest): HashMap<String, String?> {

            // Both version keys are always present, and a null value becomes an empty value in
            // appendQuery; source becomes its decimal string, and instance is added only when
            // non-empty.
            val map = HashMap<String, String?>()

            map["build_version"] = request.buildVersion

            map["display_version"] = request.displayVersion

            map["source"] = Integer.toString(request.source)

            val instanceId = request.instanceId

            if (!TextUtils.isEmpty(instanceId)) {

                map["instance"] = instanceId
            }

            return map
        }
    }

}
