/*
 * Joins two single-value holders, one per dimension, into one animatable value. createKeyframes
 * builds path keyframes from each holder and combines them in SplitPathKeyframes, and the value
 * counts as static only when both holders are static.
 */
package animation;

import keyframe.Keyframes;
import keyframe.PathKeyframes;
import keyframe.SplitPathKeyframes;

import java.util.List;

public final class AnimatableSplitDimensionPathValue implements AnimatableValue {
    public final SingleValueHolder first;
    public final SingleValueHolder second;

    public AnimatableSplitDimensionPathValue(SingleValueHolder first, SingleValueHolder second) {
        this.first = first;
        this.second = second;
    }

    @Override // animation.AnimatableValue
    public final Keyframes createKeyframes() {
        return new SplitPathKeyframes((PathKeyframes) this.first.createKeyframes(), (PathKeyframes) this.second.createKeyframes());
    }

    @Override // animation.AnimatableValue
    public final List getKeyframes() {
        // No combined list exists here; keyframes are available only through createKeyframes.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override // animation.AnimatableValue
    public final boolean isStatic() {
        return this.first.isStatic() && this.second.isStatic();
    }
}
