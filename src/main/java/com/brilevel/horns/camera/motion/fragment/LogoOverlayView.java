package com.brilevel.horns.camera.motion.fragment;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows the logo of the current camera mode over the preview.
 */
public class LogoOverlayView extends ImageView {

    public LogoOverlayView(Context context) {
        super(context);
    }

    public void setLogoImage(int resId) {
        // Resource id 0 is never valid, so it stands for no logo and clears the image.
        if (resId == 0) {
            setImageDrawable(null);
        } else {
            setImageResource(resId);
        }
    }
}
