package crash

import android.util.Log

/**
 * Reports exceptions that were caught and not rethrown.
 */
class CrashReporter {
    fun recordException(error: Throwable) {
        // Only logs under the tag; the error is neither sent anywhere nor rethrown.
        Log.e("CrashReporter", "Non-fatal exception", error)
    }

    companion object {
        private val shared by lazy { CrashReporter() }

        @JvmStatic
        fun getInstance(): CrashReporter = shared
    }
}
