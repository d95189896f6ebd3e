/*
 * Declares an empty class with no fields, so equality is by reference only.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

class Performance
