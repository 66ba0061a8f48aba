/*
 * Runs one of three jobs, chosen by mode, when called. Mode 1 renders a view into a low-quality
 * Base64 JPEG, mode 0 performs cache maintenance under the cache's lock, and other modes return a
 * value read from analytics.
 */
package app.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable

/**
 * target and mode go together: mode 1 needs a WeakReference to a View, mode 0 a
 * JournaledDiskCache, and any other mode a FirebaseAnalytics. A mismatch throws
 * ClassCastException.
 */
class ViewScreenshotTask(@JvmField val target: Any?, @JvmField val mode: Int) :
    Callable<Any?> {
    /**
     * The weak reference lets the view be collected while the task is waiting to run.
     */
    constructor(rootView: View) : this(WeakReference(rootView), 1)

    @Throws(IOException::class)
    override fun call(): Any? {
        when (mode) {
            1 -> {
                var result = ""
                val view = (target as WeakReference<View>).get()
                // Returns an empty string when the view is gone or has zero size, since
                // createBitmap rejects zero dimensions.
                if (view != null && view.width != 0 && view.height != 0) {
                    // RGB_565 stores two bytes per pixel with no alpha, and quality 10 out of 100
                    // keeps the output small.
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                    view.draw(Canvas(bitmap))
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream)
                    // NO_WRAP puts the encoded JPEG on a single line.
                    result = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)
                }
                return result
            }

            // Holding the cache's own lock stops this maintenance from interleaving with other
            // code that synchronizes on it. Nothing is done once journalWriter is null.
            0 -> synchronized(target!!) {
                val cache = target as JournaledDiskCache
                if (cache.journalWriter != null) {
                    cache.trimToSize()
                    if (cache.journalRebuildRequired()) {
                        cache.rebuildJournal()
                        // The counter restarts after the journal is rebuilt.
                        cache.redundantOpCount = 0
                    }
                }
                return null
            }

            else -> return (target as FirebaseAnalytics).a_3.zze()
        }
    }
}
