/*
 * Creates a new CoreWorker on each call, with no caching.
 */
package ai.cyrelio.analytics.core

import upload.CoreWorker

object CoreWorkerFactory : Function0<CoreWorker> {
    override fun invoke(): CoreWorker {
        return CoreWorker()
    }
}
