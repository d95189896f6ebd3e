/*
 * Empty class with no properties, so its instances carry no data.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

class InvitationBusinessLine
