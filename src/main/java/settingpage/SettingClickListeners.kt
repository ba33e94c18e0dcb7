package settingpage

import android.view.View
import app.pay.VipGate
import app.ranging.Router

object SettingClickListeners {
    /** The VIP card: a VIP sees the VIP info page, anyone else the purchase page. */
    val vipClick: (View) -> Unit = { Router(if (VipGate.isVip()) 2 else 3).launchScreen(it.context) }
}
