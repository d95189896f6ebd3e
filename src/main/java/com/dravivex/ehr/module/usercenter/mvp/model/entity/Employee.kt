/*
 * Declares Employee, a class with no properties, methods or constructor parameters.
 */
package com.dravivex.ehr.module.usercenter.mvp.model.entity

class Employee {
}
