/*
 * Shows a login page without SMS. It inflates pl_frag_no_sms and styles it from the PhonePage
 * attributes of PhoneLoginHelper.mPhoneStyleRes. It offers other login buttons, a privacy checkbox
 * and two tappable agreement links. onCreateView creates the view holder. onViewCreated runs
 * initView for the buttons and back handling, then applies styling, builds the agreement text and
 * syncs the checkbox, and onDestroyView drops the holder. The checkbox state lives in
 * privacyChecked and is copied into PhoneLoginHelper.smsPrivacyState whenever it changes.
 */
package com.callaren.phonelogin.page.fragment

import app.device2.LoginLogUtil
import app.device2.PhoneLoginDialogFragment
import app.device2.PlNoSmsViewHolder

import util.isTablet

import android.content.res.TypedArray
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

class PlNoSmsFrag : Fragment(),Bean {

    /**
     * Holds the inflated views between onCreateView and onDestroyView and is null outside that
     * window, which is why every access uses ?.
     */
    var binding: PlNoSmsViewHolder? = null

    /**
     * Outlives view recreation while the fragment instance lives, so setupPrivacyState can restore
     * the checkbox when the view is rebuilt.
     */
    private var privacyChecked = false

    override fun onDestroy() {
        privacyChecked = false
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.pl_frag_no_sms, container, false)
        binding = PlNoSmsViewHolder.bind(view)
        return view
    }

    override fun onDestroyView() {
        // Dropping the holder here stops the fragment from referencing a destroyed view hierarchy
        // while it waits on the back stack.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before the style attributes are read, so button visibility and listeners
        // do not depend on the TypedArray.
        initView()
        // If obtainStyledAttributes throws, the array is null and every lookup below yields null,
        // so the layout's own drawables, text and colors stay.
        val mTypedArray = try {
            requireContext().obtainStyledAttributes(PhoneLoginHelper.mPhoneStyleRes, R.styleable.PhonePage)
        } catch (e: Exception) {
            null
        }
        // All reads from mTypedArray must finish inside this block, since the array is recycled
        // right after it.
        binding?.apply {
            val backIcon = mTypedArray?.getDrawable(R.styleable.PhonePage_pn_back_icon)
            backIcon?.let { close.setImageDrawable(backIcon) }
            val titleName = mTypedArray?.getString(R.styleable.PhonePage_pn_no_sms_title_name)
            // A blank configured title is ignored, so the layout's default title stays.
            titleName?.let { if (it.isNotBlank()) tvTitle.text = it }
            val titleColor = mTypedArray?.getColorStateList(R.styleable.PhonePage_pn_title_color)
            titleColor?.let { tvTitle.setTextColor(it) }
            close.setOnClickListener {
                try {
                    // Close ends the whole host activity rather than popping this fragment.
                    requireActivity().finish()
                } catch (_: Exception) {
                }
            }
            val selImg = mTypedArray?.getDrawable(R.styleable.PhonePage_pn_sel_img_state)
            selImg?.let { multipleIvAgree.setImageDrawable(selImg) }
            val dealFontSize =
                mTypedArray?.getDimension(R.styleable.PhonePage_pn_deal_text_size, d_2.dpToPx(12f).toFloat())
            dealFontSize?.let { agreeInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
            val textColor =
                mTypedArray?.getColorStateList(R.styleable.PhonePage_pn_deal_text_custom_color)
            textColor?.let { agreeInfo.setTextColor(it) }

            //隐私政策协议设置
            try {
                // Any exception while building the spans is swallowed, and agreeInfo then keeps
                // its layout text.
                setupAgreementText(this,mTypedArray)
            } catch (_: Exception) {}
            setupPrivacyState()
        }
        /**
         * 获取TypedArray完毕后，释放资源
         */
        mTypedArray?.recycle()
    }


    private fun setupAgreementText(binding: PlNoSmsViewHolder, typedArray: TypedArray?) {
        // Each label resolves in two steps. It takes the styled attribute, or the string resource
        // when the attribute is unset and getString returns null. If the result is blank it takes
        // the resource again, so an attribute of "  " falls through to str_pl_privacy_policy.
        val privacyPolicyText = typedArray?.getString(R.styleable.PhonePage_pn_privacy_policy_text)
            ?: getString(R.string.str_pl_privacy_policy)

        val privacyName = if (privacyPolicyText.isNullOrBlank()) {
            requireActivity().getString(R.string.str_pl_privacy_policy)
        } else {
            privacyPolicyText
        }

        val privacyPolicyUrl = typedArray?.getString(R.styleable.PhonePage_pn_privacy_policy_url)
        val userAgreementUrl = typedArray?.getString(R.styleable.PhonePage_pn_user_agreement_url)

        var userAgreementText = typedArray?.getString(R.styleable.PhonePage_pn_user_agreement_text)
            ?: getString(R.string.str_pl_str_protocol)

        val protocolName = if (userAgreementText.isNullOrBlank()) {
            requireActivity().getString(R.string.str_pl_str_protocol)
        } else {
            userAgreementText
        }

        // The link color falls back to color_2782FF both when the attribute is unset and when
        // there is no TypedArray at all.
        val textUrlAreaColor = typedArray?.getColor(
            R.styleable.PhonePage_pn_deal_text_url_area_color,
            ContextCompat.getColor(requireContext(), R.color.color_2782FF)
        ) ?: ContextCompat.getColor(requireContext(), R.color.color_2782FF)

        // Names are wrapped in 《》 before going into str_pl_code_verify_user_info, and the same
        // wrapped strings are searched for below, so each span covers the brackets too.
        val completePrivacyName = "《$privacyName》"
        val completeProtocolName = "《$protocolName》"
        val fullText = requireActivity().getString(
            R.string.str_pl_code_verify_user_info,
            completePrivacyName,
            completeProtocolName
        )

        val spannableString = SpannableString(fullText)

        // indexOf finds the first occurrence. If the wrapped privacy name is 16 characters and
        // starts at 10, its span runs from 10 to 26. A result of -1 makes setSpan throw, and the
        // caller's try catches it.
        val privacyPolicyStart = fullText.indexOf(completePrivacyName)
        val userAgreementStart = fullText.indexOf(completeProtocolName)

        // 隐私政策
        val clickListenerForPrivacyPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickPrivacy(privacyName, privacyPolicyUrl)
            }

            // Colors the link text and removes the default underline; both spans share this look.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = textUrlAreaColor
                ds.isUnderlineText = false
            }
        }

        // 用户协议
        val clickListenerForUserAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickProtocol(protocolName, userAgreementUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = textUrlAreaColor
                ds.isUnderlineText = false
            }
        }

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
        // edge.
        spannableString.setSpan(
            clickListenerForPrivacyPolicy,
            privacyPolicyStart,
            privacyPolicyStart + completePrivacyName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            clickListenerForUserAgreement,
            userAgreementStart,
            userAgreementStart + completeProtocolName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.agreeInfo.apply {
            text = spannableString
            // LinkMovementMethod routes taps to the ClickableSpan onClick handlers, and the
            // transparent highlight hides the press highlight.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }

    }

    private fun initView() {
        LoginLogUtil.log("PhoneLoginHelper", "initView")
        // 添加返回键监听
        try {
            // Because it is tied to viewLifecycleOwner, the callback is removed when the view is
            // destroyed and registered again on each onViewCreated. Back then finishes the
            // activity instead of popping the fragment.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        requireActivity().finish()
                    }
                })
        } catch (_: Exception) {
        }
        binding?.apply {
            // Each button is shown only when the second value of its PhoneLoginHelper pair is
            // true.
            llGoHwLogin.visibility = if (PhoneLoginHelper.mHuaweiBtnPair.second) View.VISIBLE else View.GONE
            llGoAliLogin.visibility = if (PhoneLoginHelper.mAliBtnPair.second) View.VISIBLE else View.GONE
            llGoWxLogin.visibility = if (PhoneLoginHelper.mWeiXinBtnPair.second) View.VISIBLE else View.GONE
            llGoHonorLogin.visibility = if (PhoneLoginHelper.mHonorBtnPair.second) View.VISIBLE else View.GONE
            llGoHwLogin.setOnClickListener {
                // When mShowPrivateDialogForHuawei is false, the login starts whatever the
                // checkbox says. Otherwise an unchecked box goes through PhoneLoginDialogFragment,
                // whose confirm action checks the box, sets smsPrivacyState and then starts the
                // same login.
                if (PhoneLoginHelper.mShowPrivateDialogForHuawei) {
                    if (privacyChecked) {
                        PhoneLoginHelper.mPlCallback?.loginHuawei("sms_login")
                    } else {
                        // 未勾选隐私协议时先弹窗确认
                        PhoneLoginDialogFragment(requireContext()) {
                            privacyChecked = true
                            // Uses binding?. so the confirm action skips the checkbox if the view
                            // has been destroyed by then.
                            binding?.multipleIvAgree?.isSelected = true
                            PhoneLoginHelper.smsPrivacyState = true
                            PhoneLoginHelper.mPlCallback?.loginHuawei("sms_login")
                        }.show()
                    }
                } else {
                    PhoneLoginHelper.mPlCallback?.loginHuawei("sms_login")
                }
            }
            // 仅设置点击监听，无其他操作
            llGoAliLogin.setOnClickListener {
            }
            // 仅设置点击监听，无其他操作
            llGoWxLogin.setOnClickListener {
            }
            llGoHonorLogin.setOnClickListener {
                // Unlike llGoHwLogin, this path does not look at the privacy checkbox.
                PhoneLoginHelper.mPlCallback?.loginHonor("sms_login")
            }
        }
    }

    /** The keyboard height changed (LayoutChangeListener); this page has no input, so nothing moves. */
    fun onItemChanged(height: Int) {
    }

    fun clickPrivacy(text: String, privacyPolicyUrl: String?) {
        val mActivity = requireActivity()
        val bundle = Bundle()
        // The url comes from PhoneLoginHelper.mProtocolParams and the title is the tapped link
        // name, so the web page heading matches the link text.
        bundle.putString("url", PhoneLoginHelper.mProtocolParams.privacyUrl)
        bundle.putString("title", text)
        PhoneLoginWebClientActivity.openPhoneLoginWeb(mActivity, bundle)
    }

    fun clickProtocol(text: String, userAgreeUrl: String?) {
        val mActivity = requireActivity()
        val bundle = Bundle()
        bundle.putString("url", PhoneLoginHelper.mProtocolParams.userAgreeUrl)
        bundle.putString("title", text)
        PhoneLoginWebClientActivity.openPhoneLoginWeb(mActivity, bundle)
    }


    private fun setupPrivacyState() {
        // Restores the checkbox from privacyChecked and copies it to
        // PhoneLoginHelper.smsPrivacyState, so the shared flag matches the view after every
        // rebuild.
        binding?.multipleIvAgree?.isSelected = privacyChecked
        PhoneLoginHelper.smsPrivacyState = privacyChecked
        binding?.multipleIvAgree?.setOnClickListener {
            // On a tap the view's selected state decides, and privacyChecked and the shared flag
            // are copied from it.
            it.isSelected = !it.isSelected
            privacyChecked = it.isSelected
            PhoneLoginHelper.smsPrivacyState = privacyChecked
        }
        // Tablets watch IME insets on the root view and return them unconsumed, so other views
        // still receive them. Other devices remove c_2's keyboard height listener for this window,
        // then add a new one with an empty handler.
        if (requireContext().isTablet) {
            binding?.let {
                ViewCompat.setOnApplyWindowInsetsListener(it.root) { _, insets ->
                    if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                        val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    }
                    insets
                }
            }
        } else {
            c_2.removeKeyboardHeightListener(requireActivity().window)
            c_2.addKeyboardHeightListener(requireActivity().window) { _ ->
            }
        }
    }
}
