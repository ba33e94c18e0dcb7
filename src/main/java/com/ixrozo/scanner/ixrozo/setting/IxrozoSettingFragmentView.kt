/*
 * Drives the settings screen's view: it inflates the binding, and when the view is created it
 * starts coroutines that collect user and settings flows. It also wires the click listeners,
 * observes the view model's state and registers the unread-message observer. updateUserInfo and
 * parsePageVipState write user and VIP details into the binding. setNotificationSwitch keeps the
 * item list, the push SDK and stored preferences in step. The recycler adapter is attached on the
 * first resume after each view creation, and every binding access is null-safe because the binding
 * can be cleared while coroutines still run.
 */
package com.ixrozo.scanner.ixrozo.setting

import app.setting.support.DialogDismissLambda
import app.subscribe.ui.MixedActionLambda
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.CloseOrReloadClickListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.ixrozo.pay.push.MessageUnReadManager
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.talmevan.kitcommon.base.FragmentView
import com.tools.pay.PayPush
import com.tools.pay.PaySdk
import app.coroutine.CoroutineLauncher
import dialog.ConfirmDialog
import app.dialog.LoadingDialog
import app.log.Logger
import observer.ObserverAdapter
import app.binding2.SettingBinding
import app.runtime.AppContextHolder
import pay.session.UserStore
import app.settings.RadioItem
import app.settings.SettingItem
import app.settings.SettingsAdapter
import settingpage.NotifySwitchInitializer
import app.setting.support.RefreshSubscriptionLambda
import settingpage.SettingClickListeners
import settingpage.SettingFlowCollector
import settingpage.SettingLazyInit
import settingpage.SettingStateCallback
import settingpage.SettingViewModel
import app.subscribe.ui.SwitchCallback
import settingpage.UserFlowCollector
import storage.StorageHolder
import time.TimeFormat
import app.pay.VipGate

class IxrozoSettingFragmentView : FragmentView() {

    /**
     * Set in createViewBinding and cleared only in onDestroy, not when the view is destroyed.
     */
    var binding: SettingBinding? = null

    /**
     * Mirrors the last value passed to setNotificationSwitch.
     */
    var notificationEnabled: Boolean = false

    var loadingDialog: LoadingDialog? = null

    val tag: String = "IxrozoSettingFragmentView"

    /**
     * Built on first access by SettingLazyInit; setNotificationSwitch casts the entry at the given
     * index to RadioItem, so a different item type there throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    val items = lazy(SettingLazyInit(this, 0)) as Lazy<List<SettingItem>>

    /**
     * Reset in onViewDestroyed so a recreated view gets its own adapter on its first resume.
     */
    var firstResume = true

    var loginRequested = false
    var flagJ = false

    /**
     * Added to the view owner's lifecycle in onViewCreated and removed in onViewDestroyed, giving
     * one registration per view.
     */
    val unReadObserver: MessageUnReadManager by lazy {
        MessageUnReadManager(
            this
        )
    }

    fun updateUserInfo() {
        val user = VipGate.userStore.currentUser()
        binding?.avatar?.let {
            val fragment = hostFragment()
            Glide.with(fragment).load(user?.avatar).placeholder(2131165646).error(2131165646).into(it)
        }
        // With no user the hint is shown and the nickname text is left as it was.
        if (user != null) {
            if (!user.nickName.isNullOrBlank()) {
                binding?.nickname?.text = user.nickName
            } else {
                // Logged in when a third-party payment id is bound, otherwise the SDK login state decides
                val loggedIn = UserStore.currentUser()?.paymentThirdPlatformUserId?.let { it.length > 0 }
                    ?: PaySdk.isLogin()
                binding?.nickname?.text = c_2.getString(if (loggedIn) 2131886659 else 2131886668)
            }
            binding?.loginHint?.let {
                // An empty third-party id gives false rather than falling back to
                // PaySdk.isLogin(); only a missing user or a null id asks the SDK.
                it.visibility = if (user.nickName.isNullOrBlank()) {
                    val loggedIn = UserStore.currentUser()?.paymentThirdPlatformUserId?.let { id -> id.length > 0 }
                        ?: PaySdk.isLogin()
                    if (loggedIn) View.GONE else View.VISIBLE
                } else {
                    View.GONE
                }
            }
        } else {
            binding?.loginHint?.visibility = View.VISIBLE
        }
    }

    fun parsePageVipState(isVip: Boolean) {
        // The badge follows the argument, while the texts below follow VipGate.isVip(), so the two
        // can disagree.
        binding?.vipBadge?.visibility = if (isVip) View.VISIBLE else View.GONE
        if (VipGate.isVip()) {
            // A missing timestamp becomes 0. If the user is not a lifetime VIP and the value is 0,
            // the title and expiry keep their previous values and only the action text changes.
            val expireTime = VipGate.userStore.currentUser()?.vipExpireTimeTimestamp ?: 0L
            if (UserStore.currentUser()?.isForeverVip == true) {
                binding?.vipTitle?.text = c_2.getString(2131886663)
                binding?.vipExpire?.visibility = View.GONE
            } else if (expireTime > 0L) {
                binding?.vipTitle?.text = c_2.getString(2131886665)
                binding?.vipExpire?.visibility = View.VISIBLE
                binding?.vipExpire?.text = c_2.getString(2131886666, TimeFormat.millis2String(expireTime))
            }
            binding?.vipAction?.text = c_2.getString(2131886664)
        } else {
            binding?.vipAction?.text = c_2.getString(2131886657)
            binding?.vipTitle?.text = c_2.getString(2131886658)
            binding?.vipExpire?.text = c_2.getString(2131886645)
            binding?.vipExpire?.visibility = View.VISIBLE
        }
    }

    fun applyNotificationSwitch(open: Boolean) {
        val activity = hostFragment().activity
        if (activity != null) {
            val areNotificationsEnabled =
                NotificationManagerCompat.from(hostFragment().requireActivity()).areNotificationsEnabled()
            Logger.debug(tag, "areNotificationsEnabled = $areNotificationsEnabled")
            // The prompt appears only when system notifications are off and the user is switching
            // on; the switch is applied with the requested value either way.
            if (!areNotificationsEnabled && open) {
                val tipDialog = ConfirmDialog(activity, 0)
                tipDialog.binding.titleText.setText(2131886937)
                tipDialog.binding.contentText.setText(2131886921)
                tipDialog.binding.confirmText.setText(2131886939)
                tipDialog.setCancelListener(DialogDismissLambda(6, tipDialog))
                tipDialog.setConfirmListener(SwitchCallback { c_2.openNotificationSettings(it.context) })
                tipDialog.show()
            }
            // Index 0 is taken to be the notification toggle.
            setNotificationSwitch(0, open)
        }
    }

    fun showLoadingDialog() {
        // Created once and reused; with no attached activity nothing is created and nothing is
        // shown.
        if (loadingDialog == null) {
            hostFragment().activity?.let {
                loadingDialog = LoadingDialog(it)
            }
        }
        loadingDialog?.show()
    }

    override fun onViewDestroyed(owner: LifecycleOwner) {
        super.onViewDestroyed(owner)
        owner.lifecycle.removeObserver(unReadObserver)
        firstResume = true
    }

    override fun onViewCreated(owner: LifecycleOwner) {
        super.onViewCreated(owner)
        // The user flow collector runs in the view owner's scope and stops with the view, while
        // the settings collector below runs in the fragment's scope and can outlive the view.
        CoroutineLauncher.launch(owner.lifecycleScope, null, null, UserFlowCollector(owner, this, null), 3)
        Logger.debug(tag, "initClick")
        binding?.vipLayout?.let {
            d_2.setDebouncedClickListener(it, SettingClickListeners.vipClick)
        }
        binding?.userInfoLayout?.let {
            d_2.setDebouncedClickListener(it, MixedActionLambda(5, this, owner))
        }
        binding?.iconButton?.setOnClickListener(CloseOrReloadClickListener(15, this))
        Logger.info(tag, "initNotifySwitch start")
        CoroutineLauncher.launch(owner.lifecycleScope, null, null, NotifySwitchInitializer(owner, this, null), 3)
        Logger.info(tag, "InitFlowOb Start")
        // After launching the collectors, state changes are observed for the view's lifetime and a
        // refresh is requested, then the unread observer is registered.
        CoroutineLauncher.launch(hostFragment().lifecycleScope, null, null, SettingFlowCollector(this, null), 3)
        (viewModel as SettingViewModel?)?.stateData?.observe(
            owner,
            ObserverAdapter(3, SettingStateCallback(this, 0))
        )
        (viewModel as SettingViewModel?)?.refresh()
        owner.lifecycle.addObserver(unReadObserver)
    }

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        // The layout is not attached to the parent here, and the binding is kept for the other
        // methods.
        return SettingBinding.inflate(inflater, group, false).also {
            binding = it
        }

    }

    fun refreshSubscription() {
        // A missing storage entry or preference counts as false. The refresh is launched only when
        // the view model is a SettingViewModel.
        val isHuawei = StorageHolder.provider.find(AppContextHolder.context)?.getBoolean("key_is_huawei", false) ?: false
        val model = viewModel as SettingViewModel?
        if (model != null) {
            CoroutineLauncher.launch(model.viewModelScope, null, null, RefreshSubscriptionLambda(isHuawei, model, null), 3)
        }
    }

    fun setNotificationSwitch(position: Int, open: Boolean) {
        notificationEnabled = open
        (items.value[position] as RadioItem).selected = open
        PayPush.setNotificationSwitch(open)
        val title = items.value[position].title
        Logger.debug(tag, "dataList $position $title ${(items.value[position] as RadioItem).selected}")
        // The new value is sent as a payload, so the adapter can rebind just that row.
        binding?.recycler?.adapter?.notifyItemChanged(position, open)
        Logger.debug(tag, "setNotificationSwitch on $open")
        // Only switching off is persisted. For example, open=false writes false under
        // key_is_notification_open, while open=true leaves the stored value untouched.
        if (!open) {
            notificationEnabled = false
            val context = hostFragment().requireContext()
            StorageHolder.provider.find(context)?.putBoolean("key_is_notification_open", false)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Done here rather than in onViewDestroyed, so the binding object outlives its view until
        // the fragment is destroyed.
        binding = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Logger.debug(tag, "onResume")
        // The adapter is attached once per view. This first access also builds the lazy item list that
        // setNotificationSwitch indexes into.
        if (firstResume) {
            // If the binding is null, the flag is still cleared and no adapter is attached for
            // this view.
            binding?.apply {
                recycler.adapter = SettingsAdapter(items.value)
                recycler.layoutManager = LinearLayoutManager(recycler.context)
            }
            firstResume = false
        }

    }
}
