/*
 * Runs one of several deferred actions from a single Runnable, with kind choosing the action. Kind
 * 0 positions and shows a timed hint above an anchor view. Kind 1 links a result future to a
 * worker's foreground info. Kind 2 runs one step of a serial executor. Kinds 3 and above forward
 * to other handlers. The runtime types of owner and task depend on kind, and a mismatch fails with
 * a ClassCastException when run() executes.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.F_2;
import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.exoplayer2.m.n_2;
import com.brilevel.horns.camera.R;
import com.brilevel.horns.camera.motion.fragment.ViewUtils;
import com.yandex.mobile.ads.impl.a3_2;
import com.yandex.mobile.ads.impl.e3_2;

import foreground.ForegroundInfoTask;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object task;

    public ActionRunnable(Object owner, int kind, Object task) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 have their own cases, and every other value goes to the default branch.
        switch (this.kind) {
            case 0: {
                PhotoViewFragment fragment = (PhotoViewFragment) this.owner;
                View anchor = (View) this.task;
                // With a null anchor, nothing is shown and no hide is scheduled.
                if (anchor != null) {
                    int[] location = new int[2];
                    anchor.getLocationInWindow(location);
                    // The hint layout is inflated into rootView only once and then reused. Because
                    // the inflate attaches to the root and returns the root, findViewById is
                    // needed to reach the container.
                    if (fragment.hintView == null) {
                        fragment.hintView = fragment.hostActivity.getLayoutInflater()
                                .inflate(R.layout.photo_hint_layout, (ViewGroup) fragment.rootView, true)
                                .findViewById(R.id.hint_container);
                        fragment.hintView.setOnClickListener(new HintClickListener(fragment, 0));
                    }
                    ViewGroup.MarginLayoutParams layoutParams =
                            (ViewGroup.MarginLayoutParams) fragment.hintView.getLayoutParams();
                    // Place the hint above the vertical centre of the anchor view
                    int distanceFromBottom = fragment.rootView.getHeight() - location[1];
                    layoutParams.bottomMargin = anchor.getHeight() / 2 + distanceFromBottom;
                    fragment.hintView.setLayoutParams(layoutParams);
                    TextView textView = fragment.hintView.findViewById(R.id.hint_text);
                    if (textView != null) {
                        textView.setText(R.string.more_watermark_hint);
                    }
                    ViewUtils.show(fragment.hintView);
                    Runnable hideHint = fragment.hideHintRunnable;
                    // Drops any earlier hide, so repeated shows keep the hint up for a full 5
                    // seconds after the last one. The hint view's queue is the same for every show.
                    fragment.hintView.removeCallbacks(hideHint);
                    fragment.hintView.postDelayed(hideHint, 5000L);
                }
                return;
            }
            case 1: {
                ForegroundInfoTask foregroundTask = (ForegroundInfoTask) this.owner;
                SettableFuture result = (SettableFuture) this.task;
                // If the task's own future was already cancelled, the result is cancelled too
                // instead of waiting on the worker.
                if (!foregroundTask.future.isCancelled()) {
                    // setFuture makes the result complete with whatever the worker's async
                    // foreground info call produces.
                    result.setFuture(foregroundTask.worker.getForegroundInfoAsync());
                } else {
                    result.cancel(true);
                }
                return;
            }
            case 2: {
                Runnable next = (Runnable) this.task;
                F_2.SerialExecutor executor = (F_2.SerialExecutor) this.owner;
                // The finally block makes scheduleNext run even when the step throws, so the
                // executor's queue keeps moving after a failing task.
                try {
                    next.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 3:
                n_2.a_2.g((n_2.a_2) this.owner, (Exception) this.task);
                return;
            default:
                a3_2.b((a3_2) this.owner, (e3_2) this.task);
                return;
        }
    }
}
