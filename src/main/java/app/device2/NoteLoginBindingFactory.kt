/*
 * Chooses by layoutId between closing the note-login activity and building one of its view
 * bindings. 0 finishes the activity with no transition animation, 1 inflates the code-entry layout
 * into a NoteLoginBinding, and any other value inflates the no-SMS layout into a NoSmsBinding. The
 * return type is Any, so callers must know which case they asked for.
 */
package app.device2

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.PlNoteLoginActivity

class NoteLoginBindingFactory(
    private val activity: PlNoteLoginActivity,
    private val layoutId: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (this.layoutId) {
            0 -> {
                this.activity.finish()
                // Passing 0, 0 to overridePendingTransition suppresses the exit animation, and its
                // Unit result becomes the return value.
                return this.activity.overridePendingTransition(0, 0)
            }

            1 -> {
                // Inflating with no parent and attachToRoot false leaves the view detached, so the
                // caller must install the binding's root itself.
                val inflate: View = this.activity.layoutInflater.inflate(
                    R.layout.activity_pl_note_code, null as ViewGroup?, false
                )
                val id = R.id.pl_nav_host_fragment
                val fragmentContainerView = ViewBindings.findChildViewById(inflate, id) as FragmentContainerView?
                if (fragmentContainerView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + inflate.resources.getResourceName(id)
                    )
                }
                // The layout root must be a ConstraintLayout or this cast throws; a missing nav
                // host container has already thrown the NullPointerException above.
                return NoteLoginBinding((inflate as ConstraintLayout), fragmentContainerView, inflate)
            }

            else -> {
                val inflate: View = this.activity.layoutInflater.inflate(
                    R.layout.pl_activity_no_sms, null as ViewGroup?, false
                )
                val id = R.id.pl_nav_host_fragment
                val fragmentContainerView = ViewBindings.findChildViewById(inflate, id) as FragmentContainerView?
                if (fragmentContainerView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + inflate.resources.getResourceName(id)
                    )
                }
                return NoSmsBinding((inflate as ConstraintLayout), fragmentContainerView, inflate)
            }
        }
    }
}
