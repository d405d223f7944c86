// Stand-in for work-multiprocess's RemoteCoroutineWorker: its private future (h) and job (g). As in
// the real worker, a cancelled future cancels the job.
package androidx.work.multiprocess;

import androidx.work.impl.utils.futures.SettableFuture;

import app.callbacks.DelegatingRunnable;

public class RemoteCoroutineWorker {

    /** Stand-in for the worker's coroutine Job; a(cause) cancels it. */
    public static final class Job {
        public boolean cancelled;

        public void a(Object cause) {
            cancelled = true;
        }
    }

    public final SettableFuture h = new SettableFuture();
    public final Job g = new Job();

    public RemoteCoroutineWorker() {
        h.addListener(new DelegatingRunnable(this, 3), Runnable::run);
    }
}
