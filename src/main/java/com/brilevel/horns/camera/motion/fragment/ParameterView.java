package com.brilevel.horns.camera.motion.fragment;

import android.content.Context;
import android.widget.TextView;

import observer.ValueObserver;

/**
 * Shows a parameter as its text and shows it again on each refresh.
 */
public class ParameterView extends TextView implements ValueObserver {
    public Parameter parameter;

    public ParameterView(Context context) {
        super(context);
    }

    public void refresh() {
        // String.valueOf shows "null" when no parameter is set, otherwise the parameter's
        // toString.
        setText(String.valueOf(parameter));
    }
}
