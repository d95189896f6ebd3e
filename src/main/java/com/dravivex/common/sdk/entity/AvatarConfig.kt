/*
 * Immutable value with two flags, plus generated equals, hashCode and copy.
 */
package com.dravivex.common.sdk.entity

data class AvatarConfig(
    val list_default_display: Boolean,
    val use_document_photo: Boolean
)
