/*
 * Reads the app's own version code and name from the package manager, falling back to -1 or an
 * empty string when the context is null or the lookup throws, and lists the running processes that
 * share the app's uid. The functions are independent of each other; the version lookups share
 * DEFAULT_CODE as the flags argument to getPackageInfo.
 */
package app.device.info

import android.app.ActivityManager
import android.content.Context
import app.cyrelio.core.CyreLioLogger
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.google.firebase.sessions.r_2

/**
 * desc: 包信息工具类
 */
object AppInfoUtils {

    val serviceProbe = AppConfigHelper(19)
    /**
     * Passed as the getPackageInfo flags, so no optional package details are requested.
     */
    const val DEFAULT_CODE = 0

    fun getVersionCode(context: Context?): Int {
        if (context == null) {
            return -1
        }
        return try {
            context.packageManager.getPackageInfo(context.packageName, DEFAULT_CODE)?.versionCode ?: -1
        } catch (e: Exception) {
            CyreLioLogger.e(e)
            -1
        }
    }

    fun getVersionName(context: Context?): String {
        if (context == null) {
            return ""
        }
        return try {
            context.packageManager.getPackageInfo(context.packageName, DEFAULT_CODE)?.versionName ?: ""
        } catch (e: Exception) {
            CyreLioLogger.e(e)
            ""
        }
    }

    /**
     * 获取当前应用程序的进程
     */
    fun getAppProcesses(context: Context): ArrayList<r_2> {
        val applicationUid = context.applicationInfo.uid
        val applicationProcessName = context.applicationInfo.processName
        val svcMan = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // runningAppProcesses can be null, and an empty list is used instead, so the result is
        // then empty rather than an error.
        val runProcInfos = (svcMan?.runningAppProcesses ?: listOf()).toMutableList()
        val appProcInfos = mutableListOf<ActivityManager.RunningAppProcessInfo>()
        runProcInfos.forEach { proc ->
            if (proc.uid == applicationUid) {
                appProcInfos.add(proc)
            }
        }
        // The last r_2 argument is true only for the process whose name matches the application's
        // main process name.
        return ArrayList(appProcInfos.map { proc ->
            r_2(
                proc.pid,
                proc.importance,
                proc.processName,
                proc.processName == applicationProcessName
            )
        })
    }

}
