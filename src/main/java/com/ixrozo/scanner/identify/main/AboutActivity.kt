/*
 * Shows the about screen. Four debounced click targets each pass a distinct index to
 * AboutClickAction, and two text views carry clickable links built from string resources. The
 * policy line is a formatted resource that holds both link labels; a span wraps each label, and
 * LinkMovementMethod lets taps reach the spans.
 */
package com.ixrozo.scanner.identify.main

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import app.binding2.ResultItemBinding
import app.ranging.Router
import app.ui.AboutClickAction
import app.ui.AboutLinkSpan
import com.ixrozo.scanner.identify.R
import com.bumptech.glide.d_2
import pay.ui.dialog.TransparentStatusBarActivity

class AboutActivity : TransparentStatusBarActivity() {
    private lateinit var binding: ResultItemBinding
    var firstCount = 0
    var secondCount = 0

    companion object {
        val router = Router(25, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =ResultItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each view passes its own index, 0 to 3, so AboutClickAction can tell the targets apart.
        d_2.setDebouncedClickListener(binding.ivBack, AboutClickAction(this,0))
        d_2.setDebouncedClickListener(binding.tvThirdParty, AboutClickAction(this,1))
        d_2.setDebouncedClickListener(binding.tvPersonInfo, AboutClickAction(this,2))
        d_2.setDebouncedClickListener(binding.logo, AboutClickAction(this,3))
        binding.tvVersion.text = "V1.0.2"
        binding.tvVersion.setOnClickListener {
        }
        val userPolicy = getString(R.string.user_policy)
        val policyAndService = getString(R.string.policy_and_service)
        val policyInfo = getString(R.string.policy_info, userPolicy, policyAndService)
        val spannablePolicyInfo = SpannableString(policyInfo)
        // This span starts at 0, which relies on policy_info placing the user policy label first;
        // for example, a 12-character label gets the span 0 to 12.
        spannablePolicyInfo.setSpan(AboutLinkSpan(this,0), 0, userPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The service label is located by searching the formatted text; for example, an
        // 8-character label found at index 30 gets the span 30 to 38.
        val start = policyInfo.indexOf(policyAndService)
        val end = start + policyAndService.length
        spannablePolicyInfo.setSpan(AboutLinkSpan(this,1), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvPolicyInfo.text =spannablePolicyInfo
        // Without this movement method, taps on the text would not reach the spans.
        binding.tvPolicyInfo.movementMethod = LinkMovementMethod.getInstance()
        val otherInfo = getString(R.string.other_info)
        val spannableOtherInfo = SpannableString(otherInfo)
        // The whole other-info text becomes a single link with index 2.
        spannableOtherInfo.setSpan(AboutLinkSpan(this,2), 0, otherInfo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvOtherInfo.text =spannableOtherInfo
        binding.tvOtherInfo.movementMethod = LinkMovementMethod.getInstance()//clickable
    }
}
