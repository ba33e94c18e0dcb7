package com.talmevan.kitcommon.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * The view logic of one fragment screen. The host fragment sets [iFragment] and [viewModel],
 * observes this with its lifecycle and forwards its view callbacks to the hooks below.
 */
abstract class FragmentView : DefaultLifecycleObserver {
    lateinit var iFragment: Fragment

    var viewModel: ViewModel? = null

    val fragment: Fragment
        @JvmName("fragment") get() = iFragment

    fun getFragment(): Fragment = iFragment

    fun getHostFragment(): Fragment = iFragment

    fun hostFragment(): Fragment = iFragment

    /** The host fragment's activity; the fragment must be attached. */
    val activity: FragmentActivity
        get() = iFragment.requireActivity()

    /** The root of the fragment's view; only between onCreateView and onDestroyView. */
    val rootView: View
        get() = iFragment.requireView()

    fun rootView(): View = rootView

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding?

    open fun onCreateView(owner: LifecycleOwner) {}

    open fun onViewCreated(owner: LifecycleOwner) {}

    /** Called when the fragment's view is torn down. */
    open fun onViewDestroyed(owner: LifecycleOwner) {}

    open fun onDestroyView(owner: LifecycleOwner) {
        onViewDestroyed(owner)
    }

    open fun onHiddenChanged(owner: LifecycleOwner) {}

    open fun setUserVisibleHint(owner: LifecycleOwner) {}
}
