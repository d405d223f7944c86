package com.telriro.premiumhelper.log

import android.util.Log

/**
 * Tagged logcat writer: debug and g are debug and info lines, error and e errors, info an info line.
 */
class PhLogger(val tag: String) {
    fun debug(message: String) {
        Log.d(tag, message)
    }

    fun g(message: String) {
        Log.i(tag, message)
    }

    fun info(message: String) {
        Log.i(tag, message)
    }

    fun error(message: String) {
        Log.e(tag, message)
    }

    /**
     * The error comes first here, unlike Log.e; the stack trace still reaches logcat.
     */
    fun e(error: Throwable, message: String) {
        Log.e(tag, message, error)
    }
}
