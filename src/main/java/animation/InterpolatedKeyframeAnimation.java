package animation;

import java.util.List;

import keyframe.Keyframe;

/** An animation whose value is interpolated between its keyframes. */
public class InterpolatedKeyframeAnimation extends KeyframeAnimation {
    public InterpolatedKeyframeAnimation(List<Keyframe> keyframes) {
        // Keeps the given list as is, without copying it.
        super(keyframes);
    }
}
