/*
 * Refreshes subscription state for the settings view model: fetches the user, queries subscription
 * info, and emits a success action with both, or a LoadFailedEvent when the user is null or any
 * step throws. RefreshSubscriptionLambda adapts the call to a suspend function of CoroutineScope,
 * ignoring the scope it receives.
 */
package app.setting.support

import com.tools.pay.PaySdk
import app.log.Logger
import app.pay.VipGate
import kotlinx.coroutines.CoroutineScope
import settingpage.SettingViewModel

suspend fun refreshSubscription(
    renewalMode: Boolean,
    viewModel: SettingViewModel,
) {
    try {
        val user = VipGate.instance.fetchUser()
        // Without a user, no subscription query is made.
        if (user == null) {
            viewModel.events.emit(LoadFailedEvent())
            return
        }
        // Renewal mode queries subscription type 5, otherwise type 1
        val info = PaySdk.querySubscribeInfo(if (renewalMode) 5 else 1)
        Logger.log("IxrozoSettingVM", "refresh before:$user${info?.renewalStatus}")
        // A null info is still emitted as success.
        viewModel.events.emit(
            QueryUserInfoSuccessAction(
                user = user,
                subscribeInfo = info,
            )
        )
        Logger.log("IxrozoSettingVM", "refresh after:$user${info?.renewalStatus}")
    } catch (_: Exception) {
        viewModel.events.emit(LoadFailedEvent())
    }
}

/** The settings refresh as the settings view launches it: [refreshSubscription]. */
class RefreshSubscriptionLambda(
    private val renewalMode: Boolean,
    private val viewModel: SettingViewModel,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshSubscription(renewalMode, viewModel)
}
