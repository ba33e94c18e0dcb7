package app.ranging;

/**
 * Camera parameter used for the ranging math; the focal length is always reported as zero.
 */
public final class CameraParameter {
    public final float degree;

    public CameraParameter(float degree) {
        this.degree = degree;
    }

    /**
     * Equality rests on degree alone, compared with Float.compare, so NaN equals NaN and 0.0
     * differs from -0.0.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CameraParameter)) return false;
        CameraParameter otherParam = (CameraParameter) other;
        // The focal length is fixed at zero on both sides.
        if (Float.compare(0.0F, 0.0F) != 0) return false;
        return Float.compare(degree, otherParam.degree) == 0;
    }

    @Override
    public final int hashCode() {
        // Mixes the constant focal-length bits with degree, staying consistent with equals.
        return (31 * Float.floatToIntBits(0.0F)) + Float.floatToIntBits(degree);
    }

    @Override
    public final String toString() {
        return "Parameter(focalLength=0.0" +
                ", degree=" + degree + ")";
    }
}
