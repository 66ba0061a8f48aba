/*
 * Function object that returns a new InstallReferrerTracker each time it is invoked.
 */
package ai.cyrelio.analytics.core

import app.init.InstallReferrerTracker

object PresetManagerFactory : () -> InstallReferrerTracker {

    override fun invoke(): InstallReferrerTracker {
        return InstallReferrerTracker()
    }

}
