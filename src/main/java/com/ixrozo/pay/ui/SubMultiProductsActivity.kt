package com.ixrozo.pay.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import pay.ui.dialog.BaseActivity2
import com.ixrozo.pay.R

/**
 * 订阅多个产品 */
class SubMultiProductsActivity  : BaseActivity2() {

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 拒绝截图
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val view = layoutInflater.inflate(R.layout.activity_sub_multi_productes_layout, null, false)
        val containerId = R.id.subMultiProductsContainer
        // The container is only checked for, not kept. A layout without it fails here, naming the
        // missing resource.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, containerId) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(containerId))
        }
        // The layout root must be a ConstraintLayout, or this cast throws.
        setContentView(view as ConstraintLayout)
    }
}
