package camera;

/**
 * Told when the camera screen's face mode changes. State 0 turns face mode off; resource is the
 * logo drawable shown for the new mode.
 */
public interface FaceModeListener {
    void onStateChanged(int state, int resource);
}
