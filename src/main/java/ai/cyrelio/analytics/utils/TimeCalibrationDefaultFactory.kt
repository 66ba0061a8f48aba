/*
 * Supplies a new SessionTracker on each call, serving as a default factory.
 */
package ai.cyrelio.analytics.utils

import app.cyrelio.core.SessionTracker

internal object TimeCalibrationDefaultFactory : () -> SessionTracker {
    override fun invoke(): SessionTracker {
        return SessionTracker()
    }
    
}
