/*
 * Forwards a click to PlNoSmsFrag. Action 0 calls clickPrivacy and any other action calls
 * clickProtocol, each with the current text in ref and the fixed url. Any exception thrown by the
 * fragment is swallowed.
 */
package app.device2

import android.view.View
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag
import kotlin.jvm.internal.Ref

class PolicyClickListener(
    kind: Int,
    val frag: PlNoSmsFrag,
    val ref: Ref.ObjectRef<String>,
    val url: String,
    val action: Int
) : ClickListenerBase(kind) {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                try {
                    frag.clickPrivacy(ref.element, url)
                } catch (e: Exception) {}
            }
            else -> {
                try {
                    frag.clickProtocol(ref.element, url)
                } catch (e: Exception) {}
            }
        }
    }
}
