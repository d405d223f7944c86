// Stand-in for WorkManager's AbstractFuture (its value field c and the private Cancellation marker
// b_2 are package-private in work-runtime): a future completed once, with listeners.
package androidx.work.impl.utils.futures;

import concurrency.ObservableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AbstractFuture implements ObservableFuture {
    /** Marks a cancelled future in c. */
    public static final class b_2 {
        public final boolean interrupt;

        b_2(boolean interrupt) {
            this.interrupt = interrupt;
        }
    }

    /** Holds the failure of a future in c. */
    static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }

    public volatile Object c;
    private boolean done;
    private final List<Runnable> listeners = new ArrayList<>();

    protected boolean complete(Object value) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            c = value;
            done = true;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Unlike work-runtime's AbstractFuture, which calls its interruptTask() hook when
        // mayInterruptIfRunning is true, this stub only records the flag in b_2.
        return complete(new b_2(mayInterruptIfRunning));
    }

    @Override
    public boolean isCancelled() {
        return c instanceof b_2;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return valueOf(c);
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return valueOf(c);
    }

    private static Object valueOf(Object value) throws ExecutionException {
        if (value instanceof b_2) {
            throw new CancellationException("Task was cancelled.");
        }
        if (value instanceof Failure) {
            throw new ExecutionException(((Failure) value).cause);
        }
        return value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable posted = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(posted);
                return;
            }
        }
        posted.run();
    }
}
