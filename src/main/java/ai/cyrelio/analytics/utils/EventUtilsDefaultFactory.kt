/*
 * Builds a fresh Sha1Hasher each time it is invoked.
 */
package ai.cyrelio.analytics.utils

import app.cyrelio.core.Sha1Hasher

internal object EventUtilsDefaultFactory : () -> Sha1Hasher {
    override fun invoke(): Sha1Hasher {
        return Sha1Hasher()
    }
    
}
