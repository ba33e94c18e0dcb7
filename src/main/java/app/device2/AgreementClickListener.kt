/*
 * Sends a click on an agreement link to the phone-input fragment. Type 0 calls clickPrivacy and
 * any other type calls clickProtocol, each with the URL held in the shared reference and the name.
 */
package app.device2

import android.view.View
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import kotlin.jvm.internal.Ref

class AgreementClickListener(id: Int,
    fragment: PlPhoneInputFrag?,
    authUrl: Ref.ObjectRef<*>, name: String?, type: Int
) : ClickListenerBase((id)) {
    /**
     * A null fragment turns every click into a no-op, because both branches call through ?.
     */
    private val fragment: PlPhoneInputFrag? = fragment
    /**
     * The URL is read from element only when a click happens, so a value stored in this reference
     * after construction is still used.
     */
    private val authUrl: Ref.ObjectRef<*> = authUrl
    private val name: String? = name
    private val type: Int = type

    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                try {
                    // Either cast throws if element is not a String or name is null; the catch
                    // swallows that, so the click then does nothing.
                    this.fragment?.clickPrivacy(this.authUrl.element as String, this.name as String)
                    return
                } catch (e: Exception) {
                    return
                }
            }

            else -> {
                try {
                    this.fragment?.clickProtocol(this.authUrl.element as String, this.name as String)
                    return
                } catch (e: Exception) {
                    return
                }
            }
        }
    }
}
