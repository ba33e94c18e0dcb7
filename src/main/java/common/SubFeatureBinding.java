/*
 * Inflates the feature page layout and caches its nine views in public fields for callers to fill
 * in. findViewById returns null for a missing id, so a field can be null and the failure only
 * shows when that field is used.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.subscribe.R;

/** The VIP user's feature page (sub_fragment_feature). */
public final class SubFeatureBinding implements ViewBinding {
    private final View root;
    public final View viewStatus;
    public final View back;
    public final View userInfoArea;
    public final ImageView ivAvatar;
    public final TextView tvNickname;
    public final View vipTag;
    public final TextView tvVipState;
    public final TextView tvVipManager;
    public final TextView tvVipInstructions;

    private SubFeatureBinding(View root) {
        this.root = root;
        viewStatus = root.findViewById(R.id.status_view);
        back = root.findViewById(R.id.back);
        userInfoArea = root.findViewById(R.id.user_info_area);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvNickname = root.findViewById(R.id.tv_nickname);
        vipTag = root.findViewById(R.id.vip_tag);
        tvVipState = root.findViewById(R.id.tv_vip_state);
        tvVipManager = root.findViewById(R.id.tv_vip_manager);
        tvVipInstructions = root.findViewById(R.id.tv_vip_instructions);
    }

    @NonNull
    public static SubFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        return new SubFeatureBinding(inflater.inflate(R.layout.sub_fragment_feature, parent, attach));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
