/*
 * Triggers an upload on the manager, passing the given data string.
 */
package ai.cyrelio.analytics.core

import app.init.EventUploadManager

suspend fun handleMessageWithData(handler: EventUploadManager, data: String) {
    handler.uploadData(data)
}
