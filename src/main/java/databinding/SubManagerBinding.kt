/*
 * Inflates the renewal page and looks up each view it exposes while the binding is constructed. A
 * layout missing any of these ids therefore fails at once in requireViewById, not later at use.
 * payFailStub is still a ViewStub here; the view it holds appears only after it is inflated.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.global.pay.ui.view.AIToolBar
import com.ixrozo.pay.R

/** The renewal page of one pay channel (activity_sub_manager). */
class SubManagerBinding(private val rootView: View) : ViewBinding {
    val payToolbar: AIToolBar = rootView.requireViewById(R.id.pay_toolbar)
    val subManagerContent: View = rootView.requireViewById(R.id.sub_manager_content)
    val subCanceled: TextView = rootView.requireViewById(R.id.sub_canceled)
    val nextPayPrice: TextView = rootView.requireViewById(R.id.next_pay_price)
    val nextPayTime: TextView = rootView.requireViewById(R.id.next_pay_time)
    val nextPaySubMana: View = rootView.requireViewById(R.id.next_pay_sub_mana)
    val payFailStub: ViewStub = rootView.requireViewById(R.id.pay_fail_stub)

    override fun getRoot() = rootView

    companion object {
        /**
         * No parent is given, so the root gets layout params only when it is attached.
         */
        fun inflate(inflater: LayoutInflater) = SubManagerBinding(inflater.inflate(R.layout.activity_sub_manager, null, false))
    }
}
