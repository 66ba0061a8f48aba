/*
 * Read-only property delegate that returns its settable value and throws IllegalStateException
 * while that value is still null.
 */
package app.cyrelio.core

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class LateInitDelegate:ReadOnlyProperty<Any?, Any> {
    var value:Any? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any {
        return this.value ?: throw IllegalStateException()
    }
}
