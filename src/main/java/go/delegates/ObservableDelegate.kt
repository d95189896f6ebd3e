package go.delegates

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// initialValue is stored but never read; the superclass holds the current value.
class ObservableDelegate<T>(val onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Unit, private val initialValue : T, value : T) : ObservableProperty<T>(value) {
    /**
     * Runs after every assignment stores the value, even one equal to the old value.
     */
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        onChange.invoke(property, oldValue, newValue)
    }
}
