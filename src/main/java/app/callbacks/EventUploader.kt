package app.callbacks

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

/**
 * Holds the recorder that counts events dropped for an invalid payload, per log source.
 */
class EventUploader(val dropRecorder: DropRecorder) {

    fun interface DropRecorder {
        /**
         * count is how many events were dropped; logSource may be null.
         */
        fun record(count: Long, reason: LogEventDropped.Reason, logSource: String?)
    }
}
