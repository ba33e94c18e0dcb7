/*
 * Inflates the home menu unattached and binds the VIP icon, the banner ViewPager2 with its
 * BannerIndicator, the two scanner containers and the eight tiles. The root is kept as a plain
 * View, so no cast limits the layout's root type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrozo.scanner.R;
import com.lib.banner.indictor.BannerIndicator;

/**
 * Binding of ai_fragment_home_menu: the VIP badge, the banner with its indicator, the two scanner
 * cards and the eight feature tiles.
 */
public final class HomeMenuBinding implements ViewBinding {
    public final View root;
    public final ImageView homeIvVip;
    public final ViewPager2 bannerPager;
    public final BannerIndicator bannerIndicator;
    public final View homeActionFirst, homeActionSecond;
    /**
     * Tiles are bound by position: menuFirst is ai_animal_classify through to menuEighth as
     * ai_plant_help, in the order the constructor assigns them. Reordering the lookups changes
     * which tile each field refers to.
     */
    public final View menuFirst, menuSecond, menuThird, menuFourth, menuFifth, menuSixth, menuSeventh, menuEighth;

    /**
     * Each lookup is unchecked, so a missing id leaves its field null.
     */
    private HomeMenuBinding(View root) {
        this.root = root;
        homeIvVip = root.findViewById(R.id.homeIvVip);
        bannerPager = root.findViewById(R.id.homeVp2Banner);
        bannerIndicator = root.findViewById(R.id.homeBannerIndicator);
        homeActionFirst = root.findViewById(R.id.homeFileScannerContainer);
        homeActionSecond = root.findViewById(R.id.homeTextScannerContainer);
        menuFirst = root.findViewById(R.id.ai_animal_classify);
        menuSecond = root.findViewById(R.id.ai_dishes_classify);
        menuThird = root.findViewById(R.id.ai_fruits);
        menuFourth = root.findViewById(R.id.ai_multi_classify);
        menuFifth = root.findViewById(R.id.ai_object_classify);
        menuSixth = root.findViewById(R.id.ai_object_ranging);
        menuSeventh = root.findViewById(R.id.ai_plant_classify);
        menuEighth = root.findViewById(R.id.ai_plant_help);
    }

    public static HomeMenuBinding inflate(LayoutInflater inflater) {
        return new HomeMenuBinding(inflater.inflate(R.layout.ai_fragment_home_menu, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
