/*
 * Holds the home screen's fifteen views. They come either from views the caller supplies or from
 * inflate, which inflates ai_activity_home and looks each child up by id. getRoot returns the
 * ConstraintLayout, which must be the layout's top element for the cast in inflate to succeed.
 * Fields receive their ids by position, so field names do not follow the ids: cardView, for
 * example, receives homeBottomDocumentShareArea.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrozo.scanner.R;

public final class HomeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final androidx.cardview.widget.CardView cardView;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final ImageView icon;
    public final ViewPager2 pager;
    public final LinearLayout bottomBar;
    public final LinearLayout footer;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final LinearLayout toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView hintView;

    public HomeBinding(final ConstraintLayout root,
                       final androidx.cardview.widget.CardView cardView,
                       final LinearLayout leftPanel,
                       final LinearLayout rightPanel,
                       final ImageView icon,
                       final ViewPager2 pager,
                       final LinearLayout bottomBar,
                       final LinearLayout footer,
                       final ImageView iconOne,
                       final ImageView iconTwo,
                       final ImageView iconThree,
                       final LinearLayout toolbar,
                       final TextView titleView,
                       final TextView subtitleView,
                       final TextView hintView) {
        this.root = root;
        this.cardView = cardView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.icon = icon;
        this.pager = pager;
        this.bottomBar = bottomBar;
        this.footer = footer;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** ai_activity_home: the pager, the tab bar and the documents' share/delete bar. */
    public static HomeBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the inflated top view comes back detached, and
        // the caller must attach it, for example through setContentView.
        View v = inflater.inflate(R.layout.ai_activity_home, null, false);
        // Ids map by position. The delete and share texts go to leftPanel and rightPanel, and the
        // bottom tab area goes to icon. The document and home tabs go to bottomBar and footer, and
        // the three tab icons go to iconOne to iconThree. The settings tab goes to toolbar, and
        // the three tab texts go to titleView, subtitleView and hintView. Each findViewById result
        // is cast to its parameter's type, so a view of another type throws ClassCastException,
        // while a missing id leaves that field null.
        return new HomeBinding((ConstraintLayout) v, v.findViewById(R.id.homeBottomDocumentShareArea),
                v.findViewById(R.id.homeBottomDocumentTvDelete), v.findViewById(R.id.homeBottomDocumentTvShare),
                v.findViewById(R.id.mainHomeBottomTabArea), v.findViewById(R.id.mainHomeVp2),
                v.findViewById(R.id.mainTabDocument), v.findViewById(R.id.mainTabHome),
                v.findViewById(R.id.mainTabIvDocument), v.findViewById(R.id.mainTabIvHome), v.findViewById(R.id.mainTabIvSetting),
                v.findViewById(R.id.mainTabSetting), v.findViewById(R.id.mainTabTvDocument), v.findViewById(R.id.mainTabTvHome),
                v.findViewById(R.id.mainTabTvSetting));
    }
}
