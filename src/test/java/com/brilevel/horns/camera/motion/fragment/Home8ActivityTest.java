/*
 * Checks that the open-camera button on Home8Activity starts CameraActivity, and that the activity
 * can be set up from that intent.
 */
package com.brilevel.horns.camera.motion.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brilevel.horns.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Home8ActivityTest {

    @Test
    public void buttonOpensCameraActivity() {
        Home8Activity home = Robolectric.buildActivity(Home8Activity.class).setup().get();

        home.findViewById(R.id.button_open_camera).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), started.getComponent().getClassName());
        // Building the activity from the started intent fails the test if CameraActivity cannot be
        // set up from it.
        Robolectric.buildActivity(CameraActivity.class, started).setup();
    }
}
