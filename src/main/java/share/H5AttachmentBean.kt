/*
 * Carries an action, optional CoursewareInfo, a current Int, an image list and a type; every field
 * may be null.
 */
package share

data class H5AttachmentBean(
    val action: String?,
    val info: CoursewareInfo? ,
    val current: Int?,
    val imgs: List<String>?,
    val type: String?
)
