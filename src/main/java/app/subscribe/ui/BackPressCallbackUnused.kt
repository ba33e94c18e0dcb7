// Kept out of the build (build/excluded.txt): modes 0 and 1 of app.subscribe.ui.BackPressCallback,
// moved here as they stood. Nothing builds a mode 0 or 1 callback (the only caller,
// ClassifyResultFragment, builds mode 2), and they need an Alipay login page (ALiLoginActivity) and
// product-page members (MultProductFragment exit dialog) that no part has.
package app.subscribe.ui

import android.app.Activity
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.MultProductFragment

private fun handleOnBackPressed(mode: Int, target: Any) {
        when (mode) {
            0 -> {
                val activity = target as ALiLoginActivity
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            1 -> {
                val fragment = target as MultProductFragment
                // When mIsCanClose is false the press is consumed and nothing happens.
                if (fragment.mIsCanClose) {
                    // The exit dialog, when due, replaces finishing the activity.
                    if (fragment.isShowExitDetainmentDialog()) {
                        fragment.tryShowExitDialog()
                    } else {
                        fragment.getActivity()?.finish()
                    }
                }
            }
        }
}
