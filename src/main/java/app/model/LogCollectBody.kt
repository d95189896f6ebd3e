package app.model

/**
 *   Desc  : 日志收集
 *
 */
data class LogCollectBody(
    val platform: String,
    val reqUrl: String?,
    val params: Map<String, Any?>?,
    val result: Map<String, Any?>?
)
