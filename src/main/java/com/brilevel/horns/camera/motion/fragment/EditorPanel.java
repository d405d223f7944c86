package com.brilevel.horns.camera.motion.fragment;

/**
 * The screen that hosts the sticker panel: it opens the panel and closes it again.
 */
public interface EditorPanel {
    void open();

    /**
     * In CameraActivity, both calls do nothing when the panel is already in the wanted state.
     */
    void closeStickerPanel();
}
