/*
 * A button that cycles its state on each tap and shows it as the image level, which a level-list
 * drawable can map to pictures. Each constructor registers the view as its own click listener, so
 * calling setOnClickListener elsewhere replaces the cycling.
 */
package com.brilevel.horns.camera.layout.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A button that cycles through its states on each tap (the image level shows the state).
 */
public class MultiToggleButton extends ImageView implements View.OnClickListener {

    public interface ToggleCallback {
        void onToggle(int index);
    }

    public int stateCount = 3;
    public int selectIndex = 0;
    public ToggleCallback callback;

    public MultiToggleButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public MultiToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnSelectedChangeListener(ToggleCallback callback) {
        this.callback = callback;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    public void onClick(View v) {
        // With stateCount 3 the index runs 0, 1, 2, 0. The level is set before the callback, which
        // receives the new index.
        selectIndex = (selectIndex + 1) % stateCount;
        setImageLevel(selectIndex);
        if (callback != null) {
            callback.onToggle(selectIndex);
        }
    }
}
