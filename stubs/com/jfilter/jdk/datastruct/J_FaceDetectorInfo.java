// Stand-in for the native face detector's result struct (com.jfilter.jdk), which can't be had here.
package com.jfilter.jdk.datastruct;

import android.graphics.Point;

public class J_FaceDetectorInfo {
    public int previewWidth;
    public int previewHeight;
    public int numDetectedFaces;
    // eye centres in preview pixels, one entry per face
    public Point[] eyeLeft;
    public Point[] eyeRight;
}
