package com.ixrozo.pay.push

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.c_2
import com.ixrozo.scanner.R

/**
 * Asks for notifications: "open" leads to the system's notification settings for the app; either
 * answer closes the screen.
 */
class NotificationPermissionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlertDialog.Builder(this)
            .setMessage(R.string.notification_permission_message)
            .setPositiveButton(R.string.notification_permission_open) { _, _ ->
                c_2.openNotificationSettings(this)
                finish()
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
            .setOnCancelListener { finish() }
            .show()
    }
}
