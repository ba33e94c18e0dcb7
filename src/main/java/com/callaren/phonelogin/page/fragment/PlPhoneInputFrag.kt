/*
 * Runs the number step of SMS login. It inflates a PhoneInputHolder and keeps the agreement tick
 * in step with PhoneLoginHelper.smsPrivacyState. On "get code" it either requests a code at once
 * or first asks for consent through PhoneLoginDialogFragment. requestCode posts the number to
 * LoginApi.requestVerify inside lifecycleScope and, on code 200, navigates to the verify page with
 * the number under PlVerifyInputFrag.EXTRA_PHONE. binding is set in onCreateView and cleared in
 * onDestroyView, so every later use goes through a null check. The two public height fields are
 * read only by adjustLayout.
 */
package com.callaren.phonelogin.page.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.api.LoginApi
import app.device2.AgreementClickListener
import app.device2.LayoutListener
import app.device2.PhoneInputHolder
import app.device2.PhoneLoginDialogFragment
import com.bumptech.glide.d_2
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity
import ext.areaPhone
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import util.isTablet
import kotlin.jvm.internal.Ref

/** The number page of SMS login: number, agreement box, "get code" (then the code page). */
class PlPhoneInputFrag : Fragment(), Bean {
    private var binding: PhoneInputHolder? = null
    @JvmField var inputContainerHeight = 0
    @JvmField var topContainerHeight = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PhoneInputHolder.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding was set in onCreateView just before this runs.
        val holder = binding ?: return
        holder.ivClose.setOnClickListener {
            // The host callback hears the cancel, tagged "sms_login", before the activity closes.
            PhoneLoginHelper.mPlCallback?.onCancel("sms_login")
            requireActivity().finish()
        }
        // The tick is read back from the shared helper, so a rebuilt view starts with the last
        // choice.
        holder.ivAgree.isSelected = PhoneLoginHelper.smsPrivacyState
        holder.ivAgree.setOnClickListener { setAgreed(!it.isSelected) }
        val privacy = "《${getString(R.string.str_pl_privacy_policy)}》"
        val agreement = "《${getString(R.string.str_pl_str_protocol)}》"
        val text = getString(R.string.str_pl_code_verify_user_info, privacy, agreement)
        holder.tvAgreeInfo.text = SpannableString(text).apply {
            // str_pl_code_verify_user_info must contain both bracketed names, because indexOf
            // returns -1 otherwise and setSpan rejects a negative start.
            val p = text.indexOf(privacy)
            val a = text.indexOf(agreement)
            // The URL is read from mProtocolParams once, at this point, and wrapped in a Ref. The
            // two spans differ only in URL, label and last argument.
            setSpan(AgreementClickListener(0, this@PlPhoneInputFrag, Ref.ObjectRef<String>().apply { element = PhoneLoginHelper.mProtocolParams.privacyUrl }, privacy, 0),
                p, p + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AgreementClickListener(0, this@PlPhoneInputFrag, Ref.ObjectRef<String>().apply { element = PhoneLoginHelper.mProtocolParams.userAgreeUrl }, agreement, 1),
                a, a + agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // LinkMovementMethod lets taps reach the spans, and the transparent highlight hides the
        // press colour.
        holder.tvAgreeInfo.movementMethod = LinkMovementMethod.getInstance()
        holder.tvAgreeInfo.highlightColor = Color.TRANSPARENT
        holder.btnGetCode.setOnClickListener {
            // If areaPhone gives null, the tap is ignored and no message is shown.
            val phone = holder.etPhone.text.toString().areaPhone ?: return@setOnClickListener
            if (holder.ivAgree.isSelected) {
                requestCode(phone)
            } else {
                // The lambda ticks the box, which also saves smsPrivacyState, and then requests
                // the code.
                PhoneLoginDialogFragment(requireContext()) {
                    setAgreed(true)
                    requestCode(phone)
                }.show()
            }
        }
        if (requireContext().isTablet) {
            // The listener is added only on tablets and stays registered for the view's life.
            holder.inputContainer.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(holder, this))
        }
    }

    private fun setAgreed(agreed: Boolean) {
        binding?.ivAgree?.isSelected = agreed
        PhoneLoginHelper.smsPrivacyState = agreed
    }

    /** Asks the login server for a code; once sent, the code page opens. */
    private fun requestCode(phone: String) = lifecycleScope.launch {
        val params = PhoneLoginHelper.params
        val body = OneKeyLoginRequestBean().apply { phoneNumber = phone }
        // CancellationException is rethrown so that leaving the screen cancels the coroutine
        // normally. Any other error, or a null mRetrofit, leaves msg null, and the failure branch
        // below handles it.
        val msg = try {
            PhoneLoginHelper.mRetrofit?.create(LoginApi::class.java)?.requestVerify(params.appId, params.appKey, "android", 8, body)?.message
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        // The log shows -100 when there is no answer, while the error callback below reports -1
        // for the same case.
        logger.log("PhoneLoginHelper", "get-verify:" + (msg?.code ?: -100))
        when {
            msg?.code == 200 -> {
                Toast.makeText(requireContext(), R.string.str_pl_verify_suc, Toast.LENGTH_SHORT).show()
                findNavController().navigate(R.id.action_phone_to_verify, bundleOf(PlVerifyInputFrag.EXTRA_PHONE to phone))
            }
            // A 401 with messageInfo "H4002" only shows its toast; onLoginError is not called.
            msg?.code == 401 && msg.messageInfo == "H4002" ->
                Toast.makeText(requireContext(), R.string.str_pl_verify_time_space_short_text, Toast.LENGTH_SHORT).show()
            else -> {
                Toast.makeText(requireContext(), R.string.str_pl_verify_fail, Toast.LENGTH_SHORT).show()
                // Example: no answer gives code "-1", reason "net_err" and message "". A server
                // answer of 500 with messageInfo X gives "500", X, X.
                PhoneLoginHelper.mPlCallback?.onLoginError("sms_login", (msg?.code ?: -1).toString(), msg?.messageInfo ?: "net_err", msg?.messageInfo ?: "")
            }
        }
    }

    /** Tablets: the page takes the height of its contents. */
    fun adjustLayout() {
        // Example: with heights 300 and 500 px and 40 dp at density 2, the height is 300 + 500 +
        // 80 = 880 px.
        binding?.root?.updateLayoutParams<ViewGroup.LayoutParams> { height = topContainerHeight + inputContainerHeight + d_2.dpToPx(40f) }
    }

    /** The keyboard height changed (LayoutChangeListener): lift the input area by what it covers. */
    fun onImeHeightChanged(height: Int) {
        val area = binding?.inputContainer ?: return
        val pos = IntArray(2)
        area.getLocationInWindow(pos)
        // pos[1] minus the current translation is the area's resting top, and adding its height
        // gives its resting bottom. The root height minus the keyboard height is where the
        // keyboard starts. Example: resting top 1200, height 400, root 2000 and keyboard 700 give
        // 1200 + 400 - 1300 = 300.
        val covered = pos[1] - area.translationY.toInt() + area.height - (area.rootView.height - height)
        // A closed keyboard (0) or no overlap resets the offset to 0. Otherwise the area moves up
        // by the covered amount, 300 px in the example above.
        area.translationY = if (height > 0 && covered > 0) -covered.toFloat() else 0f
    }

    /**
     * Both links open the same in-app web page with the given URL and title.
     */
    fun clickPrivacy(url: String, name: String) = openWeb(url, name)

    fun clickProtocol(url: String, name: String) = openWeb(url, name)

    private fun openWeb(url: String, title: String) =
        PhoneLoginWebClientActivity.openPhoneLoginWeb(requireActivity(), bundleOf("url" to url, "title" to title))
}
