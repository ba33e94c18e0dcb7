/*
 * Holds the root of the auto-renewal notice dialog and its four views, all looked up when the
 * binding is constructed.
 */
package common

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.base.subscribe.R

/** The auto-renewal notice dialog (sub_dialog_auto_renewal_notice). */
class AutoRenewalNoticeBinding(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws IllegalArgumentException for a missing id, so a layout mismatch fails
     * at construction rather than later.
     */
    val container: View = rootView.requireViewById(R.id.container)
    val tvTitle: TextView = rootView.requireViewById(R.id.title)
    val tvContent: TextView = rootView.requireViewById(R.id.msg)
    val confirm: TextView = rootView.requireViewById(R.id.confirm)

    override fun getRoot() = rootView

    companion object {
        /**
         * Inflated with no parent, so the dialog that shows this root supplies the layout params.
         */
        fun inflate(inflater: LayoutInflater) = AutoRenewalNoticeBinding(inflater.inflate(R.layout.sub_dialog_auto_renewal_notice, null, false))
    }
}
