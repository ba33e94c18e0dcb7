/*
 * View binding for a subscription screen that holds direct references to its views, so callers
 * need no findViewById. The constructor only stores what it is given, and getRoot returns the
 * outer rootLayout, not contentLayout. Nothing here inflates or checks the views, so each
 * reference is only as valid as the caller's argument.
 */
package app.subscribe.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.base.subscribe.widget.SubLottieView;
import com.lib.banner.indictor.BannerIndicator;

public final class SubscribeLayoutBinding implements ViewBinding {
    /**
     * Field order differs from the constructor's parameter order, so match arguments by parameter
     * position, not by the order of these fields.
     */
    public final AppCompatCheckBox agreeCheckBox;
    public final AppCompatTextView badgeText;
    public final BannerIndicator bannerIndicator;
    public final ViewPager2 bannerPager;
    public final AppCompatImageView backIcon;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView closeIcon;
    public final AppCompatTextView countdownText;
    public final AppCompatTextView discountText;
    public final View dividerBottom;
    public final View dividerExtra;
    public final View dividerLeft;
    public final View dividerMiddle;
    public final View dividerRight;
    public final View dividerTop;
    /**
     * The radio buttons are kept apart from optionRadioGroup, and this class does not record which
     * of them, if any, belong to that group.
     */
    public final RadioButton lifetimeRadio;
    public final SubLottieView lottieView;
    public final RadioButton monthlyRadio;
    public final LinearLayout optionsLayout;
    public final RadioGroup optionRadioGroup;
    public final AppCompatTextView originalPriceText;
    public final View overlay;
    public final AppCompatTextView priceText;
    public final ConstraintLayout priceLayout;
    public final RecyclerView productRecycler;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final RadioButton trialRadio;
    public final AppCompatTextView trialText;
    public final AppCompatImageView vipIcon;
    public final RadioButton yearlyRadio;

    /**
     * All 33 arguments are positional, and many share a type (View, RadioButton,
     * AppCompatTextView). Swapping two of the same type still compiles but binds the wrong view to
     * a field, so keep the calling code in step with this parameter list.
     */
    public SubscribeLayoutBinding(ConstraintLayout rootLayout, ConstraintLayout contentLayout, AppCompatImageView closeIcon, AppCompatTextView titleText, AppCompatCheckBox agreeCheckBox, ConstraintLayout bottomLayout, BannerIndicator bannerIndicator, AppCompatImageView backIcon, View dividerTop, ConstraintLayout priceLayout, View dividerMiddle, LinearLayout optionsLayout, RadioButton monthlyRadio, View dividerBottom, RadioButton yearlyRadio, RadioButton lifetimeRadio, RadioButton trialRadio, RecyclerView productRecycler, View dividerLeft, View dividerRight, RadioGroup optionRadioGroup, View dividerExtra, SubLottieView lottieView, AppCompatTextView priceText, AppCompatImageView vipIcon, AppCompatTextView subtitleText, AppCompatTextView originalPriceText, AppCompatTextView discountText, AppCompatTextView trialText, AppCompatTextView badgeText, ViewPager2 bannerPager, View overlay, AppCompatTextView countdownText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.agreeCheckBox = agreeCheckBox;
        this.bottomLayout = bottomLayout;
        this.bannerIndicator = bannerIndicator;
        this.backIcon = backIcon;
        this.dividerTop = dividerTop;
        this.priceLayout = priceLayout;
        this.dividerMiddle = dividerMiddle;
        this.optionsLayout = optionsLayout;
        this.monthlyRadio = monthlyRadio;
        this.dividerBottom = dividerBottom;
        this.yearlyRadio = yearlyRadio;
        this.lifetimeRadio = lifetimeRadio;
        this.trialRadio = trialRadio;
        this.productRecycler = productRecycler;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.optionRadioGroup = optionRadioGroup;
        this.dividerExtra = dividerExtra;
        this.lottieView = lottieView;
        this.priceText = priceText;
        this.vipIcon = vipIcon;
        this.subtitleText = subtitleText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.trialText = trialText;
        this.badgeText = badgeText;
        this.bannerPager = bannerPager;
        this.overlay = overlay;
        this.countdownText = countdownText;
    }

    @Override
    public final View getRoot() {
        // Returns rootLayout, the first constructor argument, which is the view a caller attaches
        // to a window or fragment.
        return this.rootLayout;
    }
}
