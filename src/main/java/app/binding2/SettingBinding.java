/*
 * Inflates the settings tab and binds the user header with avatar, nickname and login hint, the
 * VIP badge, the message button, the VIP card with title, expiry and action, and the rows
 * RecyclerView. The root stays a plain View and every lookup is unchecked, so a missing id leaves
 * a null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrozo.scanner.R;

/**
 * The settings tab (ixrozo_fragment_setting): user header, VIP card, message button and the rows.
 */
public final class SettingBinding implements ViewBinding {
    public final View root;
    public final View userInfoLayout;
    public final ImageView avatar;
    public final TextView nickname;
    public final TextView loginHint;
    public final View vipBadge;
    public final View iconButton;
    public final View vipLayout;
    public final TextView vipTitle;
    public final TextView vipExpire;
    public final TextView vipAction;
    public final RecyclerView recycler;

    private SettingBinding(View root) {
        this.root = root;
        userInfoLayout = root.findViewById(R.id.settingUserInfo);
        avatar = root.findViewById(R.id.settingAvatar);
        nickname = root.findViewById(R.id.settingNickname);
        loginHint = root.findViewById(R.id.settingLoginHint);
        vipBadge = root.findViewById(R.id.settingVipBadge);
        iconButton = root.findViewById(R.id.settingMessage);
        vipLayout = root.findViewById(R.id.settingVipCard);
        vipTitle = root.findViewById(R.id.settingVipTitle);
        vipExpire = root.findViewById(R.id.settingVipExpire);
        vipAction = root.findViewById(R.id.settingVipAction);
        recycler = root.findViewById(R.id.settingRecycler);
    }

    /**
     * When attach is true and parent is not null, LayoutInflater returns parent rather than the
     * layout's root, so the binding keeps parent as root and searches it. With attach false,
     * parent only supplies layout params.
     */
    public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new SettingBinding(inflater.inflate(R.layout.ixrozo_fragment_setting, parent, attach));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
