/*
 * Checks that moving the seek bar of a ParameterPanel sets the IntegerParameter to its minimum
 * plus the progress. The panel's value text and its ParameterView must both show the new value.
 */
package com.brilevel.horns.camera.motion.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import holder.ParameterHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntegerParameterTest {
    @Test
    public void seekBarSetsMinPlusProgressAndRefreshes() {
        Context context = RuntimeEnvironment.getApplication();
        // With a minimum of 10, progress 3 gives 13.
        IntegerParameter parameter = new IntegerParameter(10, 10, 20);
        ParameterPanel panel = new ParameterPanel(context, new ParameterHolder(parameter), new ParameterView(context));

        panel.seekBar.setProgress(3);

        assertEquals(13, parameter.getValue());
        assertEquals("13", panel.valueText.getText().toString());
        // toString is the label followed directly by the value.
        assertEquals(parameter.getLabel() + "13", parameter.toString());
        assertEquals(parameter.toString(), panel.view.getText().toString());
    }
}
