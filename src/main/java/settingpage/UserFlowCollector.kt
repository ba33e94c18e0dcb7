package settingpage

import androidx.lifecycle.LifecycleOwner
import com.ixrozo.scanner.ixrozo.setting.IxrozoSettingFragmentView
import kotlinx.coroutines.CoroutineScope

/** Keeps the settings header on the view model's user while [owner] lives. */
class UserFlowCollector(
    private val owner: LifecycleOwner,
    private val view: IxrozoSettingFragmentView,
    private val continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (view.viewModel as SettingViewModel?)?.user?.collect { view.updateUserInfo() }
    }
}
