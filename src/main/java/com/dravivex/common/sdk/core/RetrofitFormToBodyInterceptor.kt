/*
 * Rewrites outgoing POST requests that carry a non-empty form body into a request with a JSON body
 * built from the form fields, using the app's Gson instance. All other requests are rebuilt
 * unchanged and passed down the chain.
 */
package com.dravivex.common.sdk.core

import android.content.Context
import component.AppComponentProvider
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.HashMap

class RetrofitFormToBodyInterceptor(val context: Context): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newBuilder = request.newBuilder()
        val method = request.method
        if ("POST" == method) {
            var body = request.body
            // Multipart, JSON and other non-form bodies are forwarded as they are.
            if (body is FormBody) {
                var parasMap = HashMap<String, String>()
                for (i in 0 until body.size) {
                    // Names and values are kept in their URL-encoded form, not decoded. A repeated
                    // field name keeps only its last value, and the HashMap does not preserve
                    // field order.
                    parasMap[body.encodedName(i)] = body.encodedValue(i)
                }
                // An empty form keeps its original body.
                if (parasMap.isNotEmpty()) {
                    // 把表单参数转成 JSON 请求体
                    var newBody = (context as AppComponentProvider).getAppComponent().gson().
                        toJson(parasMap)
                    newBuilder.post(newBody.toRequestBody("application/json;charset=utf-8".toMediaType()))
                }
            }
        }
        return chain.proceed(newBuilder.build())
    }

}
