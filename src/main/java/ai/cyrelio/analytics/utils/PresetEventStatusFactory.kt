/*
 * Builds a new mutable map with each PresetEvent mapped to true, the default on state.
 */
package ai.cyrelio.analytics.utils

object PresetEventStatusFactory : () -> MutableMap<PresetEvent, Boolean> {
    override fun invoke(): MutableMap<PresetEvent, Boolean> {
        return PresetEvent.values()
            .associateWith { true }
            .toMutableMap()
    }
    
}
