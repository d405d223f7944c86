/*
 * Consumer job that takes the oldest queued frame from a FrameBuffer. It waits while the producer
 * may still add one and returns null if none is left.
 */
package render.frames;

import com.brilevel.horns.camera.motion.fragment.FrameDisplay;
import com.brilevel.horns.camera.motion.fragment.ThreadPool;

public final class BitmapDequeuer implements ThreadPool.Job {
    public final FrameBuffer queue;

    public BitmapDequeuer(FrameBuffer fb) {
        queue = fb;
    }

    @Override
    public final Object run(ThreadPool.JobContext jobContext) {
        jobContext.setMode(0);
        FrameDisplay.Frame frame;
        synchronized (queue) {
            // Wait while the producer is running and may still queue a frame.
            while (queue.running && queue.stalled && queue.frameQueue.isEmpty()) {
                try {
                    queue.wait();
                } catch (InterruptedException e) {
                    throw new AssertionError();
                }
            }
            // An empty queue here means loading has ended or stopped, so null reports that no
            // frame is coming.
            if (queue.frameQueue.isEmpty()) {
                frame = null;
            } else {
                // Advancing startIndex marks the frame as taken, so a content reload restarts
                // loading there; notifyAll wakes a producer waiting on a full queue.
                queue.startIndex++;
                queue.notifyAll();
                frame = queue.frameQueue.removeFirst();
            }
        }
        return frame;
    }
}
