/*
 * A GradientDrawable subclass that adds no behavior of its own.
 */
package app.subscribe.ui;

import android.graphics.drawable.GradientDrawable;

public final class GradientBackgroundDrawable extends GradientDrawable {
}
