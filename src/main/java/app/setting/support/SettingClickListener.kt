package app.setting.support

import com.ixrozo.scanner.ixrozo.setting.IxrozoSettingFragmentView
import com.tools.pay.entity.User
import pay.session.UserStore
import settingpage.SettingViewModel

/** Settings actions by [mode]; 1: logout clears the stored user (the header shows the visitor). */
class SettingClickListener(private val view: IxrozoSettingFragmentView, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            1 -> {
                UserStore.saveUser(User().apply { paymentThirdPlatformUserId = "" })
                (view.viewModel as SettingViewModel?)?.refresh()
            }
        }
    }
}
