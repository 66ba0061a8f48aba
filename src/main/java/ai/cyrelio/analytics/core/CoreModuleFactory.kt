/*
 * Creates a new CoreModule on each call, with no caching.
 */
package ai.cyrelio.analytics.core

import upload.CoreModule

object CoreModuleFactory : Function0<CoreModule> {
    override fun invoke(): CoreModule {
        return CoreModule()
    }
}
