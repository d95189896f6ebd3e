package collections

import kotlin.SinceKotlin
import kotlin.internal.InlineOnly
import kotlin.jvm.internal.Ref

/**
 * Replaces the value of each entry of this map in place with the result of [transform]
 * and returns this same map typed with the new value type.
 */
@PublishedApi
@InlineOnly
internal inline fun <K, V, R> Map<K, V>.transformValuesInPlace(transform: (Map.Entry<K, V>) -> R): Map<K, R> {
    // Needs a mutable map; once the values become R, the map must only be read as Map<K, R>.
    @Suppress("UNCHECKED_CAST")
    entries.forEach { (it as MutableMap.MutableEntry<K, R>).setValue(transform(it)) }
    @Suppress("UNCHECKED_CAST")
    return (this as MutableMap<K, R>)
}

/**
 * Groups elements of the original collection by the key returned by the given [keySelector] function
 * applied to each element and returns a map where each group key is associated with the eachCount of elements in the group.
 *
 * @return A Map associating the key of each group with the eachCount of elements in the group.
 */
@SinceKotlin("1.1")
public fun <T, K> Grouping<T, K>.eachCount(): Map<K, Int> {
    // Counts are kept in mutable holders to avoid boxing on every increment.
    val counts = LinkedHashMap<K, Ref.IntRef>()
    val iterator = sourceIterator()
    while (iterator.hasNext()) {
        val key = keyOf(iterator.next())
        val current = counts[key]
        // A new key gets a fresh counter at 0; the assignment below inserts it.
        val counter = (if (current == null && !counts.containsKey(key)) Ref.IntRef() else current) as Ref.IntRef
        counter.element++
        counts[key] = counter
    }
    // Keys a, b, a give {a=2, b=1}, in first-seen order.
    return counts.transformValuesInPlace { it.value.element }
}
