/*
 * Holds direct references to a record row's root layout and its six text views. They are set once
 * in the constructor and never reassigned, so callers fill a row without searching the view tree.
 */
package app.subscribe.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** One purchase record row (item_open_record_layout). */
public final class ItemRecordBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView tvVipRecordExpireTime;
    public final AppCompatTextView tvVipRecordMemName;
    public final AppCompatTextView tvVipRecordOrderNum;
    public final AppCompatTextView tvVipRecordPayTime;
    public final AppCompatTextView tvVipRecordPayWay;
    public final AppCompatTextView tvVipRecordTakeEffectTime;

    public ItemRecordBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView tvVipRecordExpireTime,
            @NonNull AppCompatTextView tvVipRecordMemName, @NonNull AppCompatTextView tvVipRecordOrderNum,
            @NonNull AppCompatTextView tvVipRecordPayTime, @NonNull AppCompatTextView tvVipRecordPayWay,
            @NonNull AppCompatTextView tvVipRecordTakeEffectTime) {
        this.rootLayout = rootLayout;
        this.tvVipRecordExpireTime = tvVipRecordExpireTime;
        this.tvVipRecordMemName = tvVipRecordMemName;
        this.tvVipRecordOrderNum = tvVipRecordOrderNum;
        this.tvVipRecordPayTime = tvVipRecordPayTime;
        this.tvVipRecordPayWay = tvVipRecordPayWay;
        this.tvVipRecordTakeEffectTime = tvVipRecordTakeEffectTime;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same ConstraintLayout passed to the constructor, the outermost view of the
        // row.
        return rootLayout;
    }
}
