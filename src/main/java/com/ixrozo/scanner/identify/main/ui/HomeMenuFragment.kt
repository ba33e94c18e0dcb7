/*
 * Shows the home menu screen: it inflates its binding, sets up a banner pager with an indicator,
 * and wires click handlers for eight menu entries, two product actions and a vip badge. On each
 * resume it hides the badge when VipGate reports vip. A lazily created unread-message manager is
 * registered as a lifecycle observer in onCreate and removed in onDestroy, and both calls see the
 * same instance.
 */
package com.ixrozo.scanner.identify.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.binding2.HomeMenuBinding
import com.base.subscribe.module.product.ProductActionClickListener
import com.ixrozo.pay.push.MessageUnReadManager
import com.lib.banner.BannerDriver
import com.tencent.bugly.crashreport.CrashReport
import config.IdentifyConfig
import app.error.WrappedException
import app.home2.ActionToClassify
import app.home2.HiltFragment
import app.home2.IconAdapter
import app.home2.MenuClickListener
import app.home2.ViewClickAction
import app.subscribe.ui.MultiSourceLambda
import app.pay.VipGate

class HomeMenuFragment : HiltFragment() {
    lateinit var viewBinding: HomeMenuBinding

    lateinit var identifyConfig: IdentifyConfig

    /**
     * The value is first read in onCreate, which creates it; after that Kotlin's lazy returns that
     * same value, so onDestroy removes the observer that was added.
     */
    private val unreadMessageManager: Lazy<Any?> = lazy(MultiSourceLambda(20, this))

    fun navigateTo(id: Int) {
        // Navigation errors are caught and reported to Bugly under the tag nav_to_camera instead
        // of crashing the screen; findNavController throws when no NavController hosts this
        // fragment.
        try {
            findNavController().navigate(ActionToClassify(id))
        } catch (e: Exception) {
            CrashReport.postCatchedException(WrappedException("nav_to_camera", e))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.lifecycle.addObserver(this.unreadMessageManager.value as MessageUnReadManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.viewBinding = HomeMenuBinding.inflate(inflater)
        return this.viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        this.lifecycle.removeObserver(this.unreadMessageManager.value as MessageUnReadManager)
    }

    override fun onResume() {
        super.onResume()
        // 8 is View.GONE and 0 is View.VISIBLE, so vip users see no badge; the check runs on every
        // resume, so a change made on another screen shows on return.
        this.viewBinding.homeIvVip.setVisibility(if (VipGate.vip) 8 else 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (this.getContext() != null) {
            val pager = this.viewBinding.bannerPager
            pager.setAdapter(IconAdapter(arrayListOf(2131165231, 2131165232, 2131165227)))
            val bannerMediator = BannerDriver(pager)
            bannerMediator.attachIndicator(this.viewBinding.bannerIndicator)
            // The view lifecycle owner ties the banner to the view's lifetime rather than the
            // fragment's.
            bannerMediator.attachLifecycle(this.getViewLifecycleOwner())
            bannerMediator.attach()
        }

        // Each entry gets its own index together with this fragment, but the indexes don't follow
        // the view names (menuFifth gets 0 and menuFirst gets 5), so go by the index when changing
        // an entry.
        this.viewBinding.menuFifth.setOnClickListener(MenuClickListener(this, 0))
        this.viewBinding.menuEighth.setOnClickListener(MenuClickListener(this, 1))
        this.viewBinding.menuSixth.setOnClickListener(MenuClickListener(this, 2))
        this.viewBinding.menuFourth.setOnClickListener(MenuClickListener(this, 3))
        this.viewBinding.menuThird.setOnClickListener(MenuClickListener(this, 4))
        this.viewBinding.menuFirst.setOnClickListener(MenuClickListener(this, 5))
        this.viewBinding.menuSeventh.setOnClickListener(MenuClickListener(this, 6))
        this.viewBinding.menuSecond.setOnClickListener(MenuClickListener(this, 7))
        this.viewBinding.homeActionSecond.setOnClickListener(ProductActionClickListener(3))
        this.viewBinding.homeActionFirst.setOnClickListener(ProductActionClickListener(4))
        // Attaches the click handling of the vip badge
        com.bumptech.glide.d_2.setDebouncedClickListener(this.viewBinding.homeIvVip, ViewClickAction.instance)
    }

    companion object {
        const val DEFAULT_ARG: Int = 0
    }
}
