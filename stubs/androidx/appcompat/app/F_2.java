// Stand-in for appcompat's package-private AppCompatDelegate.SerialExecutor (outer class minified):
// runs its tasks one after another on the given executor.
package androidx.appcompat.app;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

import app.ui.ActionRunnable;

public final class F_2 {
    public static class SerialExecutor implements Executor {
        private final Object lock = new Object();
        private final Queue<Runnable> tasks = new ArrayDeque<>();
        private final Executor executor;
        private Runnable active;

        public SerialExecutor(Executor executor) {
            this.executor = executor;
        }

        @Override
        public void execute(Runnable r) {
            synchronized (lock) {
                tasks.add(new ActionRunnable(this, 2, r));
                if (active == null) {
                    scheduleNext();
                }
            }
        }

        public void scheduleNext() {
            synchronized (lock) {
                if ((active = tasks.poll()) != null) {
                    executor.execute(active);
                }
            }
        }
    }
}
