/*
 * Holds an integer value with bounds set at construction, and refreshes an attached view whenever
 * the value is set. The holder and observer are attached after construction through their setters.
 */
package com.brilevel.horns.camera.motion.fragment;

import holder.ParameterHolder;
import observer.ValueObserver;

/**
 * Parameter which stores an integer value together with its minimum and maximum
 */
public class IntegerParameter implements Parameter {
    public ParameterHolder holder;
    public ValueObserver observer;
    public int value;
    public int min;
    public int max;

    /**
     * Stores the three values as given, without checking that value lies between min and max.
     */
    public IntegerParameter(int value, int min, int max) {
        this.value = value;
        this.min = min;
        this.max = max;
    }

    @Override
    public final String getLabel() {
        return null;
    }

    @Override
    public final int getValue() {
        return this.value;
    }

    @Override
    public String getTypeName() {
        return "ParameterInteger";
    }

    @Override
    public final void setObserver(ValueObserver obs) {
        this.observer = obs;
    }

    @Override
    public final void setHolder(ParameterHolder holder) {
        this.holder = holder;
    }

    @Override
    public final int getMin() {
        // ParameterSeekListener adds SeekBar progress to this minimum, so progress 3 with min -5
        // sets the value to -2.
        return min;
    }

    @Override
    public final void setValue(int value) {
        this.value = value;
        // Any observer set here must be a ParameterView because of the cast below; with no
        // observer, only the value changes.
        if (observer != null)
            ((ParameterView) observer).refresh();
    }

    @Override
    public final String toString() {
        return this.getLabel() + this.getValue();
    }

    @Override
    public final int getMax() {
        return max;
    }
}
