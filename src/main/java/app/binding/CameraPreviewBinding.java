/*
 * Stores a ConstraintLayout root and seven child views for a camera layout, taken from callers
 * that already hold the children. Two constructors fill the same eight fields from two different
 * sets of widget types, so most fields are declared as View or ImageView. A caller must cast a
 * field back to the concrete class it knows it passed. getRoot always returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CameraPreviewBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView iconImage;

    public final ImageView actionImage;

    public final View indicatorView;

    public final View controlsView;

    public final View previewView;

    public final View overlayView;

    public final TextView titleText;

    /**
     * This form takes text views for the indicator, controls and title, an AppCompatTextView
     * overlay and any View as the preview. Its parameter order differs from the other constructor,
     * so arguments cannot be moved between the two calls unchanged.
     */
    public CameraPreviewBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText, @NonNull TextView indicatorView, @NonNull TextView controlsView, @NonNull ImageView iconImage, @NonNull View previewView, @NonNull ImageView actionImage, @NonNull AppCompatTextView overlayView) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.indicatorView = indicatorView;
        this.controlsView = controlsView;
        this.iconImage = iconImage;
        this.previewView = previewView;
        this.actionImage = actionImage;
        this.overlayView = overlayView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * This form takes a CameraX PreviewView, a LinearLayout of controls and a ConstraintLayout
     * overlay, and here indicatorView holds an ImageView. The class a field carries therefore
     * depends on which constructor built the object.
     */
    public CameraPreviewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconImage, @NonNull ImageView actionImage, @NonNull ImageView indicatorView, @NonNull LinearLayout controlsView, @NonNull PreviewView previewView, @NonNull ConstraintLayout overlayView, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.actionImage = actionImage;
        this.indicatorView = indicatorView;
        this.controlsView = controlsView;
        this.previewView = previewView;
        this.overlayView = overlayView;
        this.titleText = titleText;
    }
}
