/*
 * Declares InvitationWorkArea as a class with no properties or methods.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

class InvitationWorkArea
