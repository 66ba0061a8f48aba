package ai.cyrelio.analytics.core

import app.init.CyreLioInit

/**
 * Each call builds a new CyreLioInit; no instance is shared.
 */
object PropertyManagerFactory : () -> CyreLioInit {

    override fun invoke(): CyreLioInit {
        return CyreLioInit()
    }

}
