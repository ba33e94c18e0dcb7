/*
 * Shows the purchase page, which blocks screenshots and screen capture through FLAG_SECURE before
 * any content is set. The layout must contain the subMultiProductsContainer fragment container, or
 * onCreate throws and names the missing ID. loadingDialog holds a Lazy rather than a delegate, so
 * callers read `.value`, and the LoadingDialog is built only on that first read.
 */
package com.ixrozo.pay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.dialog.LoadingDialog
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import pay.ui.dialog.TransparentStatusBarActivity
import com.ixrozo.pay.R

/**
 * 订阅多个产品 */
class SubMultiProductsActivity  : TransparentStatusBarActivity() {

    companion object {
        /** Opens the purchase page (as Router(3).launchScreen does). */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SubMultiProductsActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /** Shown while the products load and while signing in. */
    val loadingDialog = lazy { LoadingDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 拒绝截图
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val view = layoutInflater.inflate(R.layout.activity_sub_multi_productes_layout, null, false)
        val containerId = R.id.subMultiProductsContainer
        // The container is only checked for presence and its reference is not kept. The page's
        // content comes from the inflated layout itself.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, containerId) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(containerId))
        }
        // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        setContentView(view as ConstraintLayout)
    }
}
