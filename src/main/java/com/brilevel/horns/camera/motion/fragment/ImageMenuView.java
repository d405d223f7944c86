package com.brilevel.horns.camera.motion.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ui.ResourceItem;

/**
 * One item of a SubMenuContainer: the item's icon, marked when selected.
 */
public class ImageMenuView extends ImageView {
    public ResourceItem item;

    public ImageMenuView(Context context) {
        super(context);
    }

    /**
     * Inflation from layout XML calls this two-argument constructor.
     */
    public ImageMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
