// Stand-in for WorkManager's ConstraintTrackingWorker: its package-private lock (d), the
// constraints-unmet flag (e) and the result future (f).
package androidx.work.impl.workers;

import androidx.work.impl.utils.futures.SettableFuture;

public class ConstraintTrackingWorker {
    public final Object d = new Object();
    public volatile boolean e;
    public final SettableFuture f = new SettableFuture();
}
