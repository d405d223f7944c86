// Stand-in for WorkManager's ListenableWorker (minified name): the foreground-info request and
// Result.retry() the app calls.
package androidx.work;

import concurrency.ObservableFuture;

public abstract class j_2 {

    /** Stand-in for ListenableWorker.Result. */
    public static final class a_2 {
        public final String outcome;

        a_2(String outcome) {
            this.outcome = outcome;
        }

        /** Result.retry(). */
        public static a_2 b_2() {
            return new a_2("retry");
        }
    }

    public abstract ObservableFuture getForegroundInfoAsync();
}
