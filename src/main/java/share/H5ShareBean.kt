/*
 * Bundles Common, CopyLink, qq_friends and wx_friends objects with a share_id and a type; none of
 * these fields is nullable.
 */
package share

data class H5ShareBean(
	val common: Common,
	val copy_link: CopyLink,
	val qq_friends: QqFriendsShare,
	val share_id: String,
	val type: String,
	val wx_friends: WxFriendsShare
)
