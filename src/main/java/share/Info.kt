/*
 * Bundles attachment, file, link, course, punch and record details into one value; only index,
 * courseType and tabSource cannot be null.
 */
package share

/**
 * gxRecord is the only var, and it feeds the generated equals and hashCode, so changing it breaks
 * lookups of instances held in hash sets or maps.
 */
data class Info (
    val index: Int,
    val list: List<Attachment>?,
    val filename: String?,
    val filename_ext: String?,
    val url: String?,
    val punchNo: String?,
    val channelId: String?,
    val planCourseId: String?,
    val coursewareId: String?,
    val runchType: Int?,
    val courseId: String?,
    val courseType: Int,
    val tabSource: Int,
    val learningPlanId: String?,
    val learnPlanName: String?,
    val curriculumType: String?,
    val faceRecognition: Boolean?,
    val faceType: Int?,
    val punchType: Int?,
    val recordId: Long?,
    var gxRecord: Boolean?,
    val title: String?,
    val content: String?,
    val finish: Boolean?
)
