/*
 * Holds typed references to the children of a layout whose root is a ConstraintLayout, with two
 * ViewPager2 pagers, two BannerIndicator views, two images, a LinearLayout, a RecyclerView and a
 * text view. The static bind method takes a root that is already inflated, finds each child by
 * resource id and passes them all to the constructor, which only stores them. getRoot hands back
 * that root so it can be shown. bind must get a root whose tree already holds every listed id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrozo.pay.R;
import com.lib.banner.indictor.BannerIndicator;

public final class BannerPagerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ViewPager2 pager;

    public final BannerIndicator topIndicator;

    public final BannerIndicator bottomIndicator;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final LinearLayout buttonLayout;

    public final RecyclerView listView;

    public final ViewPager2 secondaryPager;

    public final AppCompatTextView hintText;

    /**
     * Arguments are stored in the order given, with nothing copied or checked, so passing two
     * pagers in swapped order silently swaps pager and secondaryPager.
     */
    public BannerPagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ViewPager2 pager, @NonNull BannerIndicator topIndicator, @NonNull BannerIndicator bottomIndicator, @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull LinearLayout buttonLayout, @NonNull RecyclerView listView, @NonNull ViewPager2 secondaryPager, @NonNull AppCompatTextView hintText) {
        this.rootLayout = rootLayout;
        this.pager = pager;
        this.topIndicator = topIndicator;
        this.bottomIndicator = bottomIndicator;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.buttonLayout = buttonLayout;
        this.listView = listView;
        this.secondaryPager = secondaryPager;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static BannerPagerBinding bind(@NonNull View root) {
        // The root is cast to ConstraintLayout and each findViewById result is cast to the
        // matching parameter type, so a view of another class throws ClassCastException. An id
        // missing from the tree gives null, which the @NonNull annotations do not stop at runtime.
        return new BannerPagerBinding((ConstraintLayout) root, root.findViewById(R.id.subPageBannerView),
                root.findViewById(R.id.subPageDotsIndicator), root.findViewById(R.id.subPageGoodIndicator),
                root.findViewById(R.id.subPageIvTopBg), root.findViewById(R.id.subPageIvVipCompare),
                root.findViewById(R.id.subPageRenewalInfoArea), root.findViewById(R.id.subPageRvVipFeature),
                root.findViewById(R.id.subPageVp2Good), root.findViewById(R.id.tv_protocol));
    }
}
