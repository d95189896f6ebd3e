/*
 * Answers Flutter method calls by name: some return cached or company values, and some log or
 * report data sent from Dart. Any name with no matching branch gets notImplemented. Every handled
 * branch returns early, so only unknown names reach that fallback.
 */
package app.flutter

import android.text.TextUtils
import android.util.Log
import com.dravivex.common.sdk.entity.CompanyInfo
import com.dravivex.common.sdk.entity.HeaderParams
import com.dravivex.train.analytics.interceptor.AnalyticsInterceptor
import com.tencent.bugly.crashreport.CrashReport
import java.util.HashMap
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.util3.SdkUtils
import com.google.gson.Gson
import storage.KeyValueStore
import app.util2.Logger

object FlutterMethodHandler : MethodChannel.MethodCallHandler {
    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        Log.d("FEhr.N", "method :" + methodCall.method + "  -----------  arguments: " + methodCall.arguments)
        when (methodCall.method) {
            "obtainProxyAddress" -> {
                result.success(KeyValueStore.CacheStore.decodeString("config_key_flutter_base"))
                return
            }
            "obtainHeaderParams" -> {
                val headerParams = HeaderParams(
                        "YOUR_ACCESS_TOKEN",
                        FlutterChannelHost.requestId,
                        FlutterChannelHost.requestId)
                // The reply is this object turned into JSON text by Gson.
                result.success(Gson().toJson(headerParams))
                Log.d("XXW", "obtainHeaderParams")
                return
            }
            "obtainCompanyName" -> {
                val companyInfo: CompanyInfo = SdkUtils.getCompanyInfo()

                companyInfo.run {
                    result.success(fullname)
                }
                return
            }
            "printFlutterInfoError" -> {
                // Arguments must be a map. A missing level or msg key prints as the text null, and
                // the two parts are joined by four spaces.
                val map = methodCall.arguments as HashMap<String, String>
                Logger.w("${map["level"]}    ${map["msg"]}") // 输出异常日志
                return
            }
            "printFlutterInfoVerbose" -> {
                val map = methodCall.arguments as HashMap<String, String>
                Logger.d("${map["level"]}    ${map["msg"]}")  // 输出调试日志
                return
            }
            "uploadException" -> {
                // A missing message becomes an empty string, while a missing detail stays null.
                val crashMessage: String? = if (methodCall.hasArgument("crash_message")) methodCall.argument("crash_message") else ""
                val crashDetail: String? = if (methodCall.hasArgument("crash_detail")) methodCall.argument("crash_detail") else null

                crashDetail.run {
                    // A null or empty detail ends the call without reporting anything. Because run
                    // is inline, this return leaves onMethodCall itself.
                    if (TextUtils.isEmpty(crashDetail)) {
                        return
                    }
                    CrashReport.postException(8, "Flutter Exception", crashMessage, crashDetail, null)
                    return
                }
            }
            "widgetBuriedPointOnApi" -> {
                (methodCall.arguments as HashMap<String, String>?)
                        ?.run {
                            // Null arguments skip the event. Otherwise path, req_time, res_time
                            // and status must all be present and both times must parse as longs,
                            // or this throws.
                            AnalyticsInterceptor.intercept(
                                    get("path")!!,
                                    java.lang.Long.parseLong(get("req_time")!!),
                                    java.lang.Long.parseLong(get("res_time")!!),
                                    FlutterChannelHost.requestId,
                                    FlutterChannelHost.requestUid,
                                    get("status")!!
                            )
                        }
                return
            }
            "widgetBuriedPointOnResume" -> {
                // These names are accepted and ignored, so they do not fall through to
                // notImplemented.
                return
            }
            "widgetBuriedPointOnPause" -> {
                return
            }
        }
        result.notImplemented()
    }

}
