package com.brilevel.horns.camera.more.roles.beauty;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An asynchronous task: doInBackground(params) runs on a background thread, then
 * onPostExecute(result) runs on the main thread unless the task was cancelled.
 */
public abstract class MyAsyncTask2<Params, Progress, Result> {
    /**
     * Shared by all tasks. A cached pool starts a new thread whenever none is idle.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** Set when the task is cancelled. */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Wraps one run. A FutureTask runs at most once, so a second execute on the same task does
     * nothing.
     */
    public final FutureTask<Result> future;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Params[] params;

    public MyAsyncTask2() {
        future = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() {
                // params is read when the task runs, after execute has set it.
                return doInBackground(params);
            }
        }) {
            @Override
            protected void done() {
                // A cancelled future skips onPostExecute.
                if (isCancelled()) {
                    return;
                }
                try {
                    // get() does not block here, since done() runs after completion. A failure in
                    // doInBackground throws ExecutionException, which is dropped, so onPostExecute
                    // is not called.
                    final Result result = get();
                    // Posted to the main looper, so onPostExecute always runs on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPostExecute(result);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        };
    }

    /** Runs in the background. */
    @SuppressWarnings("unchecked")
    public abstract Result doInBackground(Params... params);

    /** Runs on the main thread with the background result. */
    public void onPostExecute(Result result) {
    }

    /** Starts the task with the given parameters. */
    @SafeVarargs
    public final void execute(Params... params) {
        this.params = params;
        EXECUTOR.execute(future);
    }
}
