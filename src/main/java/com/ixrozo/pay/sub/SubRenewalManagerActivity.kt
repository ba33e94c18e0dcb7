/*
 * Gives the renewal-manager screen, a subclass of SubDefaultRenewalManagerActivity, its own layout
 * through onBindingLayout. setUserInfo hands all its work to the base class.
 */
package com.ixrozo.pay.sub

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.base.subscribe.template.SubDefaultRenewalManagerActivity

class SubRenewalManagerActivity : SubDefaultRenewalManagerActivity() {
    companion object {
        /** Opens the renewal manager (as Router(1).launchScreen does). */
        @JvmStatic
        fun start(context: Context) {
            // No FLAG_ACTIVITY_NEW_TASK is added here, so callers should pass an Activity context.
            ContextCompat.startActivity(context, Intent(context, SubRenewalManagerActivity::class.java), null)
        }
    }

    override fun onBindingLayout(): Int {
        return com.ixrozo.pay.R.layout.activity_sub_renewal_manager
    }

    override fun setUserInfo() {
        super.setUserInfo()
    }
}
