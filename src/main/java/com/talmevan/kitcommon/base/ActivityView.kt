package com.talmevan.kitcommon.base

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * The view logic of one activity screen. The host activity sets [iActivity] and [viewModel],
 * observes this with its lifecycle and shows the binding [createViewBinding] returns.
 */
abstract class ActivityView : DefaultLifecycleObserver {
    lateinit var iActivity: AppCompatActivity

    var viewModel: ViewModel? = null

    var activity: AppCompatActivity
        @JvmName("activity") get() = iActivity
        set(value) { iActivity = value }

    fun getActivity(): AppCompatActivity = iActivity

    fun getHostActivity(): AppCompatActivity = iActivity

    fun hostActivity(): AppCompatActivity = iActivity

    @Suppress("UNCHECKED_CAST")
    @JvmName("typedViewModel")
    fun <T : ViewModel> getViewModel(): T? = viewModel as T?

    abstract fun createViewBinding(inflater: LayoutInflater): ViewBinding?
}
