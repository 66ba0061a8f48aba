package ai.cyrelio.analytics.core

import kotlinx.coroutines.withTimeoutOrNull
import app.init.EventUploadManager

/**
 * Wraps uploadTask so that its database read is bounded by the timeout.
 */
internal suspend fun uploadDataTimeout(manager: EventUploadManager): Any? {
    // Upload step is bounded by a 5 second timeout
    return withTimeoutOrNull(5000L) {
        uploadTask(manager)
    }
}
