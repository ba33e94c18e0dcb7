/*
 * Gives the settings tab its SettingViewModel and its IxrozoSettingFragmentView.
 */
package app.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import com.ixrozo.scanner.ixrozo.setting.IxrozoSettingFragmentView
import com.talmevan.kitcommon.base.FragmentView
import settingpage.SettingViewModel

/** The settings tab. */
class SettingFragment : BaseFragment() {
    /**
     * ViewModelProvider(this) scopes the model to this fragment, keeping it across configuration
     * changes.
     */
    override fun createViewModel(): ViewModel = ViewModelProvider(this).get(SettingViewModel::class.java)

    override fun createFragmentView(): FragmentView = IxrozoSettingFragmentView()
}
