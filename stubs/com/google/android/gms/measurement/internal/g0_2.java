// Stand-in for Play services measurement's logger (minified): error (f), warning (k) and verbose
// (n) levels, each writing to the log and keeping its messages.
package com.google.android.gms.measurement.internal;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class g0_2 {
    public static final class Level {
        private final int priority;
        public final List<String> messages = new ArrayList<>();

        Level(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            write(message);
        }

        public void b(Object arg, String message) {
            write(message + ": " + arg);
        }

        public void c(Object arg1, String message, Object arg2) {
            write(message + ": " + arg1 + ", " + arg2);
        }

        private void write(String text) {
            messages.add(text);
            Log.println(priority, "Measurement", text);
        }
    }

    public final Level f = new Level(Log.ERROR);
    public final Level k = new Level(Log.WARN);
    public final Level n = new Level(Log.VERBOSE);
}
