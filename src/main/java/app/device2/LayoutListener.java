/*
 * One global-layout listener serves three screens, chosen by the target code. Code 0 resizes a
 * tracked content view around the soft keyboard, code 1 measures the verify-code input area, and
 * code 2 or any other code measures the phone input page. Code 0 runs on every layout pass and
 * acts only when the visible height changes. Codes 1 and 2 remove the listener on their first
 * call, so they measure once after layout and hand the heights to their fragment. owner and type
 * hold the objects each mode casts to, so constructor arguments must match the code.
 */
package app.device2;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.bumptech.glide.d_2;
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag;
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag;

import util.KeyboardHeightTracker;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object owner;
    public final int target;
    public final Object type;

    public LayoutListener(PhoneInputHolder phoneInputHolder, PlPhoneInputFrag plPhoneInputFrag) {
        // This constructor always selects the phone-input branch.
        this.target = 2;
        this.owner = phoneInputHolder;
        this.type = plPhoneInputFrag;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int mode = this.target;
        Object holder = this.owner;
        Object subject = this.type;
        switch (mode) {
            case 0:
                KeyboardHeightTracker keyboardHeightTracker = (KeyboardHeightTracker) subject;
                Activity activity = (Activity) holder;
                keyboardHeightTracker.getClass();
                Rect visibleFrame = new Rect();
                View view = (View) keyboardHeightTracker.contentView;
                view.getWindowVisibleDisplayFrame(visibleFrame);
                // The window's visible frame shrinks when the keyboard covers it, so its height is
                // the space left for content.
                int visibleHeight = visibleFrame.bottom - visibleFrame.top;
                // An unchanged height returns at once, which also stops the requestLayout below
                // from running this branch again.
                if (visibleHeight != keyboardHeightTracker.lastVisibleHeight) {
                    int baseHeight = d_2.getScreenHeight(activity);
                    Resources resources = activity.getResources();
                    int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
                    int dimensionPixelSize = identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
                    // Full height is the screen height plus the status bar height; the status bar
                    // counts as 0 when its dimension resource is missing.
                    int totalHeight = baseHeight + dimensionPixelSize;
                    Resources resources2 = activity.getResources();
                    int identifier2 = resources2.getIdentifier("status_bar_height", "dimen", "android");
                    int remaining = totalHeight - visibleHeight;
                    if (identifier2 > 0) {
                        dimensionPixelSize = resources2.getDimensionPixelSize(identifier2);
                    }
                    // Example: totalHeight 2400, status bar 100 and visible height 1300 give
                    // remaining 1100 and keyboardHeight 1000. That is above 2400 / 4 = 600, so the
                    // view height becomes 1400.
                    int keyboardHeight = remaining - dimensionPixelSize;
                    // Treat a covered area above a quarter of the screen as an open soft keyboard
                    if (keyboardHeight > totalHeight / 4) {
                        ((FrameLayout.LayoutParams) keyboardHeightTracker.layoutParams).height = totalHeight - keyboardHeight;
                    } else {
                        ((FrameLayout.LayoutParams) keyboardHeightTracker.layoutParams).height = totalHeight;
                    }
                    view.requestLayout();
                    // Stored only after a change has been handled, so the next pass compares
                    // against this value.
                    keyboardHeightTracker.lastVisibleHeight = visibleHeight;
                    return;
                }
                return;
            case 1:
                VerifyPageBinding verifyInputHolder = (VerifyPageBinding) holder;
                // The listener is removed first so the measurement happens only once.
                verifyInputHolder.llInputVerifyArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                PlVerifyInputFrag plVerifyInputFrag = (PlVerifyInputFrag) subject;
                // Adds a 20dp margin to the measured input area height before the fragment adjusts
                // its layout.
                plVerifyInputFrag.areaHeight = verifyInputHolder.llInputVerifyArea.getHeight() + d_2.dpToPx(20.0f);
                plVerifyInputFrag.adjustLayoutHeight(verifyInputHolder);
                return;
            default:
                PhoneInputHolder phoneInputHolder = (PhoneInputHolder) holder;
                // Removed before measuring, so both container heights are read once, after the
                // first layout.
                phoneInputHolder.inputContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                PlPhoneInputFrag plPhoneInputFrag = (PlPhoneInputFrag) subject;
                plPhoneInputFrag.inputContainerHeight = phoneInputHolder.inputContainer.getHeight();
                plPhoneInputFrag.topContainerHeight = phoneInputHolder.topContainer.getHeight();
                plPhoneInputFrag.adjustLayout();
                return;
        }
    }

    /**
     * Arguments come as target, type, owner: type is the object each mode casts to, and owner is
     * the holder or activity.
     */
    public LayoutListener(int target, Object type, Object owner) {
        this.target = target;
        this.type = type;
        this.owner = owner;
    }
}
