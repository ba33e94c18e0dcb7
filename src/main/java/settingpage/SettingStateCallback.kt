package settingpage

import com.ixrozo.scanner.ixrozo.setting.IxrozoSettingFragmentView

/** Shows the VIP state on the settings VIP card; [mode] names the caller's site. */
class SettingStateCallback(private val view: IxrozoSettingFragmentView, val mode: Int) : (Boolean) -> Unit {
    override fun invoke(isVip: Boolean) = view.parsePageVipState(isVip)
}
