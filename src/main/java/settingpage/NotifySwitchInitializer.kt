/*
 * Runs as a coroutine body: it combines the app's own notification choice with the system
 * permission, stores the result on the view and updates row 0 in place. Row 0 must be the
 * RadioItem that SettingLazyInit puts first, or the cast fails.
 */
package settingpage

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import app.settings.RadioItem
import com.ixrozo.scanner.ixrozo.setting.IxrozoSettingFragmentView
import com.tools.pay.PayPush
import kotlinx.coroutines.CoroutineScope

/** Sets the notification row: on when the user chose it and the system lets the app notify. */
class NotifySwitchInitializer(
    private val owner: LifecycleOwner,
    private val view: IxrozoSettingFragmentView,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing when the host fragment is detached and has no context.
        val context = view.hostFragment().context ?: return
        val open = PayPush.isNotificationOpen() && NotificationManagerCompat.from(context).areNotificationsEnabled()
        view.notificationEnabled = open
        (view.items.value[0] as RadioItem).selected = open
        view.binding?.recycler?.adapter?.notifyItemChanged(0, open)
    }
}
