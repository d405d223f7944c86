/*
 * Checks how the face mode switch in CameraActivity drives face detection through
 * PreviewCallbackProcessor. Checking the switch must create a FaceDetectorHolder wired to the
 * processor, initialise the native detector and show an overlay drawable. A repeated start must
 * keep the same detector, and unchecking must undo each of these effects. A holder with no preview
 * processor must leave all of this unchanged.
 */
package com.brilevel.horns.camera.motion.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.brilevel.horns.camera.R;
import com.jfilter.jdk.jni.JFaceDetectorJNI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import detector.FaceDetectorHolder;
import preview.PreviewCallbackProcessor;

@RunWith(RobolectricTestRunner.class)
public class FaceModeTest {
    private CameraActivity activity;

    @Before
    public void setUp() {
        // The JNI flags are static, so they are reset before each activity build; otherwise one
        // test's detector state would leak into the next.
        JFaceDetectorJNI.destroy();
        activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
    }

    @Test
    public void faceModeSwitchStartsTheDetectorOnceAndStopsIt() {
        CompoundButton faceSwitch = activity.findViewById(R.id.face_mode_switch);
        PreviewCallbackProcessor processor = activity.activityHolder.previewProcessor;

        // Checking the switch reaches the face mode listener, which starts the processor and
        // attaches the detector.
        faceSwitch.setChecked(true);
        FaceDetectorHolder detector = processor.detector;
        assertTrue(processor.running);
        assertNotNull(detector);
        assertSame(processor, detector.callback);
        assertSame(activity.activityHolder.faceCallback, processor.novaDetectorObserver);
        assertTrue(JFaceDetectorJNI.initialized);
        assertNotNull(activity.activityHolder.overlay.getDrawable());

        // a second start keeps the running detector
        activity.faceModeListener.onStateChanged(1, R.drawable.face_mode_logo);
        assertSame(detector, processor.detector);

        // Unchecking must stop the processor, clear its detector, destroy the native detector and
        // clear the overlay.
        faceSwitch.setChecked(false);
        assertFalse(processor.running);
        assertNull(processor.detector);
        assertFalse(JFaceDetectorJNI.created);
        assertNull(activity.activityHolder.overlay.getDrawable());
    }

    @Test
    public void withoutPreviewProcessorNothingChanges() {
        // The new holder has no previewProcessor, so the controller has nothing to start.
        ActivityHolder holder = new ActivityHolder(activity);
        new PreviewDetectorController(holder).onStateChanged(1, R.drawable.face_mode_logo);

        assertNull(holder.previewProcessor);
        assertFalse(JFaceDetectorJNI.created);
        assertNull(holder.overlay.getDrawable());
    }
}
