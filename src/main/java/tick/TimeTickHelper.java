package tick;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * Receives the minute ticks while it holds tasks and runs every task on each tick.
 */
public class TimeTickHelper extends BroadcastReceiver {
    public final ArrayList<Runnable> tasks = new ArrayList<>();
    public final Context context;

    public TimeTickHelper(Context context) {
        this.context = context;
    }

    public void addTask(Runnable task) {
        // A task already held is ignored, so it runs once per tick.
        if (tasks.contains(task)) {
            return;
        }
        // the receiver is registered with the first task and unregistered by whoever removes the last
        if (tasks.isEmpty()) {
            // Time ticks are delivered only to receivers registered in code.
            context.registerReceiver(this, new IntentFilter(Intent.ACTION_TIME_TICK));
        }
        tasks.add(task);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Iterates over a copy, so a task may add or remove tasks during the tick.
        for (Runnable task : new ArrayList<>(tasks)) {
            task.run();
        }
    }
}
