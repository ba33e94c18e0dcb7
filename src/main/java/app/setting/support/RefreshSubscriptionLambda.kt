package app.setting.support

import com.tools.pay.PaySdk
import app.log.Logger
import app.pay.VipGate

suspend fun refreshSubscription(
    renewalMode: Boolean,
    viewModel: MessageListViewModel,
) {
    // Any exception here also ends as LoadFailedEvent.
    try {
        val user = VipGate.instance.fetchUser()
        // A missing user counts as a failure and skips the subscription query.
        if (user == null) {
            viewModel.events.post(LoadFailedEvent())
            return
        }
        // Renewal mode queries subscription type 5, otherwise type 1
        val info = PaySdk.querySubscribeInfo(if (renewalMode) 5 else 1)
        Logger.log("IxrozoSettingVM", "refresh before:$user${info?.renewalStatus}")
        // Success is posted even when info is null.
        viewModel.events.post(
            QueryUserInfoSuccessAction(
                user = user,
                subscribeInfo = info,
            )
        )
        Logger.log("IxrozoSettingVM", "refresh after:$user${info?.renewalStatus}")
    } catch (_: Exception) {
        viewModel.events.post(LoadFailedEvent())
    }
}
