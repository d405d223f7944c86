package com.brilevel.horns.camera.motion.fragment;

/**
 * Base type of the filter browser's pages.
 */
public class BaseFilterPage {
}
