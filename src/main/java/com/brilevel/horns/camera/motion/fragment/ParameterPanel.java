package com.brilevel.horns.camera.motion.fragment;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import holder.ParameterHolder;

/**
 * Edits the first parameter of a holder with a seek bar whose progress counts from the minimum,
 * and shows the value in a text next to it.
 */
public class ParameterPanel extends LinearLayout {
    public final ParameterHolder holder;
    public final ParameterView view;
    public final TextView valueText;
    public final SeekBar seekBar;

    public ParameterPanel(Context context, ParameterHolder holder, ParameterView view) {
        super(context);
        this.holder = holder;
        this.view = view;
        // The holder needs at least one parameter; only the first is edited.
        Parameter parameter = holder.parameters[0];
        view.parameter = parameter;
        parameter.setObserver(view);
        valueText = new TextView(context);
        valueText.setText(Integer.toString(parameter.getValue()));
        seekBar = new SeekBar(context);
        // For min -50 and max 50 the bar runs 0..100, and the value 10 shows as progress 60.
        seekBar.setMax(parameter.getMax() - parameter.getMin());
        seekBar.setProgress(parameter.getValue() - parameter.getMin());
        seekBar.setOnSeekBarChangeListener(new ParameterSeekListener(this));
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(valueText);
    }
}
