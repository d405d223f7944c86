/*
 * Exercises FrameBuffer's producer and consumer on a real ThreadPool: a FrameProducer job pulls
 * frames from a FrameSource and loads their bitmaps into frameQueue, and each BitmapDequeuer job
 * takes the next one. The helpers start and stop the producer by setting FrameBuffer's fields
 * while holding its lock, the same lock the test holds when reading the queue. A latch in each
 * frame's image job lets a test hold back loading, and the version in each frame path shows which
 * source generation the frame came from.
 */
package render.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.brilevel.horns.camera.motion.fragment.FrameDisplay;
import com.brilevel.horns.camera.motion.fragment.FrameItem;
import com.brilevel.horns.camera.motion.fragment.SeekTarget;
import com.brilevel.horns.camera.motion.fragment.ThreadPool;
import com.brilevel.horns.camera.motion.fragment.ThreadPoolProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FrameBufferTest {
    final ThreadPool pool = new ThreadPool();
    /**
     * Every FrameBuffer here shares this one pool through the provider.
     */
    final ThreadPoolProvider provider = () -> pool;

    /** A frame whose image job waits for the gate, then gives a small bitmap. */
    static final class Frame extends FrameItem {
        final CountDownLatch gate;

        Frame(String path, CountDownLatch gate) {
            super(path);
            this.gate = gate;
        }

        @Override
        public ThreadPool.Job<Bitmap> requestImage(int type) {
            return jc -> {
                try {
                    // Blocks until the gate opens; a gate built with count 0 never blocks. An
                    // interrupt gives a null bitmap.
                    gate.await();
                } catch (InterruptedException e) {
                    return null;
                }
                return Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
            };
        }
    }

    /** Frames named version-index; the version is the timestamp. */
    static final class Source implements FrameBuffer.FrameSource {
        final int size;
        final CountDownLatch gate;
        /**
         * volatile so a change made on the test thread is seen by the producer.
         */
        volatile long version = 1;
        final AtomicInteger highestRequested = new AtomicInteger(-1);
        FrameBuffer.SeekSignal listener;

        Source(int size, CountDownLatch gate) {
            this.size = size;
            this.gate = gate;
        }

        /**
         * The seek target's path is the frame index itself, so SeekTarget("1") starts at 1.
         */
        @Override public int resolveSeekIndex(int currentFrame, SeekTarget target) {
            return Integer.parseInt(target.path);
        }

        @Override public FrameItem getFrame(int index) {
            // An atomic max because the producer calls this off the test thread; the test reads
            // the highest index ever requested.
            highestRequested.accumulateAndGet(index, Math::max);
            // Past the end the source returns null; the path records the version at the time of
            // the request.
            return index < size ? new Frame(version + "-" + index, gate) : null;
        }

        @Override public void addSeekListener(FrameBuffer.SeekSignal l) { listener = l; }
        @Override public void removeSeekListener(FrameBuffer.SeekSignal l) { listener = null; }
        @Override public long getTimestamp() { return version; }
    }

    /** Hands the seek signal to the source and starts the producer, which first loads the source. */
    static void start(FrameBuffer fb) {
        // All fields are set under fb's lock, so the submitted producer sees running, the seek
        // flag and stalled together.
        synchronized (fb) {
            fb.running = true;
            fb.source.addSeekListener(fb.seekSignal);
            fb.seekRequested.set(true);
            fb.stalled = true;
            fb.activeRequest = fb.threadPool.submit(fb.new FrameProducer());
        }
    }

    static ThreadPool.Future nextFrame(FrameBuffer fb) {
        return fb.threadPool.submit(new BitmapDequeuer(fb));
    }

    /** Ends the producer and any waiting consumer, and waits for the producer to return. */
    static void stop(FrameBuffer fb) {
        synchronized (fb) {
            fb.running = false;
            // notifyAll wakes any thread waiting on fb so it sees that running is false.
            fb.notifyAll();
        }
        fb.source.removeSeekListener(fb.seekSignal);
        fb.activeRequest.cancel();
        // get() waits for the producer job to return.
        fb.activeRequest.get();
    }

    static FrameDisplay.Frame next(FrameBuffer fb) {
        return (FrameDisplay.Frame) nextFrame(fb).get();
    }

    static void waitForQueue(FrameBuffer fb, String firstPath, int size) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 seconds, checking the size and the head while
        // holding fb's lock.
        for (int i = 0; i < 500; i++) {
            synchronized (fb) {
                if (fb.frameQueue.size() == size && fb.frameQueue.getFirst().item.path.equals(firstPath)) return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("queue never held " + size + " frames from " + firstPath);
    }

    @Test(timeout = 20000)
    public void producesInOrderAtMostThreeAheadUntilTheEnd() throws Exception {
        Source source = new Source(5, new CountDownLatch(0));
        FrameBuffer fb = new FrameBuffer(provider, source, 1, new SeekTarget("1"));
        start(fb);
        waitForQueue(fb, "1-1", 3);
        Thread.sleep(50);
        // With start 1, frames 1 to 3 fill the queue, and index 4 is still not requested after
        // another 50 ms, so production pauses three ahead.
        assertEquals(3, source.highestRequested.get());
        assertEquals(3, fb.frameQueue.size());

        for (int i = 1; i < 5; i++) {
            FrameDisplay.Frame frame = next(fb);
            assertEquals(i, frame.index);
            assertEquals("1-" + i, frame.item.path);
        }
        // Index 5 is past the source's 5 frames, so the consumer gets null at the end.
        assertNull(next(fb));
        stop(fb);
    }

    @Test(timeout = 20000)
    public void seekWithNewTimestampRestartsFromStartIndex() throws Exception {
        Source source = new Source(10, new CountDownLatch(0));
        FrameBuffer fb = new FrameBuffer(provider, source, 0, null);
        start(fb);
        waitForQueue(fb, "1-0", 3);
        assertEquals("1-0", next(fb).item.path);

        source.version = 2;
        // Version 2 gives a new timestamp, and the signal tells the producer that the source
        // changed.
        source.listener.onChanged();
        // One frame is taken in between; its content is not checked.
        next(fb);
        waitForQueue(fb, "2-2", 3);
        FrameDisplay.Frame frame = next(fb);
        // The refill begins at index 2 with version 2 frames, not at index 0.
        assertEquals(2, frame.index);
        assertEquals("2-2", frame.item.path);
        stop(fb);
    }

    @Test(timeout = 20000)
    public void stoppingEndsWaitingConsumerAndProducer() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        FrameBuffer fb = new FrameBuffer(provider, new Source(5, gate), 0, null);
        start(fb);
        ThreadPool.Future consumer = nextFrame(fb);
        Thread.sleep(100);
        // With the gate closed no bitmap arrives, so the consumer is still waiting on an empty
        // queue.
        assertFalse(((ThreadPool.Worker<?>) consumer).done);

        // stop runs on another thread because it waits for the producer job, whose image job is
        // held by the gate until the gate is opened below.
        Thread stopper = new Thread(() -> stop(fb));
        stopper.start();
        // The consumer returns null before the gate opens, woken by stop.
        assertNull(consumer.get());
        gate.countDown();
        stopper.join(5000);
        assertFalse(stopper.isAlive());
    }
}
