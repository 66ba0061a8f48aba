/*
 * Runs SDK startup from a lazily created single instance and exposes static reads of the preset
 * property store. startInit sets up the config repository and property stores, reads the default
 * WebView user agent, loads super properties, prepares ids and tracks app install. It then queues
 * an id task and registers lifecycle monitoring through the task queue. encodeId hashes input with
 * a salt and queues dispatch of non-empty results, and dispatchDtId posts dispatch onto the main
 * thread.
 */
package app.init

import ai.cyrelio.quality.DbWriteAction
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebSettings
import app.analytics.AnalyticsLogger
import app.config.ConfigHolder
import app.core.AppLifecycleTracker
import app.cyrelio.core.DeviceInfoHelper
import app.core.LifecycleTrackerHolder
import app.cyrelio.core.PresetPropManager
import app.core.SdkLogger
import app.cyrelio.core.Sha1Hasher
import app.cyrelio.core.SuperPropertyManager
import app.env.AppReporter
import app.monitor.MonitorTask
import app.monitor.TaskQueueProvider
import app.report.ErrorReporter
import app.report.LogConfig
import app.storage.ConfigRepository
import kotlinx.coroutines.a0_2
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * SDK 初始化
 */
class SdkInit {

    var startTime = 0L
    val pendingTasks = ConcurrentLinkedQueue<Runnable>()
    var configRepository: ConfigRepository? = null
    var ready = false
    var lastTimestamp: Long = 0L

    companion object {
        @JvmField
        val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SdkInit()
        }

        @JvmStatic
        fun getDefaultParams(): Map<String, Any> {
            // Yields an empty map when the store or its eventProperties is null.
            return PresetPropManager.propertyStore?.eventProperties?.entries ?: emptyMap()
        }

        @JvmStatic
        fun getDtId(): String {
            // A missing or empty #dt_id gives an empty string, so callers never receive null.
            return (getParams()["#dt_id"] as String?)?.takeIf { it.isNotEmpty() } ?: ""
        }

        @JvmStatic
        fun getParams(): Map<String, Any> {
            return PresetPropManager.propertyStore?.commonProps?.entries.orEmpty()
        }
    }

    /**
     * One try wraps every step, so the first Exception is logged and all later steps are skipped.
     * The repository must be created before getIdsIfNeeded, which receives it.
     */
    suspend fun startInit(context: Context, config: ConfigHolder) {
        try {
            // 初始化本地事实源
            configRepository = ConfigRepository.getInstance(context)

            // 初始化属性存储
            PresetPropManager.initialize(context)
            // 获取默认 UserAgent，失败时置空
            DeviceInfoHelper.userAgent = try {
                // This call can throw, in which case the user agent becomes an empty string and
                // startup continues.
                WebSettings.getDefaultUserAgent(context)
            } catch (e: Exception) {
                ""
            }
            // 加载超级属性
            SuperPropertyManager.loadSuperProperties()
            // 生成缓存id
            DeviceInfoHelper.getIdsIfNeeded(context, configRepository)
            // 上报AutoTrack of AppInstall
            DeviceInfoHelper.trackAutoAppInstall(context)

            // Start timestamp for the dt id step, paired with GETDTIDEND in dispatchDtId.
            LogConfig.log(DbWriteAction.GETDTIDBEGIN, System.currentTimeMillis())
            TaskQueueProvider.getInstance().post(IdInitTask(2, this, context))
            // Looper.prepare throws if the thread already has a looper, so it is only called when
            // none exists.
            if (Looper.myLooper() == null) {
                Looper.prepare()
            }
            a0_2.b()

            // 应用生命周期注册
            registerApplication(context)
        } catch (ex: Exception) {
            SdkLogger.e(ex)
        }
    }

    /**
     * For example, "abc" is hashed as "abc+" followed by the salt. Empty input returns "" without
     * hashing or queueing, and any exception is reported with code 1004 and returns "".
     */
    fun encodeId(data: String): String {
        try {
            if (data.isEmpty()) {
                return ""
            }

            val source = "$data+${AnalyticsLogger.getInstance().salt}"

            val dtId = Sha1Hasher.instance.hash(source)
            if (dtId.isNotEmpty()) {
                TaskQueueProvider.getInstance().post(IdDispatchTask(this, dtId, 1))
            }
            return dtId

        } catch (e: Exception) {
            ErrorReporter.reportError(
                AppReporter.current(), 1004, e.message,
                "throw exception when sdk init "
            )
            return ""
        }
    }

    /**
     * Posting to the main looper makes dispatch run on the main thread whichever thread calls
     * this.
     */
    fun dispatchDtId(dtId: String) {
        LogConfig.log(DbWriteAction.GETDTIDEND, System.currentTimeMillis())
        // 在主线程派发 id
        Handler(Looper.getMainLooper()).post(IdDispatchTask(this, dtId, 0))
    }

    fun registerApplication(context: Context) {
        val application = context.applicationContext as Application
        val wrappedListener = LifecycleListener(this)
        // The tracker's application is set before the monitor task is queued, so registration runs
        // later on the task queue.
        AppLifecycleTracker.application = application
        val tracker = LifecycleTrackerHolder.instance
        TaskQueueProvider.getInstance().post(MonitorTask(1, tracker, wrappedListener))
    }
}
