/*
 * Wraps the inflated layouts of the phone-login pages and dialogs in ViewBinding objects, so
 * callers reach views through fields instead of repeated lookups. The page bindings that take only
 * a root view look up their fields once, during construction, through the shared v helper. The
 * activity and dialog bindings are handed views their caller has already found. VerifyPageBinding
 * and PhoneInputHolder inflate their own layout, PlNoSmsViewHolder wraps a view inflated
 * elsewhere, and WebActivityViewInitializer inflates the web page from an activity.
 */
package app.device2

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.callaren.phonelogin.R

/** The views of the login pages' layouts. */
abstract class LoginBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
    /**
     * Asserts the lookup with !!, so a layout without the id throws NullPointerException as soon
     * as the binding is built, not later when the view is used; T is not checked here, so a field
     * of the wrong view class fails when it is assigned.
     */
    protected fun <T : View> v(id: Int): T = rootView.findViewById<T>(id)!!
}

/** The code page (pl_frag_verify_input). */
class VerifyPageBinding(root: View) : LoginBinding(root) {
    /**
     * Subclass fields are initialised after LoginBinding's constructor has stored rootView, so v
     * can already search it here; they are filled in declaration order.
     */
    @JvmField val ivClose: ImageView = v(R.id.ivClose)
    @JvmField val tvTitle: TextView = v(R.id.tvTitle)
    @JvmField val tvPhoneInfo: TextView = v(R.id.tvPhoneInfo)
    @JvmField val llVerifyParent: View = v(R.id.llVerifyParent)
    @JvmField val llInputVerifyArea: View = v(R.id.llInputVerifyArea)
    @JvmField val llInputArea: View = v(R.id.llInputArea)
    @JvmField val etInputVerify: EditText = v(R.id.etInputVerify)
    @JvmField val tvResetGetVerify: TextView = v(R.id.tvResetGetVerify)
    @JvmField val btnGetSubmit: TextView = v(R.id.btnGetSubmit)
    @JvmField val viewHolder: View = v(R.id.viewHolder)

    companion object {
        // attach is passed straight to LayoutInflater; with attach true and a non-null parent,
        // inflate returns the parent, so getRoot gives the parent and the lookups search its whole
        // subtree.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            VerifyPageBinding(inflater.inflate(R.layout.pl_frag_verify_input, parent, attach))
    }
}

/** The number page (pl_frag_phone_input). */
class PhoneInputHolder(root: View) : LoginBinding(root) {
    @JvmField val ivClose: ImageView = v(R.id.ivClose)
    @JvmField val topContainer: View = v(R.id.llTopContainer)
    @JvmField val inputContainer: View = v(R.id.llInputContainer)
    @JvmField val etPhone: EditText = v(R.id.etPhone)
    @JvmField val ivAgree: ImageView = v(R.id.ivAgree)
    @JvmField val tvAgreeInfo: TextView = v(R.id.tvAgreeInfo)
    @JvmField val btnGetCode: TextView = v(R.id.btnGetCode)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            PhoneInputHolder(inflater.inflate(R.layout.pl_frag_phone_input, parent, attach))
    }
}

/** The no-SMS page (pl_frag_no_sms). */
class PlNoSmsViewHolder(root: View) : LoginBinding(root) {
    @JvmField val close: ImageView = v(R.id.close)
    @JvmField val tvTitle: TextView = v(R.id.tvTitle)
    @JvmField val multipleIvAgree: ImageView = v(R.id.multipleIvAgree)
    @JvmField val agreeInfo: TextView = v(R.id.agreeInfo)
    @JvmField val llGoHwLogin: View = v(R.id.llGoHwLogin)
    @JvmField val llGoHonorLogin: View = v(R.id.llGoHonorLogin)
    @JvmField val llGoAliLogin: View = v(R.id.llGoAliLogin)
    @JvmField val llGoWxLogin: View = v(R.id.llGoWxLogin)

    companion object {
        // Wraps a view the caller has already inflated and attached, and runs all eight lookups at
        // once.
        @JvmStatic
        fun bind(view: View) = PlNoSmsViewHolder(view)
    }
}

/** The SMS login activity (activity_pl_note_code) around its page host. */
class NoteLoginBinding(@JvmField val rootLayout: ConstraintLayout, @JvmField val plNavHostFragment: FragmentContainerView, root: View) :
    LoginBinding(root)

/** The no-SMS activity (pl_activity_no_sms) around its page host. */
class NoSmsBinding(@JvmField val rootLayout: ConstraintLayout, @JvmField val plNavHostFragment: FragmentContainerView, root: View) :
    LoginBinding(root)

/** The consent dialog (pl_dialog_verify_login_layout). */
class PlVerifyLoginBinding(
    root: FrameLayout, @JvmField val agree: AppCompatTextView, @JvmField val cancel: AppCompatTextView,
    @JvmField val tvInfo: AppCompatTextView, @JvmField val tvTitle: AppCompatTextView,
) : LoginBinding(root)

/** The agreement prompt of the one-key page (dialog_login_warn_layout). */
class DialogLoginWarnBinding(
    root: FrameLayout, @JvmField val agree: AppCompatTextView, @JvmField val cancel: AppCompatTextView,
    @JvmField val tvLoginDialogInfo: AppCompatTextView,
) : LoginBinding(root)

/** The agreement web page (pl_activity_web). */
class WebPageBinding(root: View) : LoginBinding(root) {
    /**
     * Unlike the other page bindings, this one has no factory of its own;
     * WebActivityViewInitializer.createBinding builds it.
     */
    @JvmField val rootLayout: View = v(R.id.rootLayout)
    @JvmField val backButton: View = v(R.id.backButton)
    @JvmField val titleText: TextView = v(R.id.titleText)
    @JvmField val progressBar: ProgressBar = v(R.id.progressBar)
    @JvmField val webContainer: FrameLayout = v(R.id.webContainer)
}

/** Builds the agreement web page's views and reads its address. */
object WebActivityViewInitializer {
    /**
     * Inflates with no parent and attach false, so the returned view is the layout's own root and
     * is not attached anywhere until the caller adds it.
     */
    fun createBinding(activity: Activity) = WebPageBinding(activity.layoutInflater.inflate(R.layout.pl_activity_web, null, false))
    /**
     * Creates a new WebView on the activity context on every call; it is not part of the inflated
     * layout.
     */
    fun createWebView(activity: Activity) = WebView(activity)
    /**
     * Gives null when the launching intent carries no "url" extra.
     */
    fun getUrl(activity: Activity): String? = activity.intent.getStringExtra("url")
}
