package animation;

import keyframe.Keyframes;

import java.util.List;

/**
 * Contract for an animated property: it builds keyframes, exposes its raw keyframe list and
 * reports whether it never changes.
 */
public interface AnimatableValue {
    Keyframes createKeyframes();

    List getKeyframes();

    boolean isStatic();
}
