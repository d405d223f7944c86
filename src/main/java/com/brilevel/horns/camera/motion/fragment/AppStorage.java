package com.brilevel.horns.camera.motion.fragment;

import android.content.Context;

import java.io.File;

/**
 * Files the app keeps in its own storage, e.g. getFile(context, "inf", "/s") is files/s/inf.
 */
public final class AppStorage {
    /**
     * Only builds the path. Neither the file nor its folder is created here.
     */
    public static File getFile(Context context, String name, String subDir) {
        return new File(new File(context.getFilesDir(), subDir), name);
    }
}
