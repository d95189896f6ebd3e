/*
 * Wraps a single non-null desc string, with the equality and copy() that data classes provide.
 */
package share

data class CopyLink(
	val desc: String
)
