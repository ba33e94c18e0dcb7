/*
 * Animatable value whose stored keyframe list becomes PathKeyframes; all other behaviour comes
 * from the base class.
 */
package animation;

import keyframe.Keyframes;
import keyframe.PathKeyframes;

import java.util.List;

public final class SingleValueHolder extends AnimatableValueBase {
    @Override // animation.AnimatableValue
    public final Keyframes createKeyframes() {
        return new PathKeyframes((List) this.value);
    }

    public SingleValueHolder(int type, Object value) {
        super(type, value);
    }
}
