package com.brilevel.horns.camera.motion.fragment;

/**
 * Hands out the thread pool background jobs run on.
 */
public interface ThreadPoolProvider {
    /**
     * Jobs submitted to the returned pool run off the calling thread.
     */
    ThreadPool getThreadPool();
}
