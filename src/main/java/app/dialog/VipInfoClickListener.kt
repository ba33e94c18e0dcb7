/*
 * Click handler on the VIP info screen. A VIP user whose subscribing flag is set is sent to
 * SubRenewalManagerActivity, and every other case shows one of two short toasts.
 */
package app.dialog

import android.view.View
import android.widget.Toast
import com.ixrozo.pay.R
import com.ixrozo.pay.sub.SubRenewalManagerActivity
import com.ixrozo.pay.ui.PayVipUserInfoActivity
import com.tools.pay.entity.User
import kotlin.jvm.internal.Ref

class VipInfoClickListener(
    private val user: User,
    private val subscribing: Ref.BooleanRef,
    private val activity: PayVipUserInfoActivity
) : android.view.View.OnClickListener {

        override fun onClick(v: View) {
            if (user.isVip()) {
                // subscribing is read at click time rather than at construction, so writes to the
                // shared BooleanRef after the listener is built still take effect.
                if (subscribing.element) {
                    val context = v.getContext()
                    SubRenewalManagerActivity.start(context)
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.str_pay_no_sub_manager),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.pay_str_not_vip),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
}
