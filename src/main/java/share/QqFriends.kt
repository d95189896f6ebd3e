/*
 * Wraps one non-null description string as a comparable value.
 */
package share

data class QqFriends(
    val desc: String
)
