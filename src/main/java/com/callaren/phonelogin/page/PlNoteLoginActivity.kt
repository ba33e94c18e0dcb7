package com.callaren.phonelogin.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.device2.NoteLoginBindingFactory
import com.callaren.phonelogin.PhoneLoginHelper

/**
 * The SMS login page (number, then code) or, while PhoneLoginHelper.showNoSmsLogin is on, the
 * page of the other logins. "from" says which page opened it.
 */
class PlNoteLoginActivity : AppCompatActivity() {
    private val binding by lazy {
        NoteLoginBindingFactory(this, if (PhoneLoginHelper.showNoSmsLogin) 2 else 1).invoke() as ViewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    companion object {
        const val EXTRA_FROM = "from"

        fun start(activity: Activity, from: Int) {
            activity.startActivity(Intent(activity, PlNoteLoginActivity::class.java).putExtra(EXTRA_FROM, from))
        }

        /** From the one-key page's SMS entry. */
        fun startNoteLogin(activity: Activity) = start(activity, 2)
    }
}
