/*
 * Holds a thumbnail url, a title and a url, all as non-null strings.
 */
package share

data class Common(
	val thumb_url: String,
	val title: String,
	val url: String
)
