/*
 * Groups six non-null fields, compared field by field through generated equals.
 */
package share

data class WxFriends (
    val desc: String,
    val ismp: Boolean,
    val mpid: String,
    val thumb: String,
    val url: String,
    val webpageurl: String
)
