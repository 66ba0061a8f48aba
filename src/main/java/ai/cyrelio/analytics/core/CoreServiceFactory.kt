/*
 * Creates a new CoreService on each call, with no caching.
 */
package ai.cyrelio.analytics.core

import upload.CoreService

object CoreServiceFactory : Function0<CoreService> {
    override fun invoke(): CoreService {
        return CoreService()
    }
}
