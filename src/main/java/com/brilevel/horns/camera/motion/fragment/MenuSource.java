package com.brilevel.horns.camera.motion.fragment;

/**
 * A data source for an item menu.
 */
public interface MenuSource {
}
