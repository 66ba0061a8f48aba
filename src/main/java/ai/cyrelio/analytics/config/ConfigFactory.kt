/*
 * Creates a new ConfigHolder on each call, with no caching.
 */
package ai.cyrelio.analytics.config

import settings.ConfigHolder

object ConfigFactory : Function0<ConfigHolder> {
    override fun invoke(): ConfigHolder {
        return ConfigHolder()
    }
}
