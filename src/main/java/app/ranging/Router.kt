/*
 * Starts the app's screens. The companion functions launch specific activities directly, each with
 * the extras that screen reads. An instance's mode picks which activity launchScreen opens.
 * getPrefsHelper creates a shared IdentifyConfig on first use and returns it.
 */
package app.ranging

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ixrozo.pay.push.NotificationPermissionActivity
import com.ixrozo.pay.sub.SubRenewalManagerActivity
import com.ixrozo.pay.ui.PayVipUserInfoActivity
import com.ixrozo.pay.ui.SubMultiProductsActivity
import com.ixrozo.scanner.MyApp
import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.scan.ScanImageActivity
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultActivity
import com.ixrozo.scanner.identify.base.ui.WebViewActivity
import com.ixrozo.scanner.identify.main.AboutActivity
import com.ixrozo.scanner.identify.main.HomeActivity
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

class Router() {

    // Selects which of the combined behaviours this instance performs
    @JvmField
    var mode = 0
    /**
     * The mode is stored exactly as given, with no range check.
     */
    constructor(mode :Int):this(){
        this.mode = mode
    }

    /**
     * secondParam is ignored. Modes in 1..29 are kept, and anything else, such as 30 or -1,
     * becomes 0, which launchScreen maps to the notification permission screen.
     */
    constructor(mode: Int, secondParam :Int):this(){
        when (mode) {
            in 1..29 -> this.mode = mode
            else -> this.mode = 0
        }
    }


    companion object {
        fun getApp(): Application {
            return MyApp.application
        }
        fun openScanImage(context: FragmentActivity, type: Int, img: String) {
            val it = Intent(context, ScanImageActivity::class.java)
            it.putExtra("img", img)
            it.putExtra("type", type)
            context.startActivity(it)
        }

        fun openWebView(
            context: ContextWrapper,
            url: String?,
            title: String?
        ) {
            val it = Intent(context, WebViewActivity::class.java)
            it.putExtra("url", url)
            it.putExtra("title_string", title)
            it.putExtra("enable_js", true)
            it.putExtra("enable_client", true)
            // On Android, starting an activity from a non-Activity context such as the Application
            // requires FLAG_ACTIVITY_NEW_TASK, while an Activity context starts it in its own
            // task.
            if (context !is Activity) {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(it)
        }

        fun openTermsPage(context: ContextWrapper) {
            val url = context.getString(R.string.the_url_of_terms)
            val rawTitle = context.getString(R.string.terms_of_service)
            val title = rawTitle.filterNot { it == '\u300a' || it == '\u300b' }
            openWebView(context, url, title)
        }

        fun openPrivacyPage(context: ContextWrapper) {
            val url: String = context.getString(R.string.the_url_of_privacy_policy)
            val rawTitle: String = context.getString(R.string.privacy_policy)
            // The same bracket stripping as the terms page is applied, so both web pages get
            // titles in one style.
            val title = rawTitle.filterNot { it == '\u300a' || it == '\u300b' }
            openWebView(context, url, title)
        }

        fun openScanResult(activity: FragmentActivity, imgPath: String, text: String) {
            val it = Intent(activity, ScanResultActivity::class.java)
            it.putExtra("img", imgPath)
            it.putExtra("text", text)
            it.putExtra("is_form_document_list", false)
            activity.startActivity(it)
        }

    }

    /**
     * The shared IdentifyConfig is created on first use, re-checking inside the lock so a thread
     * that waited does not replace an instance created meanwhile. Later calls ignore context and
     * return the existing instance.
     */
    fun getPrefsHelper(context: Context): config.IdentifyConfig? {
        if (config.IdentifyConfig.instance == null) {
            synchronized(config.IdentifyConfig::class.java) {
                if (config.IdentifyConfig.instance == null) {
                    config.IdentifyConfig.instance = config.IdentifyConfig(context)
                }
            }
        }
        return config.IdentifyConfig.instance
    }

    fun launchScreen(context: Context) {
        // Only modes 2 and 3 add FLAG_ACTIVITY_NEW_TASK for non-Activity contexts, and any
        // unlisted mode falls through to the home screen.
        when (mode) {
            25->{
                context.startActivity(Intent(context, AboutActivity::class.java))
            }
            0->{
                context.startActivity(Intent(context, NotificationPermissionActivity::class.java))
            }
            1->{
                ContextCompat.startActivity(context, Intent(context, SubRenewalManagerActivity::class.java), null)
            }
            2->{
                val intent = Intent(context, PayVipUserInfoActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            3->{
                val intent = Intent(context, SubMultiProductsActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            else->{
                // The context must be an Activity here, because it is cast to call
                // overridePendingTransition(0, 0), which turns off the enter and exit animations
                // for this switch.
                context.startActivity(Intent(context, HomeActivity::class.java))
                (context as Activity).overridePendingTransition(0, 0)
            }
        }
    }
}
