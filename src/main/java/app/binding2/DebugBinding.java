/*
 * Carries the debug screen's views as the constructor receives them. The caller finds each button,
 * the toolbar and the switch, and passes them in together with an int stored as variant. Nothing
 * here inflates or looks up views, and no argument is checked, so a null passed in stays null in
 * its field.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The debug screen (ai_activity_debug): clear VIP, open/share a PDF, rename, scan result, the
 * toolbar and the debug switch.
 */
public final class DebugBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View btClearVip;
    public final View secondButton;
    public final View thirdButton;
    public final View fourthButton;
    public final View fifthButton;
    public final View toolBar;
    public final View debugSwitch;
    public final int variant;

    public DebugBinding(ConstraintLayout root, View btClearVip, View secondButton, View thirdButton, View fourthButton,
                        View fifthButton, View toolBar, View debugSwitch, int variant) {
        this.root = root;
        this.btClearVip = btClearVip;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.toolBar = toolBar;
        this.debugSwitch = debugSwitch;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
