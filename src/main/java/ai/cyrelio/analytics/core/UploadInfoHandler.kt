/*
 * Callback that records each incoming info string and, when it holds real content, replaces the
 * shared event filter with one parsed from it; a parse failure counts as an upload failure.
 */
package ai.cyrelio.analytics.core

import app.init.EventUploadManager
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import reporting.AdEventReporter

internal class UploadInfoHandler(
    private val lastInfo: Ref.ObjectRef<String>,
    private val parsedFilter: Ref.ObjectRef<(JSONObject) -> Boolean>,
    private val manager: EventUploadManager
) : (String) -> Unit {
    override fun invoke(info: String) {
        try {
            lastInfo.element = info
            if (!info.isEmpty()) {
                // Empty or "[]" info keeps the previous filter, so "[]" leaves parsedFilter as it
                // was.
                if (info != "[]") {
                    val parsed = EventUploadManager.parseFilter(manager, info)
                    parsedFilter.element = parsed
                }
            }
        } catch (e: Exception) {
            manager.retryCount = manager.retryCount + 1
            manager.onUploadFailure()
            AdEventReporter.errorReporter().reportError(3001, 2, e.message, "throw exception when send meassage to upload data ")
        }
    }
}
