// Kept out of the build (build/excluded.txt): mode 1 of app.subscribe.ui.BackPressCallback, moved
// here as it stood. Nothing builds a mode 1 callback (the only caller, ClassifyResultFragment, builds
// mode 2), and it needs product-page members (MultProductFragment exit dialog) that no part has.
package app.subscribe.ui

import com.base.subscribe.module.product.MultProductFragment

private fun handleOnBackPressed(mode: Int, target: Any) {
        when (mode) {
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
