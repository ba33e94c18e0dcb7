/*
 * Holds one ConstraintLayout root and twelve child views for four different layouts, plus a
 * variant number that records which layout built it. Each of the four constructors fixes the
 * variant, at 3, 1, 2 and 0 in the order they appear. Each maps its own widget types onto the same
 * fields, which are mostly declared as View for that reason. A field's name therefore says nothing
 * certain about its class, so callers should check variant before casting. getRoot and
 * getRootLayout return the same root whatever the variant.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrozo.scanner.identify.base.ui.AIToolBar;
import com.ixrozo.scanner.identify.base.ui.FontTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lib.banner.indictor.BannerIndicator;
import com.talmevan.kitcommon.widget.StatusBar;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class ScannerMainBinding implements ViewBinding {
    /**
     * For example, toolBar is an AIToolBar when this is 3 but a ViewPager2 when it is 0, and a
     * plain View when it is 2.
     */
    public final int variant;

    public final ConstraintLayout rootLayout;

    /**
     * indicatorView and bannerView are typed ImageView because every constructor passes an
     * ImageView or a subclass of it for both.
     */
    public final ImageView indicatorView;

    public final View subtitleText;

    public final View footerView;

    public final View actionView;

    public final View titleText;

    public final View labelText;

    public final ImageView bannerView;

    public final View countText;

    public final View contentView;

    public final View sideView;

    public final View messageView;

    public final View toolBar;

    /**
     * Variant 3 layout: eight children are FontTextView, indicatorView, bannerView and sideView
     * are ImageView, and toolBar is an AIToolBar.
     */
    public ScannerMainBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView indicatorView, @NonNull FontTextView subtitleText, @NonNull FontTextView footerView, @NonNull FontTextView actionView, @NonNull FontTextView titleText, @NonNull FontTextView labelText, @NonNull ImageView bannerView, @NonNull FontTextView countText, @NonNull FontTextView contentView, @NonNull ImageView sideView, @NonNull FontTextView messageView, @NonNull AIToolBar toolBar) {
        this.variant = 3;
        this.rootLayout = rootLayout;
        this.indicatorView = indicatorView;
        this.subtitleText = subtitleText;
        this.footerView = footerView;
        this.actionView = actionView;
        this.titleText = titleText;
        this.labelText = labelText;
        this.bannerView = bannerView;
        this.countText = countText;
        this.contentView = contentView;
        this.sideView = sideView;
        this.messageView = messageView;
        this.toolBar = toolBar;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // All four branches return the same root cast to ConstraintLayout, so the variant never
        // changes the result here.
        switch (this.variant) {
            case 0: {
                return (ConstraintLayout) this.rootLayout;
            }
            case 1: {
                return (ConstraintLayout) this.rootLayout;
            }
            case 2: {
                return (ConstraintLayout) this.rootLayout;
            }
            default:
                return (ConstraintLayout) this.rootLayout;
        }
    }

    /**
     * Variant 1 layout: contentView is a RecyclerView, sideView a FrameLayout and labelText any
     * View, while subtitleText, titleText and messageView hold ConstraintLayouts, so casting those
     * three to TextView would throw ClassCastException.
     */
    public ScannerMainBinding(@NonNull ConstraintLayout rootLayout, @NonNull RecyclerView contentView, @NonNull ConstraintLayout subtitleText, @NonNull ConstraintLayout titleText, @NonNull AppCompatImageView countText, @NonNull AppCompatImageView bannerView, @NonNull View labelText, @NonNull FrameLayout sideView, @NonNull ImageView indicatorView, @NonNull AppCompatTextView footerView, @NonNull ConstraintLayout messageView, @NonNull AppCompatTextView actionView, @NonNull AppCompatTextView toolBar) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.countText = countText;
        this.bannerView = bannerView;
        this.labelText = labelText;
        this.sideView = sideView;
        this.indicatorView = indicatorView;
        this.footerView = footerView;
        this.messageView = messageView;
        this.actionView = actionView;
        this.toolBar = toolBar;
    }

    /**
     * Variant 2 layout: actionView is a CropImageView, countText a LottieAnimationView,
     * contentView a StatusBar, and messageView and sideView are TextViews.
     */
    public ScannerMainBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout subtitleText, @NonNull ConstraintLayout footerView, @NonNull CropImageView actionView, @NonNull ImageView indicatorView, @NonNull ImageView bannerView, @NonNull LinearLayout titleText, @NonNull LinearLayout labelText, @NonNull LottieAnimationView countText, @NonNull StatusBar contentView, @NonNull TextView messageView, @NonNull TextView sideView, @NonNull View toolBar) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.footerView = footerView;
        this.actionView = actionView;
        this.indicatorView = indicatorView;
        this.bannerView = bannerView;
        this.titleText = titleText;
        this.labelText = labelText;
        this.countText = countText;
        this.contentView = contentView;
        this.messageView = messageView;
        this.sideView = sideView;
        this.toolBar = toolBar;
    }

    /**
     * Variant 0 layout: titleText is a BannerIndicator, toolBar a ViewPager2 and contentView a
     * RecyclerView. sideView is a StatusBar from a different package than the one in variant 2, so
     * it is written fully qualified because the two share a simple name.
     */
    public ScannerMainBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView footerView, @NonNull BannerIndicator titleText, @NonNull ImageView indicatorView, @NonNull ShapeableImageView labelText, @NonNull AppCompatImageView countText, @NonNull ImageView bannerView, @NonNull AppCompatTextView actionView, @NonNull RecyclerView contentView, @NonNull com.base.subscribe.widget.StatusBar sideView, @NonNull ConstraintLayout subtitleText, @NonNull TextView messageView, @NonNull ViewPager2 toolBar) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.footerView = footerView;
        this.titleText = titleText;
        this.indicatorView = indicatorView;
        this.labelText = labelText;
        this.countText = countText;
        this.bannerView = bannerView;
        this.actionView = actionView;
        this.contentView = contentView;
        this.sideView = sideView;
        this.subtitleText = subtitleText;
        this.messageView = messageView;
        this.toolBar = toolBar;
    }
}
