/*
 * One shared tracker, created on the first getInstance call, holds one StartupData record. The
 * record's start time is that creation time, so measured start-up begins at first access. finish
 * stamps the status and end time, logs the elapsed time and drops the record.
 */
package com.telriro.premiumhelper.performance

import android.util.Log

/**
 * Times the library's start-up; finish closes the record with its status.
 */
class StartupPerformanceTracker {

    class StartupData(val startTimestamp: Long) {
        var totoConfigStartTimestamp = 0L
            private set
        var totoConfigEndTimestamp = 0L
            private set
        var totoConfigCapped = false
            private set
        var status: String? = null
        var endTimestamp = 0L

        fun setTotoConfigStartTimestamp(timestamp: Long) {
            totoConfigStartTimestamp = timestamp
        }

        fun setTotoConfigEndTimestamp(timestamp: Long) {
            totoConfigEndTimestamp = timestamp
        }

        fun setTotoConfigCapped(capped: Boolean) {
            totoConfigCapped = capped
        }
    }

    var startupData: StartupData? = StartupData(System.currentTimeMillis())

    /** Closes the running record; later calls find none and do nothing. */
    fun finish(status: String) {
        // After the first finish the record is null, so later calls return here without logging.
        val data = startupData ?: return
        data.status = status
        data.endTimestamp = System.currentTimeMillis()
        // For example, a start at 1000 and a finish at 1350 log "in 350 ms".
        Log.i("StartupPerformance", "Startup finished: $status in ${data.endTimestamp - data.startTimestamp} ms")
        startupData = null
    }

    companion object {
        private val shared by lazy { StartupPerformanceTracker() }

        @JvmStatic
        fun getInstance(): StartupPerformanceTracker = shared
    }
}
