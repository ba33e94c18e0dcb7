package app.ranging;

import kotlin.Pair;
import kotlin.math.MathKt;

/**
 * A height in cm multiplied by a fixed scale.
 */
public final class ScaledHeight {

    /**
     * The height multiplied by the scale.
     */
    public final float scaledHeight;


    /**
     * Constructs {@link ScaledHeight} by multiplying {@code height} by a fixed scale of 0.75.
     *
     * @param height the height in cm units; must be within [80cm, 200cm]
     */
    public ScaledHeight(long height) {
        // The range is inclusive: 80 gives 60.0, 200 gives 150.0, and any other value throws.
        if (80 <= height && height <= 200) {
            float MATH_SCALE = 0.75f;
            this.scaledHeight = height * MATH_SCALE;
        } else {
            throw new IllegalArgumentException("Height must be [80cm, 120cm]");
        }
    }

    /**
     * Landing mode: the object stands on the ground, so its bottom point gives the distance.
     * Returns (distance cm, object height cm).
     */
    public Pair<Float, Float> calc(Pair<PointType, CameraParameter> bottom, Pair<PointType, CameraParameter> top) {
        return calc(bottom, bottom, top);
    }

    /**
     * The camera is scaledHeight above the ground; each angle is the camera pitch measured from
     * straight down. The ground point gives the distance d = h * tan(angle); a point seen at angle a
     * is h - d / tan(a) above the ground; the object is top minus bottom.
     */
    public Pair<Float, Float> calc(Pair<PointType, CameraParameter> ground, Pair<PointType, CameraParameter> bottom,
                                   Pair<PointType, CameraParameter> top) {
        double distance = scaledHeight * Math.tan(Math.toRadians(ground.getSecond().degree));
        double height = heightAt(distance, top.getSecond()) - heightAt(distance, bottom.getSecond());
        return new Pair<>((float) distance, (float) height);
    }

    private double heightAt(double distance, CameraParameter point) {
        return scaledHeight - distance / Math.tan(Math.toRadians(point.degree));
    }

    /**
     * Rounds to two decimals: 1.2345 becomes 123.45, rounds to 123, and returns 1.23. NaN makes
     * roundToInt throw.
     */
    public static double roundToHundredths(double value) {
        return MathKt.roundToInt(value * 100.0) / 100.0;
    }
}
