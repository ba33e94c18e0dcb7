package settingpage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.pay.VipGate
import com.tools.pay.entity.User
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import pay.session.UserStore

/** The settings tab's state: the stored user, the VIP state and the refresh results. */
class SettingViewModel : ViewModel() {
    /** The stored user the header shows. */
    val user = MutableStateFlow<User?>(null)

    /** Whether the user is VIP, for the VIP card. */
    val stateData = MutableLiveData<Boolean>()

    /** What refreshSubscription found: QueryUserInfoSuccessAction or LoadFailedEvent. */
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 4)

    /** Shows the stored user and VIP state. */
    fun refresh() {
        user.value = UserStore.currentUser()
        stateData.value = VipGate.isVip()
    }
}
