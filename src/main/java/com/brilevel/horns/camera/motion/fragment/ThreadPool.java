/*
 * Runs each submitted job once on a cached pool and hands the caller the same Worker that runs it,
 * used as its Future. The running thread and any thread blocked in get meet on that worker's
 * monitor. Cancelling only sets a flag: a job that has not started is skipped and yields null. A
 * running job can see the cancel only through the false that setMode then returns.
 */
package com.brilevel.horns.camera.motion.fragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs jobs on background threads and hands back a Future for each.
 */
public class ThreadPool {
    public final ExecutorService executor;

    public ThreadPool() {
        // A cached pool starts a new thread when none is idle and reuses idle ones, so submitted
        // jobs never wait in a queue.
        executor = Executors.newCachedThreadPool();
    }

    public <T> Future<T> submit(Job<T> job) {
        Worker<T> worker = new Worker<>(job);
        executor.execute(worker);
        return worker;
    }

    public interface Job<T> {
        T run(JobContext jc);
    }

    public interface JobContext {
        /** Takes the kind of resource the job uses; false once the job is cancelled. */
        boolean setMode(int mode);
    }

    public interface Future<T> {
        void cancel();

        /** Waits for the job and returns its result. */
        T get();
    }

    public static final class Worker<T> implements Runnable, Future<T>, JobContext {
        public final Job<T> job;
        public volatile boolean cancelled;
        public boolean done;
        public T result;

        public Worker(Job<T> job) {
            this.job = job;
        }

        @Override
        public void run() {
            T value = null;
            if (!cancelled) {
                value = job.run(this);
            }
            // Result and done are written under the same lock that get waits on, and notifyAll
            // wakes every waiting caller. This block also runs for a skipped job, so its callers
            // wake with null.
            synchronized (this) {
                result = value;
                done = true;
                notifyAll();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public boolean setMode(int mode) {
            // The mode argument is not used; the answer depends only on the cancel flag.
            return !cancelled;
        }

        @Override
        public synchronized T get() {
            while (!done) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored for the caller. Because of this, a null from
                    // get can mean interrupted, cancelled before start, or a job that returned
                    // null.
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            return result;
        }
    }
}
