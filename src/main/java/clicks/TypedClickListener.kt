package clicks

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper

/** The one-key page's other login entries: 1 Honor; 2 Alipay and 3 WeChat have no handler. */
class TypedClickListener(val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type == 1) PhoneLoginHelper.mPlCallback?.loginHonor("one_key_login")
    }
}
