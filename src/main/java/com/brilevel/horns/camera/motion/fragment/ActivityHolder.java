package com.brilevel.horns.camera.motion.fragment;

import detector.FaceDetectorHolder;
import preview.PreviewCallbackProcessor;

/**
 * State of the camera screen: its activity, the preview processor (null while there is no preview),
 * the logo overlay and the camera view, which also receives the detected faces.
 */
public class ActivityHolder {
    public final CameraActivity cameraActivity;
    public PreviewCallbackProcessor previewProcessor;
    public final LogoOverlayView overlay;
    public final CameraPreviewView cameraView;
    public FaceDetectorHolder.Callback faceCallback;

    public ActivityHolder(CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
        overlay = new LogoOverlayView(cameraActivity);
        cameraView = new CameraPreviewView(cameraActivity);
        // The camera view receives detected faces until faceCallback is replaced.
        faceCallback = cameraView;
    }
}
