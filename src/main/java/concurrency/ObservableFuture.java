package concurrency;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A future whose completion can be observed: listeners run on their executor once it is done. */
public interface ObservableFuture extends Future<Object> {
    /**
     * The listener runs through its executor, not on the thread that completes the future.
     */
    void addListener(Runnable listener, Executor executor);
}
