/*
 * Base screen that applies the saved app language to each page's context and wraps the page's own
 * layout inside a shared frame with a title bar, a banner slot and a content area. onCreate builds
 * that frame, then runs the subclass hooks parseIntent, initView and initData in that order, then
 * loads the banner and reports the page view under pageName. The language code captured at attach
 * time is compared again in onResume, so a page rebuilds itself when the language changed while it
 * was covered. The disposables holder is cleared on both stop and destroy.
 */
package com.zalsavel.clap.antitheft.donttouch.alarm.base

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.LocaleListCompat
import com.zalsavel.clap.antitheft.donttouch.alarm.R
import com.zalsavel.clap.antitheft.donttouch.alarm.service.AppConfigHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.util.AdConfigProvider
import com.zalsavel.clap.antitheft.donttouch.alarm.util.BannerAdHelper
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.TitleBarView
import com.zalsavel.clap.antitheft.donttouch.alarm.widget.WidgetUpdateListener
import com.google.firebase.analytics.FirebaseAnalytics
import app.task2.CoroutineUtils
import remoteconfig.RemoteConfig
import analytics.AnalyticsLogger
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.Locale

@StabilityInferred(parameters = 0)
abstract class BaseActivty : AppCompatActivity(), WidgetUpdateListener {
    /**
     * Receives the inflated page layout, which onCreate adds here filling the whole area.
     */
    private var windowLayout: RelativeLayout? = null
    var rootLayout: RelativeLayout? = null
    private var contentView: View? = null

    /** 標題整個布局容器  */
    private var titleBarContainer: ViewGroup? = null

    /** 標題  */
    var titleBar: TitleBarView? = null

    /** 廣告容器  */
    private lateinit var mAdContainer: FrameLayout

    /**
     * Created in onCreate unless a subclass assigned its own helper in one of the hooks; onDestroy
     * reads it, so it must be set by then.
     */
    lateinit var adMobBannerUtils: BannerAdHelper

    /**
     * Read only after initData returns, so a subclass can set it in any of the three hooks to skip
     * the global banner.
     */
    protected var hideAds: Boolean = false

    /** The language this page was created in (attachBaseContext). */
    private var languageCode: String? = null

    /** Whether this page is created anew when it comes back to the front under another language. */
    protected var followsLanguage: Boolean = true

    /**
     * 管理頁面請求訂閱，在 onDestroy、onStop 中清除.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * 頁面名稱。`BaseActivty` 表示不上報.
     */
    var pageName: String = "BaseActivty"

    override fun attachBaseContext(newBase: Context) {
        val savedLocale = AppConfigHelper.getSavedLanguage().code
        // Kept so onResume can tell whether the saved language changed since this page was built.
        languageCode = savedLocale
        // Region-tagged codes are split into language and region, since the one-argument Locale
        // constructor would take a whole tag such as pt-BR as a language name; any other code is
        // passed as it is.
        val locale = when (savedLocale) {
            "pt-BR" -> Locale("pt", "BR")
            "es-419" -> Locale("es", "419")
            "zh-TW" -> Locale("zh", "TW")
            else -> Locale(savedLocale)
        }
        Locale.setDefault(locale)

        val config = newBase.resources.configuration
        config.setLocale(locale)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // forLanguageTags parses the hyphenated code itself, so zh-TW becomes Chinese for
            // Taiwan for the whole app through AppCompat.
            val localeList = LocaleListCompat.forLanguageTags(savedLocale)
            AppCompatDelegate.setApplicationLocales(localeList)
        }

        // The page's resources come from this derived context, so strings and layouts resolve in
        // the saved language.
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    protected abstract fun getLayoutId(): Int

    /**
     * onCreate calls parseIntent, then initView, then initData, after the shared frame and content
     * view are in place.
     */
    protected abstract fun parseIntent(savedInstanceState: Bundle?)

    protected abstract fun initView()

    protected abstract fun initData()

    /**
     * Empty by default; subclasses override it to react to the title bar's right button.
     */
    override fun onRightClick() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requestWindowFeature must come before setContentView, which is why this block sits ahead
        // of the layout.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        setContentView(R.layout.activity_base_layout)
        rootLayout = findViewById<RelativeLayout>(R.id.root)
        windowLayout = findViewById<RelativeLayout>(R.id.window_layout)
        val inflater = LayoutInflater.from(this)
        // Inflated without a parent, so the layout's root parameters are dropped and the full-size
        // parameters given to addView apply instead.
        contentView = inflater.inflate(getLayoutId(), null)
        titleBarContainer = findViewById<ViewGroup>(R.id.title_bar)
        titleBar = findViewById<TitleBarView>(R.id.base_title_bar)
        mAdContainer = findViewById(R.id.ad_container)

        // Transparent status bar with dark icons, content laid out behind it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window
                .getDecorView()
                .setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                )
            window.setStatusBarColor(Color.TRANSPARENT)
        }

        if (titleBar != null) {
            titleBar!!.setTitleBarListener(this)
            // pageName is read here before any hook runs, so only a value set in a subclass
            // initializer reaches the title; the banner and analytics below read it after
            // initData.
            titleBar!!.setTitleRes(R.string.app_name, pageName)
            titleBar!!.setLeftBtnDrawable(R.drawable.ic_back)
        }

        windowLayout?.addView(
            contentView, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )
        parseIntent(savedInstanceState)
        initView()
        initData()

        if (!::adMobBannerUtils.isInitialized) adMobBannerUtils = BannerAdHelper()
        if (RemoteConfig.getInstance().getBoolean("globe_banner") && !hideAds) {
            adMobBannerUtils.loadBanner(this, mAdContainer, AdConfigProvider.getBannerAdConfigValue().global, pageName)
        }

        if ("BaseActivty" != pageName) {
            val name = pageName
            if (name != null) {
                val bundle = Bundle()
                val map = HashMap<String, String>()
                map["tag"] = name
                // The custom event carries the name under tag, while screen_view sets both screen
                // class and screen name to the same value.
                AnalyticsLogger.logEvent("page_start", map)
                bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, name)
                bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
                FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            }
        }

        if (CoroutineUtils.isRunning)
            CoroutineUtils.maxTasks++
    }

    /**
     * recreate runs attachBaseContext again, which stores the new code, so the comparison matches
     * afterwards and the page is not rebuilt twice; pages with followsLanguage false keep their
     * language.
     */
    override fun onResume() {
        super.onResume()
        // A language chosen while this page was covered: its subscriptions were cleared in onStop.
        if (followsLanguage && languageCode != AppConfigHelper.getSavedLanguage().code) recreate()
    }

    override fun onDestroy() {
        // Clears the page's subscriptions without disposing the holder itself
        disposables.clear()
        // adView is null-checked because no banner may have been built, for example when hideAds
        // was set.
        adMobBannerUtils.adView?.destroy()
        super.onDestroy()
    }

    /**
     * Subscriptions added in onCreate are gone once the page leaves the screen and are not
     * restored when it returns.
     */
    override fun onStop() {
        // Clears the page's subscriptions without disposing the holder itself
        disposables.clear()
        super.onStop()
    }

    /**
     * Hides the whole title container, not only the title bar view.
     */
    protected fun hideTitleBar() {
        if (titleBarContainer != null) {
            titleBarContainer!!.visibility = View.GONE
        }
    }

    override fun onLeftClick() {
        // Calls the superclass back handling directly, so a subclass override of onBackPressed
        // does not run for the left button.
        super.onBackPressed()
    }
}
