/*
 * Wraps a list of keyframes and uses an integer type code to pick which keyframe collection and
 * which interpolator to build for it. createKeyframes maps codes 0 to 5 to specific keyframe
 * classes and sends every other code to PointKeyframes, while createInterpolator maps codes 0 and
 * 1 and sends the rest to PathInterpolator. The ArrayList constructor also rewrites pairs of
 * FloatPath ends so that both ends of a pair share one sorted set of values.
 */
package animation;

import keyframe.Keyframes;
import keyframe.IndexedKeyframes;
import keyframe.PointKeyframes;
import keyframe.ScalarKeyframes;
import keyframe.ShapeKeyframes;
import keyframe.TextKeyframes;

import model.FloatPath;

import frames.KeyframePair;

import interpolation.DiscreteInterpolator;
import interpolation.Interpolator2;
import interpolation.LinearInterpolator2;
import interpolation.PathInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AnimatableListValue extends AnimatableValueBase {
    /**
     * Selects the keyframe and interpolator kind; it is separate from the base class type field,
     * which only steers toString.
     */
    public final int type2;

    public AnimatableListValue(int type) {
        // Uses the base constructor that sets value to an empty ArrayDeque rather than a keyframe
        // list.
        super();
        this.type2 = type;
    }

    @Override // animation.AnimatableValue
    public Keyframes createKeyframes() {
        int type = this.type2;
        Object value = this.value;
        switch (type) {
            case 0:
                return new ScalarKeyframes((List) value);
            case 1:
                // Codes 1, 3 and 4 all build IndexedKeyframes and differ only in the second
                // argument, 0, 1 or 2.
                return new IndexedKeyframes((List) value, 0);
            case 2:
                return new ShapeKeyframes((List) value);
            case 3:
                return new IndexedKeyframes((List) value, 1);
            case 4:
                return new IndexedKeyframes((List) value, 2);
            case 5:
                return new TextKeyframes((List) value);
            default:
                // Any code outside 0 to 5, including negative ones, lands here.
                return new PointKeyframes((List) value);
        }
    }

    public Interpolator2 createInterpolator() {
        switch (this.type2) {
            case 0:
                return new DiscreteInterpolator(this);
            case 1:
                return new LinearInterpolator2(this);
            default:
                return new PathInterpolator(this);
        }
    }

    public AnimatableListValue(ArrayList list) {
        // The list is handed to the base class first and then edited in place, so the stored value
        // sees the rewritten pairs.
        super(0, list);
        this.type2 = 1;
        for (int index = 0; index < list.size(); index++) {
            KeyframePair keyframePair = (KeyframePair) list.get(index);
            FloatPath startPath = (FloatPath) keyframePair.first;
            FloatPath endPath = (FloatPath) keyframePair.second;
            // Only pairs with both ends present and value arrays of different lengths are
            // rewritten; a null end or equal lengths keep the original pair.
            if (startPath != null && endPath != null && startPath.values.length != endPath.values.length) {
                // Merge both value sets into one sorted list without duplicates
                int length = endPath.values.length + startPath.values.length;
                float[] merged = new float[length];
                System.arraycopy(startPath.values, 0, merged, 0, startPath.values.length);
                float[] endValues = endPath.values;
                System.arraycopy(endValues, 0, merged, startPath.values.length, endValues.length);
                // Sorting puts duplicates next to each other so one pass can drop them. Example:
                // start [0, 0.5, 1] and end [0, 1] merge to [0, 0.5, 1, 0, 1], sort to [0, 0, 0.5,
                // 1, 1] and reduce to [0, 0.5, 1].
                Arrays.sort(merged);
                // NaN never compares equal to any float, so the first element is always kept.
                float previous = Float.NaN;
                int count = 0;
                for (int i = 0; i < length; i++) {
                    float current = merged[i];
                    if (current != previous) {
                        merged[count] = current;
                        count++;
                        previous = merged[i];
                    }
                }
                float[] unique = Arrays.copyOfRange(merged, 0, count);
                // Both ends receive the same unique array, so afterwards their value arrays have
                // matching lengths.
                keyframePair = new KeyframePair(startPath.withValues(unique), endPath.withValues(unique));
            }
            list.set(index, keyframePair);
        }
    }

    public AnimatableListValue(List list, int type) {
        super(0, list);
        this.type2 = type;
    }
}
