package com.brilevel.horns.camera.motion.fragment;

import holder.ParameterHolder;
import observer.ValueObserver;

/**
 * An editable value of an effect, with its label and range.
 */
public interface Parameter {
    String getLabel();

    int getValue();

    String getTypeName();

    void setObserver(ValueObserver observer);

    void setHolder(ParameterHolder holder);

    /**
     * Values run from getMin to getMax, and ParameterPanel maps that range onto a seek bar.
     */
    int getMin();

    void setValue(int value);

    int getMax();
}
