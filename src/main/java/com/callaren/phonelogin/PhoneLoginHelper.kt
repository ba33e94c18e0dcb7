/*
 * Keeps the phone-number login setup for the whole process in one object and starts the one-key
 * login page. init stores the app, parameters and keys, builds the HTTP client, creates Retrofit
 * once and sets up the PhoneNumberAuthHelper in LoginState. The style, button and privacy setters
 * only store values in fields, and startOneKeyLogin reads them when it builds a fresh LoginConfig,
 * clears and re-adds the custom views, applies the auth UI, requests a token and shows a loading
 * dialog. init must run before startOneKeyLogin, because the lateinit fields read there throw if
 * they were never set.
 */
package com.callaren.phonelogin

import onekey.CallbackInterceptor
import app.device2.HeaderInterceptor
import app.dialog.LoadingDialog
import app.device2.LoginConfig
import app.device2.LoginLogUtil
import app.device2.PendingCallbacks
import app.device2.PhoneLoginViewDelegate

import retrofit2.Retrofit

import com.bumptech.glide.c_2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.WindowManager

import androidx.annotation.StyleRes

import com.google.gson.Gson
import com.callaren.phonelogin.data.Bean
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

import app.login.OneKeyLoginListener

import okhttp3.OkHttpClient

import state.LoginState

import config.KeyParams
import config.LoadDialogCallback
import config.LoginParams
import config.OneKeyUiStyle
import config.PhoneLoginCallback
import config.ProtocolParams

import callbacks.LatchTaskListener

/**
 * Holds Application and Retrofit in static fields for the process lifetime, so the lint warning
 * about static context fields is suppressed.
 */
@SuppressLint("StaticFieldLeak")
object PhoneLoginHelper : Bean {

    /**
     * Log tag used with LoginLogUtil.print in init, while startOneKeyLogin passes the same text as
     * a literal.
     */
    const val TAG = "PhoneLoginHelper"

    /**
     * Written by init and passed to the auth helper's reporter to switch SDK logging on or off.
     */
    internal var isLogPrint: Boolean = false
    /**
     * These lateinit fields are filled only by init (mProtocolParams also by setProtocolParams),
     * and reading one before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var application: Application
    internal lateinit var mKeyParams: KeyParams
    internal lateinit var mProtocolParams: ProtocolParams
    internal lateinit var params: LoginParams
    /**
     * Kept after init, but Retrofit is built from it only on the first init call.
     */
    private lateinit var myOkhttpBuilder: OkHttpClient.Builder
    /**
     * Stays null until the first init, and later init calls leave it unchanged, so the first
     * baseUrl remains in use.
     */
    internal var mRetrofit: Retrofit? = null

    // 不保存回调，始终为null
    internal var mLoadDialogCallback: LoadDialogCallback?
        get() = null
        set(value) {}

    fun setOwnLoadingDialog(callback: LoadDialogCallback) {
        // 回调未保存，始终使用默认加载弹窗
    }

    /**
     * These defaults match the setters' default arguments, so calling a setter with no arguments
     * restores them.
     */
    internal var mPhoneStyleRes = R.style.phonePageStyle
    internal var mConfirmDialogStyleRes = R.style.PnDialogStyle
    internal var mVerifyStyleRes = R.style.VerifyPageStyle

    internal var mLoginPageRes = R.style.LoginPageStyle
    internal var mLoginWarnDialogRes = R.style.LoginWarnDialogStyle

    /**
     * 页面样式
     */
    @JvmOverloads
    fun setLoginPageStyle(@StyleRes loginStyleRes: Int = R.style.LoginPageStyle, @StyleRes dialogStyleRes: Int = R.style.LoginWarnDialogStyle) {
        mLoginPageRes = loginStyleRes
        mLoginWarnDialogRes = dialogStyleRes
    }

    @JvmOverloads
    fun setSmsUiStyle(
        @StyleRes phoneStyleRes: Int = R.style.phonePageStyle,
        @StyleRes confirmDialogStyleRes: Int = R.style.PnDialogStyle,
        @StyleRes verifyStyleRes: Int = R.style.VerifyPageStyle
    ) {
        mPhoneStyleRes = phoneStyleRes
        mConfirmDialogStyleRes = confirmDialogStyleRes
        mVerifyStyleRes = verifyStyleRes
    }

    /**
     * Each call replaces LoginState.uiStyle with a new OneKeyUiStyle that carries only the given
     * style id.
     */
    fun setOneKeyUiLayout(@StyleRes oneKeyStyleId: Int) {
        LoginState.uiStyle = OneKeyUiStyle(styleId = oneKeyStyleId)
    }

    /**
     * Only first is copied into LoginConfig by startOneKeyLogin, so these take effect at the next
     * start, not on a page already shown.
     */
    internal var mHuaweiBtnPair = Pair(false, false)
    internal var mAliBtnPair = Pair(false, false)
    internal var mWeiXinBtnPair = Pair(false, false)
    internal var mHonorBtnPair = Pair(false, false)

    /**
     * 底部按钮显示控制
     * first:是否显示
     */
    fun setBottomBtnShow(
        huaweiBtnShowPair: Pair<Boolean, Boolean>,
        aliBtnShowPair: Pair<Boolean, Boolean> = Pair(false, false),
        weixinBtnShowPair: Pair<Boolean, Boolean> = Pair(false, false),
        honorBtnPair: Pair<Boolean, Boolean> = Pair(false, false)
    ) {
        // Only the Huawei pair is required, so a call that leaves out the others resets them to
        // hidden.
        this.mHuaweiBtnPair = huaweiBtnShowPair
        this.mAliBtnPair = aliBtnShowPair
        this.mWeiXinBtnPair = weixinBtnShowPair
        this.mHonorBtnPair = honorBtnPair
    }

    /**
     * Null until setLoginCallBack is called, and getPlCallback returns it as is.
     */
    internal var mPlCallback: PhoneLoginCallback? = null
    fun setLoginCallBack(callback: PhoneLoginCallback) {
        mPlCallback = callback
    }

    fun getPlCallback(): PhoneLoginCallback? = mPlCallback

    /**
     * Replaces the params given to init, and the new privacy URLs are used at the next
     * startOneKeyLogin.
     */
    fun setProtocolParams(protocolParams: ProtocolParams) {
        mProtocolParams = protocolParams
    }

    fun init(
        app: Application,
        params: LoginParams,
        isLogPrint: Boolean,
        keyParams: KeyParams,
        protocolParams: ProtocolParams,
    ) {
        this.application = app
        this.params = params
        this.isLogPrint = isLogPrint
        this.mKeyParams = keyParams
        this.mProtocolParams = protocolParams

        // Each timeout is 30 seconds, and the interceptors run in the order added:
        // HeaderInterceptor first, then CallbackInterceptor, whose lambda passes its string to
        // PendingCallbacks.notifyFailure.
        val builder = OkHttpClient.Builder().apply {
            connectTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
            addInterceptor(HeaderInterceptor())
            LoginLogUtil.print(TAG, "addNetworkInterceptor")
            addInterceptor(CallbackInterceptor { s -> PendingCallbacks.notifyFailure(s) })
        }
        myOkhttpBuilder = builder

        // Created only when null, so a second init with a different baseUrl or builder keeps the
        // first Retrofit instance.
        if (mRetrofit == null) {
            mRetrofit = Retrofit.Builder().baseUrl(mKeyParams.baseUrl)
                .client(myOkhttpBuilder.build())
                .addConverterFactory(
                    GsonConverterFactory.create(
                        Gson().newBuilder().create()
                    )
                ).build()
        }

        LoginState.loginConfig?.apply {
        }

        val authInfosIntent = mKeyParams.authInfosIntent
        // The listener is stored in LoginState before getInstance so the helper and LoginState
        // share the same instance, and a null from getInstance leaves authHelper null so the safe
        // calls below are skipped.
        LoginState.tokenListener = OkenTokenResultListener()
        LoginState.authHelper = PhoneNumberAuthHelper.getInstance(application, LoginState.tokenListener)?.apply {
            reporter?.setLoggerEnable(PhoneLoginHelper.isLogPrint)
        }
        LoginState.authHelper?.setAuthSDKInfo(authInfosIntent)
        LoginState.authHelper?.checkEnvAvailable(2)
    }

    /**
     * Quits through the helper held by the last LoginConfig, and when startOneKeyLogin has not run
     * yet, loginConfig is null and only the listeners are notified.
     */
    fun closeLoginPage() {
        LoginState.loginConfig?.authHelper?.quitLoginPage()
        // Every listener registered in PendingCallbacks gets onListener, even when no page was
        // open.
        for (listener in PendingCallbacks.listeners) {
            listener.onListener()
        }
    }

    /**
     * Copied into LoginConfig.needPrivacyCheck at each startOneKeyLogin.
     */
    internal var mShowPrivateDialogForHuawei = false

    fun setShowPrivateDialogForHuawei(show: Boolean) {
        mShowPrivateDialogForHuawei = show
    }

    var oneKeyPrivacyState = false

    /**
     * Public to read, but only code in this module can change it.
     */
    var smsPrivacyState = false
        internal set

    internal var mNoSmsLogin = false

    /**
     * Reads and writes mNoSmsLogin directly, so both names always hold the same value.
     */
    var showNoSmsLogin: Boolean
        get() = mNoSmsLogin
        set(show) {
            mNoSmsLogin = show
        }

    @SuppressLint("Range")
    fun startOneKeyLogin(mActivity: Activity) {

        // Each start replaces the previous LoginConfig, so closeLoginPage afterwards works on this
        // newest one.
        LoginState.loginConfig = LoginConfig(mActivity, LoginState.authHelper)


        LoginState.loginConfig?.showHuaweiLogin = mHuaweiBtnPair.first
        LoginState.loginConfig?.showAliPayLogin = mAliBtnPair.first
        LoginState.loginConfig?.showWxLogin = mWeiXinBtnPair.first
        LoginState.loginConfig?.showHonorLogin = mHonorBtnPair.first

        //默认为false
        LoginState.loginConfig?.needPrivacyCheck = mShowPrivateDialogForHuawei

        //初始化核心流程
        LoginState.loginConfig!!.apply {
            // The listener receives this LoginConfig, so clicks on the auth page reach the config
            // built on this call.
            val listener = LatchTaskListener(6, this)
            //设置授权页按钮的可点击事件，传入准备接收点击的Listener
            authHelper.setUIClickListener(listener)
            //移除已经添加的自定义View
            authHelper.removeAuthRegisterXmlConfig()
            // Removing before adding means repeated starts do not stack a second copy of the
            // layout on the helper.
            authHelper.removeAuthRegisterViewConfig()

            //移除已添加的自定义View协议弹窗
            authHelper.removePrivacyAuthRegisterViewConfig()
            authHelper.removePrivacyRegisterXmlConfig()

            //设备版本为8.0时使用SCREEN_ORIENTATION_BEHIND
            val screenOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                ActivityInfo.SCREEN_ORIENTATION_BEHIND
            } else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

            com.bumptech.glide.d_2.getScreenHeight(activity)
            val density = application.resources.displayMetrics.density
            val displayMetrics = DisplayMetrics()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val display: Display? = activity.display
                display?.getMetrics(displayMetrics)
            } else {
                val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                if (wm != null) {
                    val display: Display? = wm.defaultDisplay
                    display?.getMetrics(displayMetrics)
                }
            }
            val density2 = application.resources.displayMetrics.density
            // 获取屏幕的显示方向
            val orientation = activity.windowManager.defaultDisplay.rotation

            if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
                activity.requestedOrientation
            }

            //设置授权页面，需传入开发者申请的授权页面layout id，以及控件回调
            val configBuilder = AuthRegisterXmlConfig.Builder().setLayout(
                R.layout.pl_layouyt_onekey_login_new,
                PhoneLoginViewDelegate(this)
            )
            // The XML layout is paired with a PhoneLoginViewDelegate built on this config, which
            // handles the custom views in that layout.
            authHelper.addAuthRegisterXmlConfig(configBuilder.build())

            //设置授权页UI
            val authUIConfigBuilder = AuthUIConfig.Builder()
                .setPrivacyOffsetY(110)
                .setAppPrivacyOne(
                    "${c_2.getString(R.string.str_pl_left_protocol_symbol)}${messageViewModel.privacyName1}${c_2.getString(R.string.str_pl_right_protocol_symbol)}",
                    mProtocolParams.privacyUrl1
                )
                .setAppPrivacyTwo(
                    "${c_2.getString(R.string.str_pl_left_protocol_symbol)}${messageViewModel.privacyName2}${c_2.getString(R.string.str_pl_right_protocol_symbol)}",
                    mProtocolParams.privacyUrl2
                )
                .setAppPrivacyColor(
                    Color.parseColor(messageViewModel.privacyColor1),
                    Color.parseColor(messageViewModel.privacyColor2)
                )
                .setLogBtnToastHidden(true)
                .setPrivacyMargin(16)
                .setUncheckedImgPath(messageViewModel.uncheckedImgPath)
                .setCheckedImgPath(messageViewModel.checkedImgPath)
                .setBottomNavColor(Color.WHITE)
                .setStatusBarColor(Color.TRANSPARENT)
                .setWebViewStatusBarColor(Color.TRANSPARENT)
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setLogoHidden(true)
                .setNumFieldOffsetY(60 - 42)
                .setNumberSizeDp(30)
                .setNumberColor(Color.parseColor(messageViewModel.numberColor))
                .setNumberTypeface(Typeface.DEFAULT_BOLD)
                .setSloganOffsetY(62)
                .setSloganTextSizeDp(12)
                .setSloganTextColor(Color.parseColor(messageViewModel.sloganColor))
                .setSwitchAccHidden(true)
                .setLogBtnOffsetY(160)
                .setLogBtnHeight(52)
                .setLogBtnMarginLeftAndRight(16)
                .setLogBtnTextSizeDp(16)
                .setLogBtnText(messageViewModel.logBtnText)
                .setLogBtnTextColor(Color.parseColor(messageViewModel.logBtnTextColor))
                .setLogBtnBackgroundPath(messageViewModel.logBtnBackgroundPath)
                .setLightColor(true)
                .setPageBackgroundPath("dialog_one_key_page_background")
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix(c_2.getString(R.string.str_pl_left_protocol_symbol))
                .setVendorPrivacySuffix(c_2.getString(R.string.str_pl_right_protocol_symbol))
                .setDialogHeight(458)
                .setDialogBottom(true)
                .setScreenOrientation(screenOrientation)
                .setPrivacyAlertIsNeedShow(true)
                .setPrivacyAlertIsNeedAutoLogin(true)
                .setPrivacyAlertMaskIsNeedShow(true)
                .setPrivacyAlertAlignment(Gravity.CENTER)
                .setPrivacyAlertBackgroundColor(Color.WHITE)
                .setPrivacyAlertWidth(290)
                .setPrivacyAlertHeight(192)
                .setPrivacyAlertCornerRadiusArray(
                    arrayOf(
                        8,
                        8,
                        8,
                        8
                    ).toIntArray()
                )
                .setPrivacyAlertMaskAlpha(0.65f)
                .setPrivacyAlertTitleTextSize(16)
                .setPrivacyAlertTitleTypeface(Typeface.DEFAULT_BOLD)
                .setPrivacyAlertCloseBtnShow(false)
                .setPrivacyAlertTitleContent(messageViewModel.privacyAlertTitleContent)
                .setPrivacyAlertTitleColor(Color.parseColor(messageViewModel.privacyAlertTitleColor))
                .setPrivacyAlertTitleOffsetY(26)
                .setPrivacyAlertContentTextSize(14)
                .setPrivacyAlertContentColor(Color.parseColor(messageViewModel.privacyColor2))
                .setPrivacyAlertContentBaseColor(Color.parseColor(messageViewModel.privacyAlertContentBaseColor))
                .setPrivacyAlertContentHorizontalMargin(20)
                .setPrivacyAlertContentAlignment(Gravity.CENTER)
                .setPrivacyAlertContentVerticalMargin(14)
                .setPrivacyAlertCloseBtnShow(true)
                .setPrivacyAlertCloseImagPath("ic_pl_one_key_login_close")
                .setPrivacyAlertBtnTextColor(Color.parseColor(messageViewModel.privacyAlertBtnTextColor))
                .setPrivacyAlertBtnBackgroundImgPath(messageViewModel.privacyAlertBtnBackgroundImgPath)
                .setPrivacyAlertBtnTextSize(16)
                .setPrivacyAlertBtnWidth(112)
                .setPrivacyAlertBtnHeigth(46)
                .setPrivacyAlertBtnHorizontalMargin(com.bumptech.glide.d_2.dpToPx(20f))
                .setPrivacyAlertBtnGrivaty(
                    arrayOf(
                        15,
                        14
                    ).toIntArray()
                )
                .setPrivacyAlertBtnContent(messageViewModel.privacyAlertBtnContent)
                .setPrivacyAlertEntryAnimation("in_activity")
                .setPrivacyAlertExitAnimation("out_activity")
                .create()
            // The chain above calls Color.parseColor on messageViewModel strings, and a string it
            // cannot parse throws IllegalArgumentException, which ends this method before the auth
            // listener, token request or loading dialog, and setNumFieldOffsetY(60 - 42) passes
            // 18.
            authHelper.setAuthUIConfig(authUIConfigBuilder)
            //设置授权结果监听
            val authListener = OneKeyLoginListener(mActivity)
            // The listener is built with the activity passed to this call, so each start binds
            // results to the current activity.
            LoginState.authHelper?.setAuthListener(authListener)
            //获取登录token
            LoginState.tokenRequested = false
            LoginLogUtil.print("PhoneLoginHelper", "mPhoneNumberAuthHelper getLoginToken")
            // 5000 is the token timeout in milliseconds, and the call returns at once, with
            // results arriving through the token and auth listeners.
            LoginState.authHelper?.getLoginToken(mActivity, 5000)

            LoginLogUtil.print("PhoneLoginHelper", "showLoadingDialog")
            // The mLoadDialogCallback getter always returns null, so this branch runs on every
            // start.
            if (mLoadDialogCallback == null) {
                // The dialog is kept in LoginState and reused while it belongs to the activity
                // passed here; a different activity gets a new dialog.
                if (LoginState.loadingDialog == null || LoginState.loadingDialog?.ownerActivity !== mActivity) {
                    // setOwnerActivity makes the identity check (!==) match on the next start with
                    // the same activity, which then reuses the dialog instead of creating another.
                    LoginState.loadingDialog = LoadingDialog(mActivity).apply { setOwnerActivity(mActivity) }
                }
                // Called on every start, including for a reused dialog that may already be
                // showing.
                LoginState.loadingDialog?.show()
            }
        }
    }
}
