/*
 * Keeps one shared monitor, created on the first getInstance call. Its trace stays null until it
 * is set, and each new record's failedSkus list starts empty.
 */
package com.telriro.premiumhelper.performance

/**
 * Holds the trace of the offer loading.
 */
class PerformanceMonitor {

    class TraceRecord(val name: String?) {
        var startTime = 0L
        var endTime = 0L
        val failedSkus: MutableList<String>? = mutableListOf()
    }

    var trace: TraceRecord? = null

    companion object {
        private val shared by lazy { PerformanceMonitor() }

        @JvmStatic
        fun getInstance(): PerformanceMonitor = shared
    }
}
