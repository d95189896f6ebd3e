/*
 * Carries share data; ismp is a Boolean, every other field a non-null String.
 */
package com.dravivex.ehr.entity

data class ShareFriend(val desc: String, val ismp: Boolean, val url: String,
                       val mpid: String, val thumb: String,
                       val webpageurl: String)
