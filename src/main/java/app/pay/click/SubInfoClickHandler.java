/*
 * Gives SubInfoActivity one click listener class for five click targets. The constructor fixes an
 * index, and onClick passes the activity and the clicked view to the handler that index selects.
 * Index 0 goes to SubInfoCallbacks, and the others go to static action handlers on SubInfoActivity
 * itself.
 */
package app.pay.click;

import android.view.View;

import com.tools.pay.SubInfoCallbacks;
import com.tools.pay.ui.SubInfoActivity;

/**
 * 为{@link SubInfoActivity}提供点击监听适配的点击监听器实现。
 */
public final class SubInfoClickHandler implements View.OnClickListener {
    public final SubInfoActivity activity;
    public final int index;

    public SubInfoClickHandler(
            final SubInfoActivity activity,
            final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Indexes 1 to 3 map to the first to third action handlers; 4 and any value outside 0 to 3
        // reach onFourthActionClick.
        switch (index) {
            case 0:
                SubInfoCallbacks.onViewClick(
                        activity,
                        view);
                break;
            case 1:
                SubInfoActivity.onFirstActionClick(
                        activity,
                        view);
                break;
            case 2:
                SubInfoActivity.onSecondActionClick(
                        activity,
                        view);
                break;
            case 3:
                SubInfoActivity.onThirdActionClick(
                        activity,
                        view);
                break;
            default:
                SubInfoActivity.onFourthActionClick(
                        activity,
                        view);
        }
    }
}
