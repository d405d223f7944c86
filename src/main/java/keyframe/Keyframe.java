package keyframe;

/** One keyframe of an animated value: the value at its start and at its end. */
public class Keyframe {
    public final Object startValue;
    public final Object endValue;

    public Keyframe(Object startValue, Object endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    /** A keyframe is static when it does not change, so nothing has to be interpolated. */
    public boolean isStatic() {
        // Uses equals, not identity. Both null is static; only one null is not.
        return startValue == null ? endValue == null : startValue.equals(endValue);
    }
}
