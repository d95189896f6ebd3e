/*
 * Holds a task's downloaded and total byte offsets and turns them into a completion fraction,
 * treating a total of -1 as unknown.
 */
package download

import model.UrlModel

data class DownloadProgress(
    val task: UrlModel,
    val currentOffset: Long,
    val totalOffset: Long
) {
    companion object {
        const val ZERO_PROGRESS = 0F
        const val UNKNOWN_OFFSET = -1L
    }

    fun progress(): Float {
        return when (totalOffset) {
            // an empty download counts as fully done
            0L -> {
                // A non-zero offset against a zero total yields no progress.
                if (currentOffset == 0L) 1F else ZERO_PROGRESS
            }
            UNKNOWN_OFFSET -> {
                ZERO_PROGRESS
            }
            else -> {
                // Multiplying by 1F forces float division, so 512 of 2048 gives 0.25 rather than
                // 0.
                currentOffset * 1F / totalOffset
            }
        }
    }

    fun totalUnknown(): Boolean {
        return totalOffset == UNKNOWN_OFFSET
    }
}
