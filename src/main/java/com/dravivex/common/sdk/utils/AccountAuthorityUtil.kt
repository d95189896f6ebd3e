/*
 * Turns permission entity lists into display strings, joined with "、". The children-aware variant
 * first filters and rewrites each entity's children, then joins every name. Parent entries whose
 * children are all granted print only their own name.
 */
package com.dravivex.common.sdk.utils

import app.util3.PermissionChecker
import com.dravivex.common.sdk.entity.AccountAuthorityEntity

fun List<AccountAuthorityEntity>.permissionAndChildrenJoinToString(): String {
    // Keep entries that are granted themselves or have at least one granted child
    val list: MutableList<AccountAuthorityEntity> = mutableListOf()
    // An entity with null children counts only when it is granted itself, because null?.filter
    // gives null and isNullOrEmpty is true.
    forEach { entity ->
        if (entity.isHas || !entity.children?.filter { it.isHas }.isNullOrEmpty()) {
            list.add(entity)
        }
    }
    // List the children only when some, but not all, of them are granted
    val newList: MutableList<AccountAuthorityEntity> = mutableListOf()
    list.forEach { entity ->
        if ((entity.children?.filter { it.isHas }?.size ?: 0) != (entity.children?.size ?: 0)) {
            entity.children = entity.children?.filter { it.isHas }
        } else {
            entity.children = mutableListOf()
        }
        newList.add(entity)
    }
    // A limit of -1 means no truncation, so the "..." marker never appears.
    return newList.joinToString(separator = "、",
            prefix = "",
            postfix = "",
            limit = -1,
            truncated = "...",
            transform = {
                if (it.children.isNullOrEmpty()) {
                    it.name
                } else {
                    it.name + "(" + it.children?.joinToString(separator = "、", prefix = "", postfix = "", limit = -1, truncated = "...", transform = { entity -> entity.name }) + ")"
                }
            })
}

/**
 * Joins the names as given, with no filtering on isHas.
 */
fun List<AccountAuthorityEntity>.permissionJoinToString(): String {
    return joinToString(separator = "、",
            prefix = "",
            postfix = "",
            limit = -1,
            truncated = "...",
            transform = { it.name }
    )
}

/**
 * Same join, applied to the checker's permissionEntities.
 */
fun PermissionChecker.permissionJoinToString(): String {
    return permissionEntities.joinToString("、", "", "", -1, "...", transform = { it.name })
}
