/*
 * Wraps the end cause of a download and sorts it into completed or duplicate-task cases.
 */
package download

import com.liulishuo.okdownload.core.cause.EndCause

data class DownloadResult(val cause: EndCause) {

    fun becauseOfCompleted(): Boolean {
        return cause == EndCause.COMPLETED
    }

    fun becauseOfRepeatedTask(): Boolean {
        // Either busy cause counts as a repeat.
        return cause == EndCause.SAME_TASK_BUSY || cause == EndCause.FILE_BUSY
    }

}
