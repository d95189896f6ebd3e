/*
 * Declares InvitationContractCompany with no fields, constructor parameters or methods.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

class InvitationContractCompany
