package detector;

import com.jfilter.jdk.datastruct.J_FaceDetectorInfo;

/**
 * One native face detector session with its result struct; results go to the callback.
 */
public class FaceDetectorHolder {
    public interface Callback {
        void onFaceDetected(J_FaceDetectorInfo faceInfo);
    }

    public boolean detectionEnabled;
    public J_FaceDetectorInfo faceInfo;
    public boolean active;
    public Callback callback;

    /**
     * Every field starts false or null; the owner sets them after construction.
     */
    public FaceDetectorHolder() {
    }
}
