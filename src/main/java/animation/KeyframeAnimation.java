package animation;

import java.util.List;

import keyframe.Keyframe;

/** An animation that runs along a list of keyframes. */
public abstract class KeyframeAnimation {
    /**
     * The caller's own list, so later changes to it show here.
     */
    public final List<Keyframe> keyframes;

    protected KeyframeAnimation(List<Keyframe> keyframes) {
        this.keyframes = keyframes;
    }
}
