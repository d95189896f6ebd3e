/*
 * Declares a memberless class, so instances carry no data and compare by identity.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

class Organization
