package com.zalsavel.clap.antitheft.donttouch.alarm

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (mvn -B test -Dtest=AppStart): runs the app in Robolectric from a
 * first launch. BaseAppl comes from the manifest and SplashActivity from the launcher intent; the
 * main looper runs through the splash timers, each activity the app starts is followed, and every
 * screen reached is printed with its visible texts. The last one is saved as target/last-screen.png.
 * On the first-launch screens it taps what a user would: a language and its confirm button, the
 * guide's skip, the permission screen's next, and "Allow" on the system's permission requests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val taps = mapOf(
        "LanguageActivity" to listOf("ll_item_language", "p_title_bar_right_btn"),
        "GuideActivtiy" to listOf("tv_guide_skip"),
        "PermissionActivity" to listOf("tv_permission_next"),
    )

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val stack = ArrayList<Activity>()
        var next: Intent? = launch
        var last: Activity? = null
        repeat(12) {
            val intent = next ?: return@repeat
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            stack.add(activity)
            idle()
            print(activity)
            last = activity
            taps[activity.javaClass.simpleName]?.forEach { tap(activity, it) }
            idle()
            next = startedBy(stack)
            if (next?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) next = allow(stack, next!!)
        }
        last?.let { save(it) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))

    /** The next activity started, after handing finished activities' results back to their callers. */
    private fun startedBy(stack: ArrayList<Activity>): Intent? {
        for (activity in stack.reversed()) {
            val started = shadowOf(activity).nextStartedActivityForResult
            if (started != null) return started.intent
        }
        while (stack.size > 1 && stack.last().isFinishing) {
            val done = stack.removeAt(stack.size - 1)
            val caller = stack.last()
            val result = shadowOf(done)
            shadowOf(caller).receiveResult(Intent(caller, done.javaClass), result.resultCode, result.resultIntent)
            idle()
            shadowOf(caller).nextStartedActivityForResult?.let { return it.intent }
        }
        return null
    }

    /** The system's permission request, answered as a user tapping "Allow". */
    private fun allow(stack: ArrayList<Activity>, request: Intent): Intent? {
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        println("== permission request: ${names.joinToString()} (allowed)")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*names)
        val asker = stack.last()
        asker.onRequestPermissionsResult(shadowOf(asker).lastRequestedPermission.requestCode, names, IntArray(names.size))
        idle()
        return startedBy(stack)
    }

    private fun tap(activity: Activity, idName: String) {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        activity.window.decorView.findViewById<View>(id)?.performClick()
    }

    private fun print(activity: Activity) {
        val texts = ArrayList<String>()
        collect(activity.window.decorView, texts)
        println("== ${activity.javaClass.simpleName}")
        texts.forEach { println("   $it") }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    private fun save(activity: Activity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/last-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Last screen saved as target/last-screen.png")
    }
}
