/*
 * Reacts to face-mode state changes by updating the overlay logo and starting or stopping the
 * preview processor's native face detector. State 0 stops detection and tears the detector down.
 * Any other state starts detection if the camera view allows face mode, building a detector only
 * when none exists. Nothing happens while no preview processor exists.
 */
package com.brilevel.horns.camera.motion.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import camera.FaceModeListener;
import com.jfilter.jdk.datastruct.J_FaceDetectorInfo;
import com.jfilter.jdk.jni.JFaceDetectorJNI;
import detector.FaceDetectorHolder;
import preview.PreviewCallbackProcessor;

public final class PreviewDetectorController implements FaceModeListener {
    public final ActivityHolder owner;

    public PreviewDetectorController(ActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(int state, int resource) {
        if (owner.previewProcessor == null)
            return;

        owner.overlay.setLogoImage(resource);

        // The native detector is destroyed only when the processor was running; clearing the field
        // makes the next start build a fresh holder.
        if (state == 0) {
            owner.cameraView.resetFaceMode();
            PreviewCallbackProcessor processor = owner.previewProcessor;
            Log.v("PreviewCallbackProcessor", "stop()");
            if (processor.running) {
                processor.running = false;
                if (processor.detector != null) {
                    Log.v("Unity", "destroy()");
                    JFaceDetectorJNI.destroy();
                    processor.detector = null;
                }
            }
        } else if (owner.cameraView.canStartFaceMode()) {
            PreviewCallbackProcessor processor = owner.previewProcessor;
            // The observer is attached before locking, on every start attempt, even when detection
            // is already running.
            processor.novaDetectorObserver = owner.faceCallback;
            synchronized (processor) {
                Log.v("PreviewCallbackProcessor", "start()");
                if (!processor.running) {
                    processor.running = true;
                    if (processor.detector == null) {
                        FaceDetectorHolder.Callback callback = processor.novaDetectorObserver;
                        FaceDetectorHolder holder = new FaceDetectorHolder();
                        holder.detectionEnabled = false;
                        holder.faceInfo = new J_FaceDetectorInfo();
                        holder.active = true;
                        // this paint is set up but never used
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        holder.callback = null;
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setColor(Color.WHITE);
                        holder.callback = callback;
                        processor.detector = holder;
                        // Native initialize runs only when create returns a non-negative value;
                        // the holder is kept either way.
                        if (JFaceDetectorJNI.create() >= 0) {
                            JFaceDetectorJNI.initialize();
                        }
                        FaceDetectorHolder detector = processor.detector;
                        // The holder's callback ends up as the processor itself, replacing the
                        // observer set above; the observer stays reachable through
                        // processor.novaDetectorObserver, and the holder takes the processor's
                        // detectionEnabled flag.
                        detector.callback = processor;
                        detector.detectionEnabled = processor.detectionEnabled;
                    }
                }
            }
        }
    }
}
