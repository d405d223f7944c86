/*
 * Shares state between a background frame loader and its consumer. FrameProducer fetches items
 * from a FrameSource, decodes thumbnails outside the lock and appends them to frameQueue, staying
 * at most three frames ahead, while BitmapDequeuer removes them from the front. All waiting and
 * waking uses this object's monitor. After SeekSignal fires, the producer compares the source
 * timestamp and, on a change, clears the queue and rewinds to startIndex.
 */
package render.frames;

import android.graphics.Bitmap;

import com.brilevel.horns.camera.motion.fragment.FrameDisplay;
import com.brilevel.horns.camera.motion.fragment.FrameItem;
import com.brilevel.horns.camera.motion.fragment.SeekTarget;
import com.brilevel.horns.camera.motion.fragment.ThreadPool;
import com.brilevel.horns.camera.motion.fragment.ThreadPoolProvider;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import listener.ChangeListener;

public final class FrameBuffer {

    public final FrameSource source;
    public final ThreadPool threadPool;
    /**
     * The next index the producer loads; each queued frame records it.
     */
    public int currentIndex = 0;
    /**
     * The next index the consumer takes; the producer rewinds to it on a content change.
     */
    public int startIndex = 0;
    /**
     * False makes the producer job return and the consumer stop waiting.
     */
    public boolean running = false;
    public SeekTarget pendingTarget;

    public final LinkedList<FrameDisplay.Frame> frameQueue = new LinkedList<FrameDisplay.Frame>();

    public ThreadPool.Future activeRequest;
    /**
     * Starts at -1, so any other first timestamp counts as a change.
     */
    public long lastTimestamp = -1;
    public final AtomicBoolean seekRequested = new AtomicBoolean(false);
    public final SeekSignal seekSignal = new SeekSignal();
    public boolean timestampChanged;
    /**
     * True while more frames are wanted; the producer idles while it is false.
     */
    public boolean stalled;

    public final class SeekSignal implements ChangeListener {
        @Override
        public final void onChanged() {
            // Setting both flags under the lock before notifyAll keeps a waiter from checking them
            // and then sleeping past the signal.
            synchronized (FrameBuffer.this) {
                FrameBuffer.this.seekRequested.set(true);
                FrameBuffer.this.stalled = true;
                FrameBuffer.this.notifyAll();
            }
        }
    }

    public interface FrameSource {
        int resolveSeekIndex(int currentFrame, SeekTarget target);
        /**
         * Returns the item at the given index.
         */
        FrameItem getFrame(int frameNumber);
        void addSeekListener(SeekSignal listener);
        void removeSeekListener(SeekSignal listener);

        long getTimestamp();
    }

    public final class FrameProducer implements ThreadPool.Job {

        @Override
        public final Object run(ThreadPool.JobContext jobContext) {
            while (true) {
                synchronized (FrameBuffer.this) {
                    // For example, with stalled set and two frames queued, the producer goes on to
                    // load a third; with three queued it waits for the consumer.
                    while (FrameBuffer.this.running
                            && (!FrameBuffer.this.stalled || FrameBuffer.this.frameQueue.size() >= 3)) {
                        try {
                            FrameBuffer.this.wait();
                        } catch (InterruptedException e) {
                        }
                    }
                }
                if (!FrameBuffer.this.running) return null;
                FrameBuffer.this.timestampChanged = false;
                final FrameItem frameItem;
                long ts;
                // getTimestamp is read only when a seek was pending, and the flag is cleared in
                // the same step.
                if (FrameBuffer.this.seekRequested.compareAndSet(true, false)
                        && (ts = FrameBuffer.this.source.getTimestamp()) != FrameBuffer.this.lastTimestamp) {
                    // Content changed: queued frames are dropped below and loading restarts.
                    FrameBuffer.this.lastTimestamp = ts;
                    FrameBuffer.this.timestampChanged = true;
                    frameItem = null;
                } else {
                    int seekIndex = FrameBuffer.this.currentIndex;
                    if (FrameBuffer.this.pendingTarget != null) {
                        seekIndex = FrameBuffer.this.source.resolveSeekIndex(seekIndex, FrameBuffer.this.pendingTarget);
                        FrameBuffer.this.pendingTarget = null;
                    }
                    frameItem = FrameBuffer.this.source.getFrame(seekIndex);
                }
                if (FrameBuffer.this.timestampChanged) {
                    synchronized (FrameBuffer.this) {
                        FrameBuffer.this.frameQueue.clear();
                        // Rewinds to the next index the consumer will take, then loops to reload.
                        FrameBuffer.this.currentIndex = FrameBuffer.this.startIndex;
                    }
                    continue;
                }

                // At the end of the items, loading stops unless a new seek arrived meanwhile, and
                // a consumer is woken so its empty-queue wait can return null.
                if (frameItem == null) {
                    synchronized (FrameBuffer.this) {
                        if (!FrameBuffer.this.seekRequested.get()) {
                            FrameBuffer.this.stalled = false;
                        }
                        FrameBuffer.this.notifyAll();
                    }
                    continue;
                }

                // Decoding runs outside the lock, so consumers and seek signals are not blocked
                // meanwhile.
                Bitmap bmp = frameItem.requestImage(FrameItem.TYPE_THUMBNAIL).run(jobContext);
                if (bmp != null) {
                    synchronized (FrameBuffer.this) {
                        LinkedList<FrameDisplay.Frame> queue = FrameBuffer.this.frameQueue;
                        FrameDisplay.Frame frame = new FrameDisplay.Frame();
                        frame.bitmap = bmp;
                        frame.item = frameItem;
                        frame.index = FrameBuffer.this.currentIndex;
                        queue.addLast(frame);
                        // Wakes only on the step from empty to one frame, since a consumer waits
                        // only on an empty queue.
                        if (queue.size() == 1) {
                            FrameBuffer.this.notifyAll();
                        }
                    }
                }
                // Advances even if decoding gave null, so a frame that fails to decode is skipped.
                FrameBuffer.this.currentIndex++;
            }
        }
    }

    public FrameBuffer(ThreadPoolProvider threadPoolProvider, FrameBuffer.FrameSource frameSource, int currentIndex, SeekTarget target) {
        this.source = frameSource;
        this.pendingTarget = target;
        this.currentIndex = currentIndex;
        this.startIndex = currentIndex;
        this.threadPool = threadPoolProvider.getThreadPool();
    }
}
