/*
 * Sets up every subclass activity to draw edge to edge, then builds its screen from the
 * ActivityView that the subclass supplies. The order in onCreate matters: the ActivityView must
 * exist before its binding can be inflated, and it gets the activity, the lifecycle observer and
 * the view model before setContentView shows the root.
 */
package com.talmevan.kitcommon.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.base.ActivityContract
import util.WindowUtils

abstract class BaseActivity : AppCompatActivity(), ActivityContract {

    private var binding: ViewBinding? = null
    lateinit var activityView: ActivityView
    private var modelStore: ViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The navigation bar helper is called only on API 29 and above; the transparent colour and
        // the flags below apply on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            WindowUtils.configureNavigationBar(window)
        }
        window.navigationBarColor = Color.TRANSPARENT
        val decorView = window.decorView
        // 内容延伸到状态栏和导航栏下方，导航栏使用浅色样式
        decorView.systemUiVisibility = decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        // A null ActivityView stops onCreate with a Throwable, not an Exception.
        activityView = createActivityView() ?: run {
            throw Throwable("Must provide ActivityView instance,please create Object implements ActivityView!")
        }
        activityView.activity = this
        // The activity is assigned before the observer is added, so lifecycle callbacks can
        // already reach it.
        lifecycle.addObserver(activityView)
        binding = activityView.createViewBinding(layoutInflater)
        modelStore = createViewModel()
        activityView.viewModel = modelStore
        setContentView(binding?.root)
        binding?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                view.setPadding(0, 0, 0, 0)
                binding?.root?.requestLayout()
                insets
            }
        }
    }

    companion object{
        const val FLAG_NONE = 0
    }
}
