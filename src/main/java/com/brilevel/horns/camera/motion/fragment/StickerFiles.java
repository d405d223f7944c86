package com.brilevel.horns.camera.motion.fragment;

import android.content.Context;

import java.io.File;

/**
 * Downloaded stickers live next to their list (files/s/inf), under files/s/d.
 */
public final class StickerFiles {
    /**
     * The folder is built with File.separator, which gives /s/d on Android.
     */
    public static File getStickerFile(Context context, String name) {
        return AppStorage.getFile(context, name, File.separator + "s" + File.separator + "d");
    }
}
