package animatable;

import java.util.List;

import animation.KeyframeAnimation;

/** An animatable property backed by a list of keyframes. */
public interface AnimatableValue {
    /**
     * Builds the runtime animation over this value's keyframes.
     */
    KeyframeAnimation createAnimation();

    List<?> getKeyframes();

    boolean isStatic();
}
