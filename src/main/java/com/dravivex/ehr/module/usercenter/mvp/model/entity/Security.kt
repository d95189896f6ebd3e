/*
 * Declares an empty Security scope type with no properties, held by PermissionScopes.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

class Security {
}
