package util;

import android.util.Log;

/** Small logging helpers. */
public final class LogHelper {
    private LogHelper() {
    }

    /** Logs the message followed by the value as a warning under tag. */
    public static void logValue(int value, String message, String tag) {
        // No separator is added: "count=" and 3 log as "count=3".
        Log.w(tag, message + value);
    }
}
