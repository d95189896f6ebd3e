package go.delegates

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// initialValue is stored but never read; the superclass holds the current value.
class VetoableDelegate<T>(val onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Boolean, private val initialValue : T, value : T) : ObservableProperty<T>(value) {
    /**
     * Returning false rejects the assignment: the old value stays and afterChange does not run.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
        return onChange.invoke(property, oldValue, newValue)
    }
}
