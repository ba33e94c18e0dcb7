/*
 * Describes one navigation action, R.id.help_to_article_detail, whose only argument is a long
 * detail id. getArguments packs that id into a fresh Bundle, and equals, hashCode and toString
 * depend on the id alone, so two instances with the same id compare equal.
 */
package app.help;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixrozo.scanner.identify.R;

public final class HelpToArticleDetailDirections implements NavDirections {
    public final long extraDetailId;

    public HelpToArticleDetailDirections(long newDetailId) {
        this.extraDetailId = newDetailId;
    }

    @Override
    public final int getActionId() {
        return R.id.help_to_article_detail;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The receiving destination has to read the value under this exact key and as a long.
        bundle.putLong("extra_detail_id", this.extraDetailId);
        return bundle;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null && getClass() == object.getClass()) {
                HelpToArticleDetailDirections other = (HelpToArticleDetailDirections) object;
                return this.extraDetailId == other.extraDetailId;
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves. For example, id 5
        // gives 5, and id 4294967297 (2^32 + 1) gives 1 ^ 1 in the halves, so 0.
        return (int)((long)0 + (this.extraDetailId ^ this.extraDetailId >>> 32));
    }

    @Override
    public final String toString() {
        return "HelpToArticleDetail(extraDetailId=" + extraDetailId + ")";
    }
}
