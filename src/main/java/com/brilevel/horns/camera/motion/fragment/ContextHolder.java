package com.brilevel.horns.camera.motion.fragment;

/**
 * Holder of the application context; its class object serves as the lock around it.
 */
public final class ContextHolder {
}
