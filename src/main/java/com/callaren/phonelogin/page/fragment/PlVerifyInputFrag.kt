/*
 * Runs the verification-code entry page of the phone login flow. It styles the page from the
 * VerifyPage attributes of PhoneLoginHelper.mVerifyStyleRes, shows a masked phone number and
 * starts a retry countdown on the resend button. It wires the submit and resend buttons so that
 * phoneNumber.areaPhone goes to sendVerifyCode or getVerifyCode, with this fragment passed along
 * and a loading dialog shown while each call runs. On tablets it sizes the layout from areaHeight,
 * and while that is 0 it registers a LayoutListener holding this fragment and the binding. It also
 * shifts llVerifyParent up so the submit button stays above the keyboard. The binding exists only
 * between onCreateView and onDestroyView, and every later use goes through binding?.
 */
package com.callaren.phonelogin.page.fragment

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import ext.areaPhone
import util.isTablet

import strings.TextConcat

import app.device2.LayoutListener
import app.device2.LengthFilter
import app.dialog.LoadingDialog
import app.device2.LoginLogUtil
import app.device2.NetworkStateMonitor
import app.device2.PhoneInputWatcher
import app.device2.VerifyPageBinding

import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import com.callaren.phonelogin.data.Bean

/**
 * Description : 验证码输入页面
 */
class PlVerifyInputFrag : Fragment(), Bean {

    companion object {
        /**
         * Argument key for the raw phone number that phoneNumber reads.
         */
        const val EXTRA_PHONE = "extra_phone"
    }

    private var binding: VerifyPageBinding? = null
    private var textWatcher: PhoneInputWatcher? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * String resource for the countdown prefix. onViewCreated sets it before the countdown starts,
     * and each tick is skipped while it is null.
     */
    private var retryText: Int? = null
    var retryEndText: Int? = null
    /**
     * Stays 0 until code outside this class assigns it. While it is 0, the tablet path registers a
     * layout listener instead of calling adjustLayoutHeight.
     */
    @JvmField var areaHeight = 0
    /**
     * Retry length in seconds. onViewCreated replaces it with pn_verify_retry_time and falls back
     * to 120.
     */
    private var countDownTime = 120
    /**
     * requireArguments throws when the fragment has no arguments. A missing EXTRA_PHONE gives an
     * empty string, which the buttons then handle through areaPhone.
     */
    private val phoneNumber by lazy { requireArguments().getString(EXTRA_PHONE) ?: "" }

    /**
     * 开始倒计时，用于重置验证码
     * @param time Int
     */
    fun countDown(
        time: Int = 5,
        start: (FlowCollector<Int>) -> Unit, end: () -> Unit, next: (Int) -> Unit
    ) {
        // Collection runs in the fragment's lifecycleScope, so the countdown is cancelled with the
        // fragment. The start hook gets the FlowCollector, end runs on completion and next gets
        // each emitted value.
        lifecycleScope.launch {
            (time.toDouble()).doCountDown().onStart {
                start.invoke(this)
            }.onCompletion {
                end.invoke()
            }.onEach {
                next.invoke(it)
            }.collect()
        }
    }

    /**
     * Creates the dialog only once and reuses it on later calls. Any exception from
     * requireActivity or show is caught, so the page keeps working without the dialog.
     */
    internal fun showLoading() {
        try {
            val act = requireActivity()
            PhoneLoginHelper.mLoadDialogCallback
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(act)
            }
            loadingDialog?.show()
        } catch (e: Exception) {

        }
    }

    /**
     * Dismisses the dialog and drops the reference, so the next showLoading builds a new one.
     */
    internal fun hideLoading() {
        PhoneLoginHelper.mLoadDialogCallback
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Does the same as the inline countdown in onViewCreated. The button is disabled for the whole
     * run and turns clickable again when it ends. With the default 120, doCountDown receives
     * 119.0.
     */
    internal fun startVerifyCountDown() {
        binding?.tvResetGetVerify?.let { v ->
            countDown(countDownTime - 1, {
                v.isEnabled = false
                v.isClickable = false
            }, {
                v.isEnabled = true
                v.isClickable = true
            }) {
                retryText?.let { res ->
                    val txt = "${getString(res)}(${it}s)"
                    v.text = txt
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Repeats the tablet sizing from onViewCreated so that a rotation or resize applies the
        // height rules again.
        if (requireContext().isTablet) {
            binding?.apply {
                LoginLogUtil.log("PhoneLoginHelper", "mAreaH:$areaHeight")
                if (areaHeight == 0) {
                    val ob = llInputVerifyArea.viewTreeObserver
                    ob.addOnGlobalLayoutListener(LayoutListener(1, this@PlVerifyInputFrag, this))
                } else adjustLayoutHeight()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VerifyPageBinding.inflate(inflater, container, false)
        // The binding is non-null here because it was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        // The watcher is removed before the binding is cleared, since the binding is the only
        // route to the EditText.
        binding?.etInputVerify?.removeTextChangedListener(textWatcher)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = PhoneLoginHelper.mPlCallback
        // Becomes null when the attributes cannot be obtained. Every read below is null-safe, so
        // the layout's own values stay in place.
        val mStyle = try {
            requireContext().obtainStyledAttributes(PhoneLoginHelper.mVerifyStyleRes, R.styleable.VerifyPage)
        } catch (e: Exception) {
            null
        }
        binding?.apply {
            val backIcon = mStyle?.getDrawable(R.styleable.VerifyPage_pn_back_icon)
            if (backIcon != null) ivClose.setImageDrawable(backIcon)
            val title = mStyle?.getString(R.styleable.VerifyPage_pn_title_name)
            if (!title.isNullOrBlank()) tvTitle.text = title
            val titleColor = mStyle?.getColorStateList(R.styleable.VerifyPage_pn_title_color)
            if (titleColor != null) tvTitle.setTextColor(titleColor)
            val titleInfoColor = mStyle?.getColorStateList(R.styleable.VerifyPage_pn_title_info_color)
            if (titleInfoColor != null) tvPhoneInfo.setTextColor(titleInfoColor)
            val hideInfo = mStyle?.getString(R.styleable.VerifyPage_pn_input_text_hint_info)
            if (!hideInfo.isNullOrBlank()) etInputVerify.hint = hideInfo
            val hideColor = mStyle?.getColorStateList(R.styleable.VerifyPage_pn_input_text_hint_color)
            if (hideColor != null) etInputVerify.setHintTextColor(hideColor)
            val textSize = mStyle?.getDimension(R.styleable.VerifyPage_pn_input_text_size, d_2.dpToPx(14f).toFloat())
            if (textSize != null) etInputVerify.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            val textColor = mStyle?.getColorStateList(R.styleable.VerifyPage_pn_input_text_color)
            if (textColor != null) etInputVerify.setTextColor(textColor)
            val inputBackground = mStyle?.getDrawable(R.styleable.VerifyPage_pn_input_area_bg)
            if (inputBackground != null) llInputArea.background = inputBackground
            // Falls back to the default retry string both when the attribute is absent and when
            // mStyle is null.
            retryText = mStyle?.getResourceId(R.styleable.VerifyPage_pn_verify_retry_text, R.string.str_pl_count_time_reset) ?: R.string.str_pl_count_time_reset
            val endTextId = mStyle?.getResourceId(R.styleable.VerifyPage_pn_verify_retry_end_text, R.string.str_pl_et_phone_code_text) ?: R.string.str_pl_et_phone_code_text
            retryEndText = endTextId
            // The button first shows the end text. The countdown's next hook then replaces it with
            // the timed text on each tick.
            tvResetGetVerify.text = getString(endTextId)
            val resetSize = mStyle?.getDimension(R.styleable.VerifyPage_pn_verify_retry_text_size, d_2.dpToPx(14f).toFloat())
            if (resetSize != null) tvResetGetVerify.setTextSize(TypedValue.COMPLEX_UNIT_PX, resetSize)
            val resetColor = mStyle?.getColorStateList(R.styleable.VerifyPage_pn_verify_retry_text_color)
            if (resetColor != null) tvResetGetVerify.setTextColor(resetColor)
            // This must run before the countdown below, which reads countDownTime when it starts.
            countDownTime = mStyle?.getInt(R.styleable.VerifyPage_pn_verify_retry_time, 120) ?: 120
            val btnText = mStyle?.getString(R.styleable.VerifyPage_pn_button_text)
            if (!btnText.isNullOrBlank()) btnGetSubmit.text = btnText
            val btnSize = mStyle?.getDimension(R.styleable.VerifyPage_pn_button_text_size, d_2.dpToPx(16f).toFloat())
            if (btnSize != null) btnGetSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnSize)
            val btnTextColor = mStyle?.getColorStateList(R.styleable.VerifyPage_pn_button_text_color)
            if (btnTextColor != null) btnGetSubmit.setTextColor(btnTextColor)
            val btnBackground = mStyle?.getDrawable(R.styleable.VerifyPage_pn_button_bg)
            if (btnBackground != null) btnGetSubmit.background = btnBackground
            // The qualified fragment binding is needed because this apply block has the binding
            // itself as its receiver.
            this@PlVerifyInputFrag.binding?.tvResetGetVerify?.let { v ->
                countDown(countDownTime - 1, {
                    v.isEnabled = false
                    v.isClickable = false
                }, {
                    v.isEnabled = true
                    v.isClickable = true
                }) {
                    retryText?.let { res ->
                        val txt = "${getString(res)}(${it}s)"
                        v.text = txt
                    }
                }
            }
            // The watcher receives the binding.
            textWatcher = PhoneInputWatcher(this)
            etInputVerify.addTextChangedListener(textWatcher!!)
            val filtersNew = etInputVerify.filters.toMutableList()
            // The new filter is appended to a copy of the existing filters, so the filters already
            // on the field are kept.
            filtersNew.add(LengthFilter(0))
            etInputVerify.filters = filtersNew.toTypedArray()
            //设置手机号码掩码
            val endPhone = phoneNumber.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
            // When pn_title_info_text is absent this falls back to the default string. When mStyle
            // is null, the info text is not set at all.
            val phoneId = mStyle?.getResourceId(R.styleable.VerifyPage_pn_title_info_text, R.string.str_pl_code_verify_phone_text)
            if (phoneId != null) tvPhoneInfo.text = getString(phoneId, TextConcat.concat("86", endPhone))
            ivClose.setOnClickListener {
                try {
                    // Any exception from navigation is caught, so a tap here never crashes the
                    // page.
                    findNavController().popBackStack()
                } catch (e: Exception) {

                }
            }
            btnGetSubmit.setOnClickListener {
                val code = etInputVerify.text?.toString() ?: ""
                val phone = phoneNumber.areaPhone
                // Nothing is sent when the code is blank or when areaPhone gives null or blank.
                if (code.isBlank() || phone.isNullOrBlank()) return@setOnClickListener
                val monitor = NetworkStateMonitor.getInstance()
                // netState is worked out per API level and is only logged here. It does not stop
                // the request.
                val netState = if (Build.VERSION.SDK_INT >= 24) {
                    monitor.networkAvailable
                } else {
                    monitor.connectivityManager?.let { cm ->
                        cm.getNetworkCapabilities(cm.activeNetwork)
                            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                    } ?: false
                }
                LoginLogUtil.log("PhoneLoginHelper", "netState:$netState")
                lifecycleScope.launch {
                    showLoading()
                    // hideLoading runs only after sendVerifyCode returns inside this coroutine.
                    phone.sendVerifyCode(code, this@PlVerifyInputFrag)
                    hideLoading()
                }
            }
            tvResetGetVerify.setOnClickListener {
                LoginLogUtil.log("PhoneLoginHelper", "phone:$phoneNumber")
                val phone = phoneNumber.areaPhone
                LoginLogUtil.log("PhoneLoginHelper", "entry:\n$phone\n")
                val monitor = NetworkStateMonitor.getInstance()
                val netState = if (Build.VERSION.SDK_INT >= 24) {
                    monitor.networkAvailable
                } else {
                    monitor.connectivityManager?.let { cm ->
                        cm.getNetworkCapabilities(cm.activeNetwork)
                            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                    } ?: false
                }
                LoginLogUtil.log("PhoneLoginHelper", "netState:$netState")
                // Unlike submit, resend does not check that the phone is blank.
                lifecycleScope.launch {
                    showLoading()
                    phone.getVerifyCode(this@PlVerifyInputFrag)
                    hideLoading()
                    // getVerifyCode restarts the countdown itself once the code is sent.
                }
            }
        }
        initWindowInset()
        if (requireContext().isTablet) {
            binding?.apply {
                LoginLogUtil.log("PhoneLoginHelper", "mAreaH:$areaHeight")
                if (areaHeight == 0) {
                    val ob = llInputVerifyArea.viewTreeObserver
                    ob.addOnGlobalLayoutListener(LayoutListener(1, this@PlVerifyInputFrag, this))
                } else adjustLayoutHeight()
            }
        }
        // Recycles the typed array only after every attribute has been read.
        mStyle?.recycle()
    }

    /**
     * Compares the display height with the value from d_2.dpToPx(458f). If the display is taller,
     * llVerifyParent gets that value and viewHolder gets the value for 200f. Otherwise both come
     * from areaHeight, so an areaHeight of 700 gives a parent of 700 and a viewHolder of 350.
     */
    fun VerifyPageBinding.adjustLayoutHeight() {
        val maxH = d_2.dpToPx(458f)
        val maxL = d_2.dpToPx(200f)
        val context: Context = requireActivity()
        val metrics = DisplayMetrics()
        (context.applicationContext.getSystemService("window") as WindowManager).defaultDisplay.getMetrics(metrics)
        val totalH = metrics.heightPixels
        LoginLogUtil.log("PhoneLoginHelper", "totalH:$totalH")
        if (totalH > maxH) {
            llVerifyParent.updateLayoutParams<ViewGroup.LayoutParams> { height = maxH }
            viewHolder.updateLayoutParams<ViewGroup.LayoutParams> { height = maxL }
        } else {

            llVerifyParent.updateLayoutParams<ViewGroup.LayoutParams> { height = areaHeight }
            viewHolder.updateLayoutParams<ViewGroup.LayoutParams> { height = (areaHeight/2f).toInt() }
        }
    }

    /** The keyboard height changed (LayoutChangeListener): keep the button above it. */
    fun onImeHeightChanged(height: Int) {
        binding?.translateForIme(height)
    }

    /**
     * 手机键盘弹起布局适配
     */
    private fun initWindowInset() {
        val mActivity = requireActivity()
        if (mActivity.isTablet) {
            binding?.let {
                // The insets are returned without being consumed, so child views still receive
                // them. An IME that is not visible counts as height 0, which resets the shift.
                ViewCompat.setOnApplyWindowInsetsListener(it.root) { _, windowInsets ->
                    val imeHeight = if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
                        windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    } else 0
                    it.translateForIme(imeHeight)
                    windowInsets
                }
            }
        } else {
            // The listener is removed and then added again for the activity window. The callback
            // reads binding at the time it runs, so it does nothing once the view is destroyed.
            c_2.removeKeyboardHeightListener(requireActivity().window)
            val activity: Activity = requireActivity()
            c_2.addKeyboardHeightListener(activity.window) { height -> binding?.translateForIme(height) }
        }
    }

    /**
     * The available height is the root height minus the IME height. If the bottom of the button
     * falls below that line, llVerifyParent is shifted up by the overlap. For example, a root of
     * 2000 with an IME of 800 gives 1200, and a button top of 1100 with a height of 150 gives
     * 1250, so translationY becomes -50.
     */
    private fun VerifyPageBinding.translateForIme(imeHeight: Int) {
        LoginLogUtil.log("PhoneLoginHelper", "height:$imeHeight")
        val rootHeight = root.height
        val pos = IntArray(2)
        btnGetSubmit.getLocationInWindow(pos)
        // Subtracting the current translation gives the button's untranslated top, so repeated
        // calls do not add up their shifts.
        val top = pos[1] - llVerifyParent.translationY.toInt()
        val btnHeight = btnGetSubmit.height
        LoginLogUtil.log("PhoneLoginHelper", "rootHeight:$rootHeight -- btnHeight:$btnHeight")
        LoginLogUtil.log("PhoneLoginHelper", "top:$top")
        // 计算需要平移的距离（屏幕高度 - 键盘高度 - View的底部距离Window顶部的距离）
        llVerifyParent.apply {
            if (imeHeight > 0) {
                val kHeight = rootHeight - imeHeight // 键盘上方的可用高度
                val btnDistance = btnHeight + top // 按钮的底部距离屏幕顶部的距离
                LoginLogUtil.log("PhoneLoginHelper", "kHeight:$kHeight -- btnDistance:$btnDistance")
                // When the button already fits, the earlier translation is left as it was.
                if (btnDistance > kHeight) {
                    val translationY = -(btnDistance - kHeight).toFloat()
                    this.translationY = translationY
                }
            } else this.translationY = 0f
        }
    }

}
