package animation;

import java.util.List;

import keyframe.Keyframe;

/** An animation whose value stays at its first keyframe. */
public class StaticKeyframeAnimation extends KeyframeAnimation {
    public StaticKeyframeAnimation(List<Keyframe> keyframes) {
        // Takes the list as is; only its first keyframe gives the value.
        super(keyframes);
    }
}
