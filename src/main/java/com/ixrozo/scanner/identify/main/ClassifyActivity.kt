/*
 * Hosts a navigation graph under a custom toolbar for one of two menus chosen by the launching
 * intent. The intent extras become the default of a graph argument named bundle, the toolbar title
 * follows the menu value, and a destination listener receives the same value when destinations
 * change.
 */
package com.ixrozo.scanner.identify.main

import android.os.Bundle
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import app.binding.DualViewBinding
import app.help.HiltBaseActivity
import app.ui.ClassifyDestinationListener
import app.subscribe.ui.SwitchCallback
import com.ixrozo.scanner.identify.R
import com.ixrozo.scanner.identify.base.ui.AIToolBar

class ClassifyActivity : HiltBaseActivity() {
    lateinit var viewBinding: DualViewBinding
    val toolbar: AIToolBar
        get() = viewBinding.labelView as AIToolBar

    fun rootView() = viewBinding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DualViewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val bundle = intent.extras
        // Null when the intent has no extras; when extras exist without the key, getInt yields 0,
        // which selects the classify title.
        val menu = bundle?.getInt("menu")
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            as? NavHostFragment
        val navController = navHostFragment?.navController
        // The whole extras bundle, possibly null, is attached to the graph as the default value of
        // the bundle argument.
        navController?.graph?.addArgument("bundle", NavArgument.Builder().setDefaultValue(bundle).build())
        //toolbar:顶部工具栏：status+toolbar
        (viewBinding.labelView as AIToolBar).apply {
            adjustStatusBarHeight()
            setBackBtnImage(R.drawable.ic_back_btn)
            setTitleColor(resources.getColor(R.color.white))
            setStatusBarColor(resources.getColor(R.color.black))
            // Back taps go through the dispatcher, so any registered back callbacks still run
            // before the default back handling.
            setBackListener(SwitchCallback {
                onBackPressedDispatcher.onBackPressed()
            })

            // A null menu, or any value other than 0 and 1, leaves the toolbar title unset.
            when (menu) {
                0 -> {
                    setTitle(R.string.tab_classify)
                }

                1 -> {
                    setTitle(R.string.packages)
                }

            }
        }
        val navController1 = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)?.navController
        // The listener receives this activity and the menu value, including null when no extras
        // were passed.
        navController1?.addOnDestinationChangedListener(ClassifyDestinationListener(this, menu))
    }

    companion object {
        const val defaultMenu = 0
    }
}
