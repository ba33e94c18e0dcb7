/*
 * Finds the views of the exit-offer layout once, at inflation, and keeps them as public fields
 * that VipExitDetainmentDialog fills and wires to clicks. The constructor is private, so inflate
 * is the only way to build one, and getRoot returns the inflated view.
 */
package com.base.subscribe.module.product.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.subscribe.R;

/** The exit offer (sub_dialog_vip_exit_detainment). */
public final class VipExitDetainmentBinding implements ViewBinding {
    private final View root;
    public final View ivClose;
    public final View productArea;
    public final TextView tvProductName;
    public final TextView tvProductPrice;
    public final CheckBox checkBox;
    public final TextView tvProtocol;
    public final TextView confirmButton;

    /**
     * Each field holds whatever findViewById returns, so an id the layout lacks leaves that field
     * null.
     */
    private VipExitDetainmentBinding(View root) {
        this.root = root;
        ivClose = root.findViewById(R.id.iv_close);
        productArea = root.findViewById(R.id.product_area);
        tvProductName = root.findViewById(R.id.tv_product_name);
        tvProductPrice = root.findViewById(R.id.tv_product_price);
        checkBox = root.findViewById(R.id.check_box);
        tvProtocol = root.findViewById(R.id.tv_protocol);
        confirmButton = root.findViewById(R.id.tv_confirm);
    }

    @NonNull
    public static VipExitDetainmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // With attach true, the inflater would return parent instead of the layout's root, so root
        // would be the parent; the dialog passes false.
        return new VipExitDetainmentBinding(inflater.inflate(R.layout.sub_dialog_vip_exit_detainment, parent, attach));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
