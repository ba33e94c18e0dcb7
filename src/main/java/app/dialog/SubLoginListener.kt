package app.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ixrozo.pay.R
import com.ixrozo.pay.ui.SubMultiProductsFragment
import com.tools.pay.LoginListener
import com.tools.pay.entity.User
import app.pay.VipGate
import kotlinx.coroutines.launch

/**
 * Receives the result of the PaySdkManager login that SubLoginCallbackAdapter starts. On success
 * it saves the user through VipGate.userRepo, refreshes the fragment's UI and launches
 * PermissionRequestHolder with that user.
 */
class SubLoginListener(private val fragment: SubMultiProductsFragment, private val activity: FragmentActivity) : LoginListener {

    override fun onStart() {
    }

    override fun onSuccess(user: User?) {
        VipGate.userRepo.saveUser(user)
        fragment.runActivityUiUpdate()
        fragment.lifecycleScope.launch(block = PermissionRequestHolder(user, fragment, activity))
    }

    /**
     * The code and both messages are ignored, so every failure refreshes the UI and shows the same
     * R.string.l_f toast.
     */
    override fun onError(code: Int, messageInfo: String, message: String) {
        fragment.runActivityUiUpdate()
        SubMultiProductsFragment.showToast(
            fragment,
            R.string.l_f
        )
    }
}
