/*
 * Inflates the renewal manager layout and looks up each of its views once, keeping them in final
 * fields so screen code reaches them without its own lookups. Instances come only from inflate,
 * and getRoot returns the inflated tree for the caller to display.
 */
package app.subscribe.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.base.subscribe.R;

/** The renewal manager page (sub_activity_renewal_manager). */
public final class RenewalManagerBinding implements ViewBinding {
    private final View root;
    public final View back;
    public final ImageView ivPersonImg;
    public final TextView tvPersonName;
    public final View ivSubVipTag;
    public final TextView tvVipState;
    public final RadioGroup rgRenewalPage;
    public final View ivRenewalTopLeft;
    public final View ivRenewalTopRight;
    public final ViewPager2 viewPager;

    /**
     * Each lookup searches root's tree once; an id missing from the layout leaves its field null
     * instead of throwing.
     */
    private RenewalManagerBinding(View root) {
        this.root = root;
        back = root.findViewById(R.id.title_bar_back);
        ivPersonImg = root.findViewById(R.id.renewal_avatar);
        tvPersonName = root.findViewById(R.id.renewal_nick_name);
        ivSubVipTag = root.findViewById(R.id.renewal_vip_badge);
        tvVipState = root.findViewById(R.id.renewal_expire_date);
        rgRenewalPage = root.findViewById(R.id.rgRenewalPage);
        ivRenewalTopLeft = root.findViewById(R.id.ivRenewalTopLeft);
        ivRenewalTopRight = root.findViewById(R.id.ivRenewalTopRight);
        viewPager = root.findViewById(R.id.renewal_view_pager);
    }

    @NonNull
    public static RenewalManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and attachToRoot false, the tree stays detached until the caller adds it.
        return new RenewalManagerBinding(inflater.inflate(R.layout.sub_activity_renewal_manager, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
