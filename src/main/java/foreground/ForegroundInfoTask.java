package foreground;

import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.j_2;

import java.util.concurrent.Executor;

import app.ui.ActionRunnable;

/**
 * Fetches a worker's foreground info on the main thread for a work run; future completes with that
 * info, and a cancelled future cancels the request.
 */
public class ForegroundInfoTask implements Runnable {
    public final SettableFuture future = new SettableFuture();
    public final j_2 worker;
    private final Executor mainExecutor;

    public ForegroundInfoTask(j_2 worker, Executor mainExecutor) {
        this.worker = worker;
        this.mainExecutor = mainExecutor;
    }

    @Override
    public void run() {
        SettableFuture foregroundInfo = new SettableFuture();
        // The request runs on mainExecutor and completes foregroundInfo.
        mainExecutor.execute(new ActionRunnable(this, 1, foregroundInfo));
        // future takes foregroundInfo's result. Cancelling future also cancels foregroundInfo.
        future.setFuture(foregroundInfo);
    }
}
