package com.brilevel.horns.camera.motion.fragment;

import android.widget.SeekBar;

/**
 * An OnSeekBarChangeListener for SeekBars in ParameterPanel views.
 * It sets the first parameter to its minimum plus the progress,
 * shows the new value and refreshes the panel's view.
 */
public final class ParameterSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ParameterPanel panel;

    public ParameterSeekListener(ParameterPanel panel) {
        this.panel = panel;
    }

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean changed) {
        // Assumes the holder's first parameter is an IntegerParameter; any other type throws
        // ClassCastException.
        IntegerParameter p = (IntegerParameter) panel.holder.parameters[0];
        // Progress is an offset from the minimum, so min 10 and progress 3 give 13.
        p.setValue(p.getMin() + progress);
		panel.valueText.setText(Integer.toString(p.getValue()));
        // Runs for user and programmatic changes alike, since the changed flag is ignored.
        panel.view.refresh();
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {}
}
