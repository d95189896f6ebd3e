/*
 * Holds an attachment's filename, extension and url, and any of the three may be null.
 */
package share

data class Attachment(
	val filename: String?,
	val filename_ext: String?,
	val url: String?
)
