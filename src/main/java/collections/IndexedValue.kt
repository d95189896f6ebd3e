package collections

/**
 * Data class representing a value from a collection coupled with an index.
 */
public data class IndexedValue<out T>(val index: Int, val value: T)
