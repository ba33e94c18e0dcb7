package com.ixrozo.scanner.identify.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding2.HomeBinding
import app.document.DocumentFragment
import app.document.DocumentStatusEvent
import app.home.HomeFragment
import app.setting.SettingFragment
import app.ui.HomeClickAction
import app.ui.HomeTabClickListener
import com.bumptech.glide.d_2
import event.BaseEvent
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.help.HiltBaseActivity

/**
 * Home: three tabs (home menu, documents, settings) in a pager switched by the tab bar, and the
 * documents' share/delete bar while documents are being selected.
 */
class HomeActivity : HiltBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, HomeActivity::class.java))
        }
    }

    lateinit var binding: HomeBinding

    /** The document list's selection state, whose actions the bottom bar runs. */
    var shareDialogState: DocumentStatusEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pager.isUserInputEnabled = false
        binding.pager.offscreenPageLimit = 2
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HomeFragment()
                1 -> DocumentFragment()
                else -> SettingFragment()
            }
        }
        binding.footer.setOnClickListener(HomeTabClickListener(this, 0))
        binding.bottomBar.setOnClickListener(HomeTabClickListener(this, 1))
        binding.toolbar.setOnClickListener(HomeTabClickListener(this, 2))
        d_2.setDebouncedClickListener(binding.rightPanel, HomeClickAction(this, 0))
        d_2.setDebouncedClickListener(binding.leftPanel, HomeClickAction(this, 1))
        updateTabSelection(0)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        })
        EventBus.getDefault().register(this)
    }

    /** Brought back with a "tab" extra (the finish screen's "to look": 1), that tab shows. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.hasExtra("tab")) HomeTabClickListener(this, intent.getIntExtra("tab", 0)).onClick(null)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** Marks tab [index] (0 home, 1 documents, 2 settings) as the current one in the tab bar. */
    fun updateTabSelection(index: Int) {
        val icons = listOf(binding.iconTwo, binding.iconOne, binding.iconThree)
        val labels = listOf(binding.subtitleView, binding.titleView, binding.hintView)
        for (i in 0..2) {
            icons[i].isSelected = i == index
            labels[i].isSelected = i == index
        }
        // The share/delete bar belongs to the document tab.
        showSelectionBar(index == 1 && shareDialogState?.isShowSelectedView == true)
    }

    private fun showSelectionBar(show: Boolean) {
        binding.cardView.visibility = if (show) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvent) {
        if (event is EventMessage && event.type == 2) {
            val state = event.data as? DocumentStatusEvent ?: return
            shareDialogState = state
            showSelectionBar(state.isShowSelectedView && binding.pager.currentItem == 1)
        }
    }

    /** Back ends a document selection first; otherwise it leaves. */
    private fun onBack() {
        val state = shareDialogState
        if (state != null && state.isShowSelectedView && binding.pager.currentItem == 1 && state.onCancel != null) {
            state.onCancel.invoke()
            return
        }
        finish()
    }
}
