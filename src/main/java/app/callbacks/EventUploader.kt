package app.callbacks

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import guard.ExecutionGuard

/**
 * Uploads queued events; events whose payload is invalid are counted as dropped per log source.
 */
class EventUploader(val guard: ExecutionGuard, val dropRecorder: DropRecorder) {

    fun interface DropRecorder {
        fun record(count: Long, reason: LogEventDropped.Reason, logSource: String?)
    }

    fun recordInvalidPayloads(countsBySource: Map<String, Int>) {
        guard.runGuarded(PreferenceActionHandler(this, countsBySource))
    }
}
