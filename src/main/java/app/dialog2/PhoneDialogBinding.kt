/*
 * Holds the service phone dialog's four views, each looked up once when bind wraps a root that is
 * already inflated.
 */
package app.dialog2

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixrozo.scanner.R

/** The service phone dialog's views (layout classify_result). */
class PhoneDialogBinding(private val rootView: View) : ViewBinding {
    /**
     * Each lookup is asserted non-null, so a layout without any of these ids throws during bind.
     */
    val phoneNumber: TextView = rootView.findViewById<TextView>(R.id.phoneNumber)!!
    val phoneOnlineStartTime: TextView = rootView.findViewById<TextView>(R.id.phoneOnlineStartTime)!!
    val phoneDoNext: View = rootView.findViewById<View>(R.id.phoneDoNext)!!
    val phoneOnlineClose: View = rootView.findViewById<View>(R.id.phoneOnlineClose)!!

    override fun getRoot() = rootView

    companion object {
        fun bind(view: View) = PhoneDialogBinding(view)
    }
}
