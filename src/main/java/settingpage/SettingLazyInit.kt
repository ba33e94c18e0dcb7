/*
 * Builds a fresh row list on each call, with labels read through c_2.getString and click lambdas
 * that open their pages from the view's activity. The switch row asks applyNotificationSwitch for
 * the opposite of its current selected flag, so the flag must match the real state for a tap to
 * toggle correctly.
 */
package settingpage

import app.ranging.Router
import app.settings.RadioItem
import app.settings.SettingItem
import app.settings.TextItem
import com.bumptech.glide.c_2
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.main.AboutActivity
import com.ixrozo.scanner.ixrozo.setting.IxrozoSettingFragmentView

/**
 * The settings rows ([mode] 0): the notification switch first (setNotificationSwitch indexes it
 * at 0), then About, subscription management, the user agreement and the privacy policy.
 */
class SettingLazyInit(private val view: IxrozoSettingFragmentView, val mode: Int) : () -> Any? {
    override fun invoke(): List<SettingItem> = listOf(
        RadioItem(c_2.getString(R.string.setting_notification), false) { _, item ->
            view.applyNotificationSwitch(!(item as RadioItem).selected)
        },
        TextItem(c_2.getString(R.string.setting_about), true) { _, _ -> AboutActivity.router.launchScreen(view.activity) },
        TextItem(c_2.getString(R.string.setting_subscription), true) { _, _ -> Router(1).launchScreen(view.activity) },
        TextItem(c_2.getString(R.string.setting_user_agreement), true) { _, _ -> Router.openTermsPage(view.activity) },
        TextItem(c_2.getString(R.string.setting_privacy_policy), true) { _, _ -> Router.openPrivacyPage(view.activity) },
    )
}
