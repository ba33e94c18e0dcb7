package settingpage

import app.setting.support.LoadFailedEvent
import app.setting.support.QueryUserInfoSuccessAction
import com.ixrozo.scanner.ixrozo.setting.IxrozoSettingFragmentView
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the pay SDK for the user, then shows each refresh's result: the stored user (saved by the
 * refresh on success) and the VIP state; either way the loading dialog closes.
 */
class SettingFlowCollector(
    private val view: IxrozoSettingFragmentView,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = view.viewModel as SettingViewModel? ?: return
        view.refreshSubscription()
        model.events.collect {
            if (it is QueryUserInfoSuccessAction || it is LoadFailedEvent) {
                model.refresh()
                view.loadingDialog?.dismiss()
            }
        }
    }
}
