/*
 * Holds one notice as an immutable value; generated equality and copy compare all eleven fields.
 */
package com.dravivex.ehr.entity

/**
 * All fields except source and status are non-null Strings.
 */
data class NoticeBean(val add_dt: String,
                      val author: String,
                      val base_title: String,
                      val content: String,
                      val desc: String,
                      val diagram: String,
                      val id: String,
                      val identification: String,
                      val source: Int,
                      val status: Int,
                      val tag_id: String)
