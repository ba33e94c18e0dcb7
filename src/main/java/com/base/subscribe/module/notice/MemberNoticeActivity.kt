/*
 * Shows a screen drawn under a transparent status bar, with a placeholder view whose height
 * follows the status bar and a back button that closes the screen.
 */
package com.base.subscribe.module.notice

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.bumptech.glide.c_2
import common.HeightPickerDialog

class MemberNoticeActivity : AppCompatActivity() {
    lateinit var viewBinding: HeightPickerDialog
    companion object
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        c_2.setTransparentStatusBar(window)
        viewBinding = HeightPickerDialog.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Runs only after viewBinding is assigned, so the lateinit binding is ready when the
        // insets listener is attached.
        initStatus()
        viewBinding.back.setOnClickListener {
            finish()
        }
    }
    private fun initStatus() {
        // 状态栏占位高度跟随系统顶部inset
        viewBinding.statusView.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                val params = layoutParams as ViewGroup.MarginLayoutParams
                // Uses the top system inset each time insets arrive, so the placeholder always
                // matches the current status bar height.
                params.height = insets.systemWindowInsetTop
                layoutParams = params
                // Returns the insets unconsumed, so other views still receive them.
                insets
            }
        }
    }
}
