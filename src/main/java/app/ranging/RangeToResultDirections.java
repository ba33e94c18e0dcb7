/*
 * Describes the navigation from the range screen to the range result screen. getActionId names the
 * action, and getArguments packs the landing flag and three angles into a Bundle. equals and
 * hashCode compare all four values, so two instances with equal arguments are interchangeable.
 */
package app.ranging;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixrozo.scanner.R;

public final class RangeToResultDirections implements NavDirections {
    public final boolean landing;
    public final float groundDegree;
    public final float bottomDegree;
    public final float topDegree;


    public RangeToResultDirections(float groundDegree, float bottomDegree, float topDegree, boolean landing) {
        this.landing = landing;
        this.groundDegree = groundDegree;
        this.bottomDegree = bottomDegree;
        this.topDegree = topDegree;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RangeToResultDirections)) return false;
        RangeToResultDirections otherAction = (RangeToResultDirections) other;
        if (this.landing != otherAction.landing) return false;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
        // floatToIntBits in hashCode.
        if (Float.compare(this.groundDegree, otherAction.groundDegree) != 0) return false;
        if (Float.compare(this.bottomDegree, otherAction.bottomDegree) != 0) return false;
        return Float.compare(this.topDegree, otherAction.topDegree) == 0;
    }

    @Override
    public final int getActionId() {
        return R.id.action_rangeFragment_to_rangeResultFragment;
    }

    @Override
    public final Bundle getArguments() {
        // Each value goes under a fixed string key. A destination must read the same keys, and a
        // float missing from the Bundle is read back as 0.
        Bundle result = new Bundle();
        result.putBoolean("landing", this.landing);
        result.putFloat("ground_degree", this.groundDegree);
        result.putFloat("bottom_degree", this.bottomDegree);
        result.putFloat("top_degree", this.topDegree);
        return result;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the hash values Boolean gives true and false. Each field then folds in
        // by times-31, so landing true with all angles 0 gives 1231 times 29791.
        int result = (landing ? 1231 : 1237);
        result = 31 * result + Float.floatToIntBits(groundDegree);
        result = 31 * result + Float.floatToIntBits(bottomDegree);
        result = 31 * result + Float.floatToIntBits(topDegree);
        return result;
    }

    @Override
    public final String toString() {
        return "ActionRangeFragmentToRangeResultFragment(landing=" + landing +
                ", groundDegree=" + groundDegree +
                ", bottomDegree=" + bottomDegree +
                ", topDegree=" + topDegree + ")";
    }
}
