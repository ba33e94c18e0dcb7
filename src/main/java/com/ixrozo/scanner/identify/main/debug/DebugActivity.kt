/*
 * Shows a debug screen: it inflates a layout by resource ID, resolves each child view it needs
 * into a DebugBinding, and wires up the toolbar, the switch and the buttons. DebugPreferences is
 * created first because the switch's starting state is read from it. That stored state is applied
 * before the switch's listener is attached.
 */
package com.ixrozo.scanner.identify.main.debug

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.lifecycleScope
import app.binding2.DebugBinding
import app.debug.DebugCoroutine
import app.subscribe.ui.SwitchCallback
import com.ixrozo.scanner.identify.base.ui.AIToolBar
import com.bumptech.glide.d_2
import kotlinx.coroutines.launch
import pay.ui.dialog.TransparentStatusBarActivity
import debug.DebugCheckedListener
import debug.DebugClickListener
import debug.DebugPreferences

class DebugActivity : TransparentStatusBarActivity() {

    companion object{
        const val DEFAULT_CODE = 0x00
    }

    /**
     * Both lateinit fields are assigned only in onCreate; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DebugBinding
    lateinit var debugConfig: DebugPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        debugConfig = DebugPreferences(this)
        // The layout is inflated with no parent and attachToRoot false, so the returned root is
        // the whole layout and is later cast and set as the content view.
        val root = layoutInflater.inflate(2131427378, null, false)

        // Looks up a child of the inflated layout and fails with its resource name when it is absent
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Every lookup goes through findRequiredView, so a layout that lacks any of these IDs
        // fails here in onCreate, naming the missing resource, rather than failing later at first
        // use.
        val btClearVip = findRequiredView<Button>(2131230944)
        val secondButton = findRequiredView<Button>(2131230945)
        val thirdButton = findRequiredView<Button>(2131230946)
        val fourthButton = findRequiredView<Button>(2131230947)
        val fifthButton = findRequiredView<Button>(2131230948)
        val toolBar = findRequiredView<AIToolBar>(2131231870)
        val debugSwitch = findRequiredView<SwitchCompat>(2131232080)
        // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        val layout = root as ConstraintLayout
        binding = DebugBinding(layout, btClearVip, secondButton, thirdButton, fourthButton, fifthButton,
            toolBar, debugSwitch, 0)
        setContentView(layout)
        (binding.toolBar as AIToolBar).adjustStatusBarHeight()
        (binding.toolBar as AIToolBar).setTitle("Debug")
        (binding.toolBar as AIToolBar).setStatusBarColor(resources.getColor(2131034177))
        (binding.debugSwitch as SwitchCompat).isChecked = debugConfig.getBoolean("k_i_d_v", false)
        (binding.debugSwitch as SwitchCompat).setOnCheckedChangeListener(DebugCheckedListener(this, 0))
        (binding.fourthButton as Button).setOnClickListener(DebugClickListener(this, 0))
        (binding.secondButton as Button).setOnClickListener(DebugClickListener(this, 1))
        (binding.fifthButton as Button).setOnClickListener(DebugClickListener(this, 2))
        // btClearVip's callback launches DebugCoroutine in lifecycleScope, so that work is
        // cancelled when the activity is destroyed.
        d_2.setDebouncedClickListener(binding.btClearVip as Button, SwitchCallback { lifecycleScope.launch(block = DebugCoroutine(2, null)) })
    }
}
