// Kept out of the build (build/excluded.txt): types 2 and 4 of app.subscribe.ui.FragmentSupplier, moved
// here as they stood. Type 2 fills the banner title of another version of MultProductFragment
// (viewBinding.bannerTitle, bannerInfos); type 4 shows a push message in MessageDetailActivity with its
// MessageDetailViewModel, which are not in the tree. Nothing in the build creates these types.
package app.subscribe.ui

import com.base.subscribe.module.product.MultProductFragment
import com.ixrozo.pay.push.MessageDetailActivity
import com.tools.pay.entity.PushMessage
import app.push.MessageDetailViewModel
import pay.session.ResultState

class FragmentSupplierInternals(val type: Int, val viewBinding: Any?) {
    fun invoke(p1: Any) {
        when (type) {
            2 -> {
                // p1 is the banner index and must lie within bannerInfos, or the lookup throws.
                val position = (p1 as Number).toInt()
                val multProductFragment = viewBinding as MultProductFragment
                multProductFragment.viewBinding.bannerTitle.text = multProductFragment.bannerInfos[position].title
                multProductFragment.viewBinding.bannerDescribe.text =
                    multProductFragment.bannerInfos[position].describe
            }

            4 -> {
                val state = p1 as ResultState<*>
                // Only status 1 with a non-null PushMessage body updates the screen. Any other
                // state is ignored.
                if (state.status == 1) {
                    val message = state.body as PushMessage?
                    if (message != null) {
                        val activity = viewBinding as MessageDetailActivity
                        activity.showMessage(message)
                        val viewModel = activity.viewModel.value as MessageDetailViewModel
                        val messageId = activity.messageId
                        // The message is shown first, then reloaded by id when the activity has
                        // one.
                        if (messageId != null) {
                            viewModel.loadMessage(messageId)
                        }
                    }
                }
            }

        }
    }
}
