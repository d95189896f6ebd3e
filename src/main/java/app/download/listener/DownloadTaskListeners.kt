/*
 * Builds a DownloadListener1 for a single OkDownload task from one lambda per callback: start,
 * retry, connected, progress and end. Only the end handler is required. The other four are
 * nullable, and their overrides do nothing when a handler is left out. Each override passes its
 * arguments on unchanged, so the order of calls follows whatever OkDownload delivers.
 */
package app.download.listener

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist

/**
 * 依据是否需要批量下载决定使用队列监听器再决定使用下载任务监听器
 * 下载任务监听器
 *
 * @param  onTaskStart 任务开始
 * @param  onRetry 任务重试
 * @param  onConnected 任务连接
 * @param  onProgress 任务进度
 * @param  taskEnd 任务停止
 */
inline fun createListener1(
    noinline onTaskStart: ((task: DownloadTask, model: Listener1Assist.Listener1Model) -> Unit)? = null,
    noinline onRetry: ((task: DownloadTask, cause: ResumeFailedCause) -> Unit)? = null,
    noinline onConnected: ((task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) -> Unit)? = null,
    noinline onProgress: ((task: DownloadTask, currentOffset: Long, totalLength: Long) -> Unit)? = null,
    crossinline taskEnd: (task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) -> Unit
) = object : DownloadListener1() {
    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
        onTaskStart?.invoke(task, model)
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
        // Here taskEnd is the captured lambda parameter, not this override, because it is read as
        // a value and then invoked.
        taskEnd.invoke(task, cause, realCause, model)
    }

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
        onRetry?.invoke(task, cause)
    }

    override fun connected(
        task: DownloadTask,
        blockCount: Int,
        currentOffset: Long,
        totalLength: Long
    ) {
        // blockCount and currentOffset let a handler see how many blocks the task uses and where a
        // resumed download starts.
        onConnected?.invoke(task, blockCount, currentOffset, totalLength)
    }

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        // Both values are byte counts. For example, a currentOffset of 512 and a totalLength of
        // 2048 means a quarter is done.
        onProgress?.invoke(task, currentOffset, totalLength)
    }
}
