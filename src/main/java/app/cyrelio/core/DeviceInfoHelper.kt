/*
 * Gathers device, app, locale, carrier, screen and network facts into the property store returned
 * by PropertyStoreFactory[context], and checks caller-supplied event properties. collectDeviceInfo
 * writes most facts twice: under a plain key in eventProperties and under an "#active_" key in
 * activeUserProperties. collectIdentifiers suspends while it awaits the account and dt id jobs,
 * then fills commonProps. Every write goes through PropertyMap.put, so disabled keys are dropped
 * and a null value removes its key. validateProperties touches no store and stops at the first bad
 * key or value.
 */
package app.cyrelio.core

import ai.cyrelio.analytics.data.GetAccountIdCoroutine
import ai.cyrelio.analytics.data.GetDtIdCoroutine
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.WindowManager
import androidx.core.os.ConfigurationCompat
import app.device.info.AppInfoUtils
import app.monitor.Coordinator
import app.storage.ConfigRepository
import app.task2.CoroutineUtils
import com.bumptech.glide.e_2
import config.AnalyticsLogger
import kotlinx.coroutines.a0_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import preset.PropertyStoreFactory
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

internal object DeviceInfoHelper {
    /**
     * The key must start with a letter, followed by up to 49 letters, digits, '_' or '#', so the
     * longest valid key has 50 characters. It is used with matches(), so the whole key must fit.
     */
    val propertyKeyPattern = Pattern.compile(
        "^[a-zA-Z][a-zA-Z\\d_#]{0,49}",
        Pattern.CASE_INSENSITIVE,
    )

    /**
     * User agent reported as #active_user_agent
     */
    var userAgent: String = ""

    /**
     * Reads each fact and writes it straight into the cached maps, so a repeated call overwrites
     * earlier values. A fact that comes out empty, such as a missing carrier code, is skipped and
     * leaves any earlier value in place.
     */
    fun collectDeviceInfo(context: Context) {
        val cachedProperties = PropertyStoreFactory[context]
        val bundleId = e_2.e(context)
        val cachedActiveUserProperties = cachedProperties.activeUserProperties
        cachedActiveUserProperties.put("#active_bundle_id", bundleId)

        // Simulator check: qemu kernel or x86 ABI
        var isSimulator = false
        val knownManufacturers = KnownManufacturers.names
        // The result of a0_2.a("ro.kernel.qemu") equal to "1" marks a simulator at once; otherwise
        // the CPU ABI property is checked for "x86".
        val isQemuKernel = a0_2.a("ro.kernel.qemu") == "1"
        if (!isQemuKernel) {
            val abi = a0_2.a("ro.product.cpu.abi")
            if (!TextUtils.isEmpty(abi) && abi != null && abi.contains("x86")) {
                isSimulator = true
            }
        } else {
            isSimulator = true
        }

        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkOperator = telephonyManager.networkOperator
        var mccString = ""
        if (!TextUtils.isEmpty(networkOperator)) {
            // The first three characters of the operator code become the MCC. For example,
            // "310260" gives "310", and the MNC step below gives "260".
            mccString = networkOperator.substring(0, 3)
        }

        val cachedPresetProperties = cachedProperties.eventProperties
        if (mccString.isNotEmpty()) {
            cachedPresetProperties.put("#mcc", mccString)
            cachedActiveUserProperties.put("#active_mcc", mccString)
        }

        val networkOperator2 = telephonyManager.networkOperator
        var mncString = ""
        if (!TextUtils.isEmpty(networkOperator2)) {
            mncString = networkOperator2.substring(3)
        }

        if (mncString.isNotEmpty()) {
            cachedPresetProperties.put("#mnc", mncString)
            cachedActiveUserProperties.put("#active_mnc", mncString)
        }

        val localCode = run {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var simCountryIso = telephonyManager.simCountryIso
            // When the SIM reports no country, the system configuration's first locale is used
            // instead. If reading that throws, the default locale is used.
            if (TextUtils.isEmpty(simCountryIso)) {
                simCountryIso =
                    try {
                        ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
                    } catch (e: Exception) {
                        Locale.getDefault()
                    }.country
            }
            if (!TextUtils.isEmpty(simCountryIso)) {
                // The code is upper-cased with Locale.US so the result does not depend on the
                // device locale, e.g. "us" becomes "US".
                simCountryIso!!.uppercase(Locale.US)
            } else ""
        }
        if (localCode.isNotEmpty()) {
            cachedPresetProperties.put("#os_country_code", localCode)
            cachedActiveUserProperties.put("#active_os_country_code", localCode)
        }

        val localLang = Locale.getDefault().language
        cachedPresetProperties.put("#os_lang_code", localLang)
        cachedActiveUserProperties.put("#active_os_lang_code", localLang)

        // This stores whatever userAgent holds at call time, which is "" by default, so the field
        // must be set before this call for a real value to be reported.
        cachedActiveUserProperties.put("#active_user_agent", userAgent)

        // Application Version Number
        val versionCode = AppInfoUtils.getVersionCode(context)
        cachedPresetProperties.put("#app_version_code", versionCode)
        cachedActiveUserProperties.put("#active_app_version_code", versionCode)

        // Application version Name
        val versionName = AppInfoUtils.getVersionName(context)
        cachedPresetProperties.put("#app_version_name", versionName)
        cachedActiveUserProperties.put("#active_app_version_name", versionName)

        // SDK type
        val sdkTypeSource = AnalyticsLogger.get().commonProperties
        // A "#sdk_type" entry in the logger's common properties overrides the "Android" default.
        // The version below uses the same lookup with its own fallback.
        val sdkType = if (sdkTypeSource != null && sdkTypeSource.has("#sdk_type")) {
            sdkTypeSource.getString("#sdk_type")
        } else {
            "Android"
        }
        cachedPresetProperties.put("#sdk_type", sdkType)
        cachedActiveUserProperties.put("#active_sdk_type", sdkType)

        // SDK version name
        val sdkVersionSource = AnalyticsLogger.get().commonProperties
        val sdkVersion = if (sdkVersionSource != null && sdkVersionSource.has("#sdk_version_name")) {
            sdkVersionSource.getString("#sdk_version_name")
        } else {
            "3.1.0"
        }
        cachedPresetProperties.put("#sdk_version_name", sdkVersion)
        cachedActiveUserProperties.put("#active_sdk_version_name", sdkVersion)

        cachedPresetProperties.put("#os", "Android")
        cachedActiveUserProperties.put("#active_os", "Android")

        // Operating System Version Name
        val systemBuildVersion = Build.VERSION.RELEASE ?: "UNKNOWN"
        cachedPresetProperties.put("#os_version_name", systemBuildVersion)
        cachedActiveUserProperties.put("#active_os_version_name", systemBuildVersion)

        // Operating System Version Code
        val systemBuildVersionCode = Build.VERSION.SDK_INT
        cachedPresetProperties.put("#os_version_code", systemBuildVersionCode)
        cachedActiveUserProperties.put("#active_os_version_code", systemBuildVersionCode)

        // Device Manufacturer
        var manufacturer = Build.MANUFACTURER?.trim { it <= ' ' } ?: "UNKNOWN"
        try {
            if (!TextUtils.isEmpty(manufacturer)) {
                // A trimmed manufacturer that matches an entry of KnownManufacturers.names,
                // ignoring case, takes that entry's spelling. The loop stops at the first match,
                // and an exception here keeps the trimmed value.
                for (km in knownManufacturers) {
                    if (km.equals(manufacturer, ignoreCase = true)) {
                        manufacturer = km
                        break
                    }
                }
            }
        } catch (e: Exception) {
            CyreLioLogger.logException(e)
        }
        cachedPresetProperties.put("#device_manufacturer", manufacturer)
        cachedActiveUserProperties.put("#active_device_manufacturer", manufacturer)

        // Device Brand
        var brand = Build.BRAND
        // The brand and the model below are trimmed, and an empty value becomes "UNKNOWN".
        // Build.DEVICE is stored as it is.
        brand = if (!TextUtils.isEmpty(brand)) brand.trim { it <= ' ' } else "UNKNOWN"
        cachedPresetProperties.put("#device_brand", brand)
        cachedActiveUserProperties.put("#active_device_brand", brand)

        //Device Name
        val buildDevice = Build.DEVICE
        cachedPresetProperties.put("#build_device", buildDevice)
        cachedActiveUserProperties.put("#active_build_device", buildDevice)

        // Device Model
        var model = Build.MODEL
        model = if (!TextUtils.isEmpty(model)) model.trim { it <= ' ' } else "UNKNOWN"
        cachedPresetProperties.put("#device_model", model)
        cachedActiveUserProperties.put("#active_device_model", model)

        // Screen height and width, in the display's natural orientation
        val screenSize = IntArray(2)
        try {
            val windowManager =
                context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val defaultDisplay = windowManager.defaultDisplay
            val displayRotation = defaultDisplay.rotation
            val currentDisplay = Point()
            defaultDisplay.getRealSize(currentDisplay)
            val x: Int = currentDisplay.x
            val y: Int = currentDisplay.y
            // At ROTATION_90 or ROTATION_270 the axes are swapped, so the natural orientation is
            // reported. For example, a real size of 2400x1080 at ROTATION_90 gives width 1080 and
            // height 2400.
            screenSize[0] = if (displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_180) x else y
            screenSize[1] = if (displayRotation == Surface.ROTATION_0 || displayRotation == Surface.ROTATION_180) y else x
        } catch (e: java.lang.Exception) {
            // If the display lookup throws, the display metrics are used as they are, with no
            // rotation handling. Without resources both sizes stay 0.
            if (context.resources != null) {
                val displayMetrics = context.resources.displayMetrics
                screenSize[0] = displayMetrics.widthPixels
                screenSize[1] = displayMetrics.heightPixels
            }
        }

        val screenWidth = screenSize[0]
        cachedPresetProperties.put("#screen_width", screenWidth)
        cachedActiveUserProperties.put("#active_screen_width", screenWidth)

        val screenHeight = screenSize[1]
        cachedPresetProperties.put("#screen_height", screenHeight)
        cachedActiveUserProperties.put("#active_screen_height", screenHeight)

        // Network type
        val appContext = context.applicationContext as Application
        val status = e_2.f(appContext)
        val networkType = e_2.d(status)
        cachedPresetProperties.put("#network_type", networkType)
        cachedActiveUserProperties.put("#active_network_type", networkType)

        // Simulator
        cachedPresetProperties.put("#simulator", isSimulator)
        cachedActiveUserProperties.put("#active_simulator", isSimulator)

        // Calculate offset according to the time zone
        val now = Date()
        // The offset in milliseconds is divided by 3,600,000 to get hours as a double. For
        // example, 19,800,000 ms gives 5.5. Only eventProperties receives it.
        val offset = TimeZone.getDefault().getOffset(now.time) / (1000.0 * 60.0 * 60.0)
        cachedPresetProperties.put("#zone_offset", offset)

        // Memory and storage usage are written only to activeUserProperties.
        val memoryUsed = UsageStats.memoryUsed(context)
        cachedActiveUserProperties.put("#active_memory_used", memoryUsed)

        val storageUsed = UsageStats.storageUsed(context)
        cachedActiveUserProperties.put("#active_storage_used", storageUsed)
    }

    /**
     * Check if the event meets the Rules。
     *
     * @param properties Custom event properties
     * @return If the check passes return true
     */
    fun validateProperties(properties: JSONObject?): Boolean {
        // No properties counts as valid.
        if (properties == null) {
            return true
        }
        // Keys are checked in iteration order, and the first failure logs an error and returns
        // false.
        val propertyIterator = properties.keys()
        while (propertyIterator.hasNext()) {
            val key = propertyIterator.next()
            if (key.isEmpty()) {
                CyreLioLogger.log(
                    "DT.EventUtils", Log.ERROR,
                    "Empty property name is not allowed."
                )
                return false
            }
            // The "#" and "$" prefixes are refused for caller keys, whatever the pattern below
            // would accept.
            if (key.startsWith("#") || key.startsWith("$")) {
                CyreLioLogger.logMessage(
                    " property name [" + key + "] start with # or $ is not allowed.",
                    Log.ERROR
                )
                return false
            }
            if (!propertyKeyPattern.matcher(key).matches()) {
                CyreLioLogger.log(
                    "DT.EventUtils", Log.ERROR,
                    "Property name [$key] is not valid. The property KEY must be string that starts with English letter, and contains letter, number, and '_'. The max length of the property KEY is 50. "
                )
                return false
            }
            try {
                // Accepted values are String, Number, Boolean, Date, JSONArray, JSONObject and
                // JSONObject.NULL. Any other type fails.
                val value = properties[key]
                // JSONObject.NULL equals null and is accepted
                if ((
                    value !is String && value !is Number
                        && value !is Boolean
                        && value !is Date && value !is JSONArray
                        && value !is JSONObject
                        && !value.equals(null)
                    )
                ) {
                    CyreLioLogger.log(
                        "DT.EventUtils", Log.ERROR,
                        "Property value must be type String, Number, Boolean, Date, JSONObject or JSONArray. Invalid pair: \"$key\" = $value, type of value: " + value?.javaClass
                    )
                    return false
                } else if (value is Number) {
                    val numberValue = value.toDouble()
                    val maxValue = 9.999999999999998E12
                    // Numbers are compared as doubles against ±maxValue. For example, 1.0E13 is
                    // rejected, while -9.0E12 passes.
                    if ((numberValue > maxValue) || (numberValue < -maxValue)) {
                        CyreLioLogger.log(
                            "DT.EventUtils", Log.ERROR,
                            "The number value [$value] is invalid."
                        )
                        return false
                    }
                }
            } catch (unexpected: JSONException) {
                // A JSONException while reading a value makes the whole check fail.
                CyreLioLogger.log(
                    "DT.EventUtils", Log.ERROR, "Unexpected parameters.$unexpected"
                )
                return false
            } // Finish of valueChecks
        } // Finish of propertyIterator
        return true
    }

    /**
     * Runs its two repository jobs one after the other, awaiting each on the Coordinator.
     * commonProps is written in place as each value arrives.
     */
    suspend fun collectIdentifiers(context: Context, repository: ConfigRepository?) {
        val cachedProperties = PropertyStoreFactory[context]
        val commonProperties = cachedProperties.commonProps
        // With no repository, acid is null, and the put below removes any earlier "#acid" instead
        // of storing a value.
        val acid = repository?.let { CoroutineUtils.createAsyncBlock(
            Coordinator.get(), GetAccountIdCoroutine(it, null)).deferred.await() }
        commonProperties.put("#acid", acid)

        val bundleId = e_2.e(context)
        commonProperties.put("#bundle_id", bundleId)

        val appId = AnalyticsLogger.get().appId
        commonProperties.put("#app_id", appId)

        // "#debug" is only ever set to true here; in non-debug mode this code does not clear it.
        if (AnalyticsLogger.get().isDebug) {
            commonProperties.put("#debug", true)
        }

        if (repository != null) {
            val dtId = CoroutineUtils.createAsyncBlock(Coordinator.get(),
                GetDtIdCoroutine(repository, null)).deferred.await()
            // A null or empty dt id leaves any earlier "#dt_id" untouched.
            if (dtId?.isNotEmpty() == true) {
                cachedProperties.commonProps.put("#dt_id", dtId)
            }
        }
    }
}
