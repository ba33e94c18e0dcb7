package com.ixrozo.pay.sub

import com.base.subscribe.template.SubDefaultRenewalManagerActivity

class SubRenewalManagerActivity : SubDefaultRenewalManagerActivity() {
    companion object

    /**
     * Swaps in this module's own layout for the template's renewal screen.
     */
    override fun onBindingLayout(): Int {
        return com.ixrozo.pay.R.layout.activity_sub_renewal_manager
    }

    override fun setUserInfo() {
        super.setUserInfo()
    }
}
