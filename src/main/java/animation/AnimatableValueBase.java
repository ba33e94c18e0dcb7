/*
 * Shared base that stores one untyped value plus an integer type and casts the value to whatever
 * each method needs: a keyframe List, a Loader2, a byte array or a Queue. The no-argument
 * constructor sets type 2 and creates an ArrayDeque of capacity 20, which enqueue fills. The
 * two-argument constructor stores any object it is given. Which methods work therefore depends on
 * what was stored, because a mismatch throws ClassCastException.
 */
package animation;

import frames.KeyframePair;

import interpolation.Interpolator2;

import loader.LoaderContext;
import loader.Loader2;
import loader.ModelLoaderResult;
import loader.Renderable;
import loader.ValueAnimatorImpl;

import random.SecureRandomProvider;

import android.util.Base64;

import support.Base64Tables;

import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

public abstract class AnimatableValueBase implements AnimatableValue, Renderable {
    public final Object value;
    public final int type;

    @Override // loader.Renderable
    public final ModelLoaderResult createAnimator(LoaderContext loaderContext) {
        return new ValueAnimatorImpl(2, (Loader2) this.value);
    }

    public final String encodeToBase64() {
        SecureRandom random = SecureRandomProvider.secureRandom;
        return Base64.encodeToString((byte[]) this.value, 3);
    }

    @Override // animation.AnimatableValue
    public final List getKeyframes() {
        return (List) this.value;
    }

    @Override // animation.AnimatableValue
    public final boolean isStatic() {
        // The value is static when the list is empty or holds exactly one pair that reports itself
        // static. Two or more keyframes always count as animated.
        return ((List) this.value).isEmpty() || ((List) this.value).size() == 1 && ((KeyframePair) ((List) this.value).get(0)).isStatic();
    }

    public final void enqueue(Interpolator2 interpolator) {
        Object queue = this.value;
        // Caps the queue at 20 entries; once it is full, further interpolators are dropped without
        // notice.
        if (((Queue) queue).size() < 20) {
            ((Queue) queue).offer(interpolator);
        }
    }

    @Override
    public final String toString() {
        // Only type 0 prints its list, as values=[...], and an empty list gives an empty string.
        // Other types fall back to Object.toString.
        switch (this.type) {
            case 0:
                StringBuilder builder = new StringBuilder();
                List list = (List) this.value;
                if (!list.isEmpty()) {
                    builder.append("values=");
                    builder.append(Arrays.toString(list.toArray()));
                }
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public AnimatableValueBase(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public AnimatableValueBase() {
        // Type 2 falls into the default branch of toString.
        this.type = 2;
        char[] table = Base64Tables.table;
        this.value = new ArrayDeque(20);
    }
}
