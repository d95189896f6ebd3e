/*
 * Captures the generic list type as a Gson TypeToken so the cache can deserialize stored country
 * lists.
 */
package com.dravivex.ehr.module.mpublic.mvp.model.mobile

import com.dravivex.ehr.module.mpublic.mvp.model.entity.SelectCountryCodeItemBean
import com.google.gson.reflect.TypeToken

class CountryCodeListType : TypeToken<List<SelectCountryCodeItemBean>>()
