/*
 * Writes error and debug messages to logcat under the one fixed tag "AppLog".
 */
package logging

import android.util.Log

/**
 * The app's logcat lines.
 */
object AppLog {
    private const val TAG = "AppLog"

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
