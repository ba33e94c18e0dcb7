/*
 * Binds the toolbar layout into an existing container. inflate adds the layout's views as children
 * of parent. It then finds the status bar spacer, back icon, right icon, title and right container
 * inside parent. The binding's root is parent itself, not the inflated layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixrozo.scanner.R;

/**
 * Binding of ai_toolbar_layout inflated into the toolbar view itself, which is the root.
 */
public final class AIToolBarBinding implements ViewBinding {
    public final ViewGroup root;
    public final View vStatusBarLine;
    public final ImageView ivBackBtn;
    public final ImageView ibRightBtn;
    public final TextView tvTitle;
    public final FrameLayout ibRightBtn2;

    public AIToolBarBinding(ViewGroup root, View vStatusBarLine, ImageView ivBackBtn, ImageView ibRightBtn, TextView tvTitle, FrameLayout ibRightBtn2) {
        this.root = root;
        this.vStatusBarLine = vStatusBarLine;
        this.ivBackBtn = ivBackBtn;
        this.ibRightBtn = ibRightBtn;
        this.tvTitle = tvTitle;
        this.ibRightBtn2 = ibRightBtn2;
    }

    public static AIToolBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent as root attaches the inflated views to it, which is why the lookups below
        // search parent. A null parent leaves the views unattached, and the first
        // parent.findViewById call then throws NullPointerException.
        inflater.inflate(R.layout.ai_toolbar_layout, parent);
        return new AIToolBarBinding(parent, parent.findViewById(R.id.space_statusbar), parent.findViewById(R.id.title_bar_back),
                parent.findViewById(R.id.title_bar_btn), parent.findViewById(R.id.title_bar_title), parent.findViewById(R.id.title_right_btn_container));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
