/*
 * Triggers an upload on the manager with a null data argument.
 */
package ai.cyrelio.analytics.core

import app.init.EventUploadManager

suspend fun handleMessageLambda(handler: EventUploadManager) {
    handler.uploadData(null)
}
