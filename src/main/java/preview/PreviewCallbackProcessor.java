package preview;

import com.jfilter.jdk.datastruct.J_FaceDetectorInfo;

import detector.FaceDetectorHolder;

/**
 * Runs face detection on the camera preview while running; the detector reports to this
 * processor, which hands the results on to the observer.
 */
public class PreviewCallbackProcessor implements FaceDetectorHolder.Callback {
    public boolean running;
    public FaceDetectorHolder detector;
    public FaceDetectorHolder.Callback novaDetectorObserver;
    public boolean detectionEnabled;

    @Override
    public void onFaceDetected(J_FaceDetectorInfo faceInfo) {
        // Read once so a concurrent clear of the field cannot null it between the check and the
        // call.
        FaceDetectorHolder.Callback observer = novaDetectorObserver;
        // Results arriving after running is cleared are dropped.
        if (running && observer != null) {
            observer.onFaceDetected(faceInfo);
        }
    }
}
