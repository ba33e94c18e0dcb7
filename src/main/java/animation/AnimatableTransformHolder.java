/*
 * Holds the animatable parts of a transform: anchor, position, scale, rotation, skew and its
 * angle, and three opacity values. The full constructor sets each final field once, and the
 * no-argument constructor leaves them all null. initialized is the only mutable field and starts
 * false.
 */
package animation;

import transform.AnchorPoint;
import transform.AnimatedTransform;

import model.AnimationFactory;

import layer.LayerContext;

import scene.Composition;
import scene.DecodeOptions;

public final class AnimatableTransformHolder implements AnimationFactory {
    public final AnchorPoint anchor;
    public final SingleValueHolder endOpacity;
    public boolean initialized = false;
    public final AnimatableValue position;
    public final SingleValueHolder rotation;
    public final AnimatableListValue scale;
    public final AnimatableListValue skew;
    public final SingleValueHolder skewAngle;
    public final SingleValueHolder startOpacity;
    public final SingleValueHolder opacity;

    public AnimatableTransformHolder() {
        this(null, null, null, null, null, null, null, null, null);
    }

    @Override // model.AnimationFactory
    public final AnimatedTransform createAnimation(Composition composition, DecodeOptions decodeOptions, LayerContext layerContext) {
        return null;
    }

    /**
     * Parameter order differs from the field order: skew comes before opacity, and skewAngle comes
     * before endOpacity. Callers must follow this parameter order.
     */
    public AnimatableTransformHolder(AnchorPoint anchor, AnimatableValue position, AnimatableListValue scale, SingleValueHolder rotation, AnimatableListValue skew, SingleValueHolder opacity, SingleValueHolder startOpacity, SingleValueHolder skewAngle, SingleValueHolder endOpacity) {
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.skew = skew;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.skewAngle = skewAngle;
        this.endOpacity = endOpacity;
    }
}
