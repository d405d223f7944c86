package com.brilevel.horns.camera.motion.fragment;

import android.content.Context;
import android.view.View;

import com.jfilter.jdk.datastruct.J_FaceDetectorInfo;

import detector.FaceDetectorHolder;

/**
 * The camera preview. In face mode it keeps the last detected faces; face mode can start only
 * while the preview is on screen.
 */
public class CameraPreviewView extends View implements FaceDetectorHolder.Callback {
    public J_FaceDetectorInfo faceInfo;

    public CameraPreviewView(Context context) {
        super(context);
    }

    /**
     * isShown is false while the view is detached or it or any ancestor is not visible.
     */
    public boolean canStartFaceMode() {
        return isShown();
    }

    public void resetFaceMode() {
        faceInfo = null;
        invalidate();
    }

    @Override
    public void onFaceDetected(J_FaceDetectorInfo faceInfo) {
        this.faceInfo = faceInfo;
        // postInvalidate works from any thread, unlike the invalidate in resetFaceMode, which
        // needs the UI thread.
        postInvalidate();
    }
}
