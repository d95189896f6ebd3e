package go.delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Both observable and vetoable pass initialValue as both constructor values. Only the last one
 * seeds the stored value, and a vetoed assignment leaves that value unchanged.
 */
object Delegates {
    fun <T> notNull(): ReadWriteProperty<Any?, T> = NotNullVar()

    /**
     * Returns a property delegate with the given [initialValue]. The [onChange] callback is invoked
     * after the property has been changed, with both the old and the new value passed as parameters.
     */
    public fun <T> observable(
        initialValue: T, onChange: (
            property: KProperty<*>,
            oldValue: T,
            newValue: T
        ) -> Unit
    ): ReadWriteProperty<Any?, T> =
        ObservableDelegate(onChange, initialValue, initialValue)

    /**
     * Returns a property delegate with the given [initialValue]. The [onChange] callback is invoked
     * before the property is changed, with both the old and the new value passed as parameters, and
     * can veto the assignment by returning false.
     */
    public fun <T> vetoable(
        initialValue: T, onChange: (
            property: KProperty<*>,
            oldValue: T,
            newValue: T
        ) -> Boolean
    ): ReadWriteProperty<Any?, T> =
        VetoableDelegate(onChange, initialValue, initialValue)
}
