package logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import shared.LogEvents;

/** Records billing diagnostics events, in order, and writes them to the log. */
public class BillingLogger {
    /**
     * log() only appends, so events stay in the order they were logged.
     */
    public final List<LogEvents> events = new ArrayList<>();

    public void log(LogEvents event) {
        events.add(event);
        Log.d("BillingLogger", event.toString());
    }
}
