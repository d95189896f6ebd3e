/*
 * Wraps two lambdas in an OkDownload DownloadContextListener for batch downloads. Each callback
 * passes its arguments on unchanged. The per-task handler is optional and is skipped when null.
 * The queue-end handler is required.
 */
package app.download.listener

import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadContextListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause

/**
 * 依据是否需要批量下载决定使用队列监听器再决定使用下载任务监听器
 *
 * 批量下载任务监听器
 *
 * @param  onTaskEnd 当前下载任务结束
 * @param  onQueueEnd 当前所有下载任务结束
 */
inline fun createDownloadContextListener(
    noinline onTaskEnd: ((context: DownloadContext, task: DownloadTask, cause: EndCause, realCause: Exception?, completed: Int) -> Unit)? = null,
    crossinline onQueueEnd: (context: DownloadContext) -> Unit
) = object : DownloadContextListener {
    override fun taskEnd(
        context: DownloadContext,
        task: DownloadTask,
        cause: EndCause,
        realCause: Exception?,
        completed: Int
    ) {
        onTaskEnd?.invoke(context, task, cause, realCause, completed)
    }

    override fun queueEnd(context: DownloadContext) {
        // Because onQueueEnd is crossinline, it can be called from inside this object, but it
        // cannot return from the caller.
        onQueueEnd(context)
    }
}
