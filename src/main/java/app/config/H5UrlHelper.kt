/*
 * Builds the strings that native screens hand to embedded web pages. Constants name the page
 * actions and two custom-scheme preview routes, and two builders produce exam page paths that
 * carry the same twelve query parameters. The extension functions append query parameters: each
 * checks the receiver for "?" and joins with "&" if one is present, otherwise it starts the query,
 * so they can be chained in any order. The access token is read from KeyValueStore under
 * "access_token" at call time, so a URL built before a token change keeps the old value.
 */
package app.config

import com.google.gson.Gson
import storage.KeyValueStore

/**
 * Because the extensions are members of this object, callers use them inside a with(H5UrlHelper)
 * block or by importing them by name.
 */
object H5UrlHelper {
    //刷新页面
    const val REFRESH_VIEW = "refreshView"

    const val OPEN_URL = "openurl"

    //获取分享信息
    const val GET_SHARE_INFO = "getShareInfo"

    //获取当前位置信息
    const val GET_LOCATION = "getLocation"

    //图片预览
    const val IMG_PREVIEW = "imgPreview"

    //发送通知
    const val NOTIFICATION = "notification"

    //获取当前连接的wifi
    const val GET_CONNECTED_WIFI = "getConnectedWifi"

    //调用登出
    const val LOGOUT = "logout"

    //返回上一页面
    const val BACK_TO_LAST_VIEW = "backToLastView"


    const val REQUEST_CALL_BACK = "requestCallBack"

    const val SAVE_DATA = "saveData"

    //预览文件
    const val PREVIEW_FILES_URL = "ehr://module/preview/files"

    //预览单个文件
    const val PREVIEW_SINGLE_FILES_URL = "ehr://module/preview/single/files"


    /**
     * Prefixes a fixed host and a slash, with no scheme, to the receiver, so a relative path such
     * as "a.html" comes back as that host followed by "/a.html".
     */
    fun String.getH5Url(): String {
        return "m.staffportal.example/$this"
    }

    /**
     * 课程做答
     */
    fun getCoursePractice(
        paperId: String?,
        tokenUUID: String,
        channelId: String,
        matchCondition: String,
        examId: String,
        makeupExam: String,
        examStartTime: Long,
        examEndTime: Long,
        tip: String,
        paperSource: String?

    ) =
        "browser/static-examine-entrance.html?" +
                "accesstoken=${KeyValueStore.decodeString("access_token")}" +
                "&paperId=${paperId}" +
                "&token=${tokenUUID}" +
                "&paperSource=${paperSource}" +
                "&examBatch=${channelId}" +
                "&matchCondition=${matchCondition}" +
                "&examId=${examId}" +
                "&makeupExam=${makeupExam}" +
                "&examStartTime=${examStartTime}" +
                "&examEndTime=${examEndTime}" +
                "&tip=${tip}" +
                "&appClient=android"

    /**
     * 课程查看答案
     */
    fun getCourseViewAnswer(
        paperId: String?,
        tokenUUID: String,
        channelId: String,
        matchCondition: String,
        examId: String,
        makeupExam: String,
        examStartTime: Long,
        examEndTime: Long,
        tip: String,
        paperSource: String?
    ) =
        "browser/static-examine-success.html?" +
                "accesstoken=${KeyValueStore.decodeString("access_token")}" +
                "&paperId=${paperId}" +
                "&token=${tokenUUID}" +
                "&paperSource=${paperSource}" +
                "&examBatch=${channelId}" +
                "&matchCondition=${matchCondition}" +
                "&examId=${examId}" +
                "&makeupExam=${makeupExam}" +
                "&examStartTime=${examStartTime}" +
                "&examEndTime=${examEndTime}" +
                "&tip=${tip}" +
                "&appClient=android"


    /*** 增加base:1为了代表原生
     ***/
    fun String.h5AddBase() =
        if (this.contains("?")) "$this&base=1&n=${System.currentTimeMillis()}"
        else "$this?&base=1&n=${System.currentTimeMillis()}"


    //默认加上access_token
    fun String.h5AddToken(): String {
        val token = KeyValueStore.decodeString("access_token")
        // For "a.html" this yields "a.html?accesstoken=T", and for "a.html?x=1" it yields
        // "a.html?x=1&accesstoken=T".
        return when {
            this.contains("?") -> "$this&accesstoken=$token"
            else -> "$this?accesstoken=$token"
        }
    }


    /**
     * 追加gxCourseCode参数
     */
    fun String.h5AddGxCode(gxCourseCode: String) =
        if (this.contains("?")) "$this&gxCourseCode=$gxCourseCode"
        else "$this?&gxCourseCode=$gxCourseCode"


    /*** 增加数据统计标识
     * ****/
    fun String.h5AddAnalytics(
        cn: String?,
        ac: String?,
        tokenId: String?,
        ei: String?
    ): String {
       // Null arguments become empty strings, so the JSON always has all four keys: comp_info
       // holding cn and ac, then token_id and ei.
       val jsonObj = mutableMapOf<String, Any>()
       val compInfo = mutableMapOf<String, Any>()
        compInfo["cn"] = cn ?: ""
        compInfo["ac"] = ac ?: ""
        jsonObj["comp_info"] = compInfo
        jsonObj["token_id"] = tokenId ?: ""
        jsonObj["ei"] = ei ?: ""
        // Encoding the JSON with UTF-8 keeps its braces, quotes and colons inside one query value;
        // for example {"ei":""} becomes %7B%22ei%22%3A%22%22%7D.
        val statistics = java.net.URLEncoder.encode(Gson().toJson(jsonObj), "utf-8")


        // Unlike h5AddToken, a receiver without "?" gets "?&statistics=" here, the same form that
        // h5AddBase and h5AddGxCode produce.
        return if (this.contains("?")) {
            "$this&statistics=${statistics}"
        } else {
            "$this?&statistics=${statistics}"
        }
    }
}
