/*
 * Inflates the first-start privacy consent layout unattached and keeps its root with the title,
 * message, decline and agree views. inflate is the only way to build one, because the constructor
 * is private.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixrozo.scanner.R;

/**
 * The privacy consent shown at the first start (ai_dialog_ua_privacy).
 */
public final class PrivacyDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView txtTip;
    public final TextView txtPrivacy;
    public final TextView notAllow;
    public final TextView agree;

    /**
     * A root of another type than LinearLayout throws ClassCastException here. Each findViewById
     * result is stored unchecked, so a missing id leaves that field null.
     */
    private PrivacyDialogBinding(View root) {
        this.root = (LinearLayout) root;
        txtTip = root.findViewById(R.id.cac_privacy_title);
        txtPrivacy = root.findViewById(R.id.cac_privacy_message);
        notAllow = root.findViewById(R.id.cac_privacy_cancel);
        agree = root.findViewById(R.id.cac_privacy_confirm);
    }

    public static PrivacyDialogBinding inflate(LayoutInflater inflater) {
        return new PrivacyDialogBinding(inflater.inflate(R.layout.ai_dialog_ua_privacy, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
