// Stand-in for WorkManager's SettableFuture; k and m are its minified set and setFuture.
package androidx.work.impl.utils.futures;

import concurrency.ObservableFuture;

import java.util.concurrent.ExecutionException;

public final class SettableFuture extends AbstractFuture {

    public boolean k(Object value) {
        return complete(value);
    }

    public boolean m(ObservableFuture future) {
        return setFuture(future);
    }

    /** Completes this future the way the given one completes. */
    public boolean setFuture(ObservableFuture future) {
        if (isDone()) {
            return false;
        }
        // Unlike WorkManager's, cancelling this leaves the given future running.
        future.addListener(() -> {
            if (future.isCancelled()) {
                cancel(false);
                return;
            }
            try {
                complete(future.get());
            } catch (ExecutionException e) {
                complete(new Failure(e.getCause()));
            } catch (InterruptedException e) {
                complete(new Failure(e));
            }
        }, Runnable::run);
        return true;
    }
}
