/*
 * Builds a subscription page on top of SubBaseMultiFragment: onCreateView inflates and binds the
 * layout, and onViewCreated fills two pagers, a five-column feature grid and two images from
 * PageData. onFetchDataSuccess and onProductSelectChanged share one rule: buttonLayout is shown
 * only for a subscription product on pay channel 5. Both of them also rebuild hintText through
 * updateProtocolText. Each fetch callback and onViewCreated post a DialogShowTask to the host when
 * it is a SubMultiProductsActivity. The remaining overrides supply the product adapter, pay
 * channel, dialogs, login flow and page key.
 */
package com.ixrozo.pay.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.subscribe.PaySdkManager
import com.base.subscribe.base.SubBaseMultiFragment
import com.base.subscribe.base.SubBasePaySuccessDialog
import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.base.dialog.SubBaseRetainDialog
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.widget.VerticalImageSpan
import com.ixrozo.pay.R
import com.bumptech.glide.Glide
import com.callaren.phonelogin.PhoneLoginHelper
import com.lib.banner.BannerDriver

import java.math.BigDecimal

import kotlinx.coroutines.launch

import app.pay.VipGate
import util.AppUtils
import app.binding.BannerPagerBinding
import app.dialog.SubLoginCallbackAdapter
import security.CryptoUtils
import data.PageData
import dialog.RenewalProtocolDialog
import dialog.PaySuccessDialog
import dialog.LinkColorSpan
import app.subscribe.ui.LinkSpanClickListener
import ui.subscribe.ProductPriceAdapter
import ui.subscribe.VipFeatureAdapter
import ui.subscribe.SubBannerAdapter
import ui.subscribe.GoodAdapter
import pay.ui.dialog.DialogShowTask

class SubMultiProductsFragment : SubBaseMultiFragment() {



    companion object{
        const val defaultIndex = 0

        /**
         * Shows nothing when the fragment has no context, for example after it is detached.
         */
        fun showToast(fragment: SubMultiProductsFragment,stringID : Int){
            fragment.context?.let { Toast.makeText(it, stringID, Toast.LENGTH_SHORT).show() }
        }

    }
    /**
     * Set in onCreateView; every read uses ?. so views are touched only while a binding exists.
     */
    private var binding : BannerPagerBinding?=null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_sub_multi_products_layout,container,false)
        binding = BannerPagerBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // onViewCreated runs on the main thread, so runOnUiThread executes the task at once,
        // before the pagers and lists below are filled.
        runActivityUiRefresh()

        binding?.leftImage?.let {
            Glide.with(it.context).load(R.drawable.img_sub_page_top_bg).into(it)
        }

        //banner 顶部轮播图
        binding?.pager?.let { vpg->
            vpg.adapter =  SubBannerAdapter(PageData.banners)
            //绑定
            BannerDriver(vpg).apply {
                attachIndicator(binding?.topIndicator)
                // The driver is bound to this fragment's lifecycle, not to viewLifecycleOwner.
                attachLifecycle(this@SubMultiProductsFragment)
            }.attach()
        }

        //特权权益列表
        binding?.listView?.let {
            // Five columns, vertical, not reversed: for example ten features fill two rows of
            // five.
            it.layoutManager = GridLayoutManager(it.context,5, RecyclerView.VERTICAL,false)
            it.adapter = VipFeatureAdapter(PageData.features)
        }

        binding?.rightImage?.let {  ins ->
            Glide.with(ins.context).load(R.drawable.img_sub_vip_compare).into(ins)
        }
        //第二个轮播图
        binding?.secondaryPager?.let { vpg->
            vpg.adapter =   GoodAdapter(PageData.goods)
            //绑定
            BannerDriver(vpg).apply {
                attachIndicator(binding?.bottomIndicator)
                attachLifecycle(this@SubMultiProductsFragment)
            }.attach()
        }
    }

    /**
     * 通知宿主 activity 在 UI 线程执行任务
     */
    fun runActivityUiRefresh() {
        (activity as? SubMultiProductsActivity)?.run { runOnUiThread(DialogShowTask(this,0)) }
    }


    /**
     * Same as runActivityUiRefresh but passes 1 as the task's second argument; called from both
     * fetch callbacks.
     */
    fun runActivityUiUpdate() {
        (activity as? SubMultiProductsActivity)?.run { runOnUiThread(DialogShowTask(this,1)) }
    }



    /**
     * 商品数据获取成功后，刷新续费信息区域与协议文本
     */
    override fun onFetchDataSuccess() {
        runActivityUiUpdate()
        binding?.buttonLayout?.let {
            // 5 为华为支付渠道
            val shouldVisiable =  getCurSelectedProduct()?.run {
                sku?.payChannel == 5 && isSubProduct
            } ?: false
            it.visibility = if(shouldVisiable) View.VISIBLE else View.GONE
        }

        updateProtocolText()

    }

    override fun onFetchDataFailed() {
        runActivityUiUpdate()
    }

    /**
     * 当产品的选中状态变化后回调
     */
    override fun onProductSelectChanged(product: ProductEntity, index: Int) {
        binding?.buttonLayout?.let {
            // Same rule as in onFetchDataSuccess, but checks the product passed in instead of
            // getCurSelectedProduct().
            it.visibility = if(product.sku.payChannel == 5 && product.isSubProduct) View.VISIBLE else View.GONE
        }
        updateProtocolText()
    }

    /**
     * Does nothing without a binding or a selected product; subscription products get the renewal
     * text with price and period, and other products get the one-time text with a single span.
     */
    private fun updateProtocolText() {
       (binding?.hintText)?.also {
          getCurSelectedProduct()?.let { pt ->
              val privateText = getString(R.string.pay_str_app_protocol_vip_service)
              val renewalText = getString(R.string.pay_str_app_protocol_renewal)
              if (pt.isSubProduct) {
                  val costFee = pt.sku.subscribePrice.toString()
                  // The price is in hundredths: for example subscribePrice 1990 gives "19.9" and
                  // 2000 gives "20", because toPlainString keeps no trailing zeros here.
                  val feeStr = if (TextUtils.isEmpty(costFee)) "" else BigDecimal.valueOf(costFee.toLong()).divide(BigDecimal(100)).toPlainString()
                  val renewalCycle = pt.renewalPeriod
                  val protocol = getString(R.string.pay_srt_bottom_protocol_renewal, privateText, renewalText, feeStr, renewalCycle)
                  val colorProtocol = SpannableString(protocol)
                  // The formatted strings must contain privateText and renewalText verbatim;
                  // otherwise indexOf returns -1 and setSpan rejects the negative start.
                  val fIndex = protocol.indexOf(privateText)
                  val sIndex = protocol.indexOf(renewalText)
                  val tc = LinkColorSpan(ContextCompat.getColor(it.context, R.color.pay_color_8A8A8A),3)
                  val rc = LinkColorSpan(ContextCompat.getColor(it.context, R.color.pay_color_8A8A8A),2)
                  val drawable = context?.resources?.getDrawable(R.drawable.ic_pay_help)
                  val verticalImageSpan = if(drawable != null) VerticalImageSpan(drawable) else null
                  colorProtocol.setSpan(tc, fIndex, fIndex + privateText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                  colorProtocol.setSpan(rc, sIndex, sIndex + renewalText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                  if(verticalImageSpan != null){
                      // Covers the last character of the formatted text, so the format string must
                      // end with a character meant to be replaced by the help icon.
                      colorProtocol.setSpan(verticalImageSpan,protocol.length - 1, protocol.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                      val spanClickListener = LinkSpanClickListener(1,it)
                      // The click span covers the same last character as the icon, so only a tap
                      // on the icon reaches the listener.
                      colorProtocol.setSpan(spanClickListener, colorProtocol.length-1, colorProtocol.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                  }
                  // LinkMovementMethod is what routes taps on the text to its clickable spans; the
                  // highlight colour is set for the press state.
                  it.highlightColor = ContextCompat.getColor(it.context, R.color.colorTranslate)
                  it.text = colorProtocol
                  it.movementMethod = LinkMovementMethod.getInstance()
              } else {
                  val protocol = getString(R.string.pay_str_bottom_protocol_once, privateText)
                  val colorProtocol = SpannableString(protocol)
                  val fIndex = protocol.indexOf(privateText)
                  val text = LinkColorSpan(ContextCompat.getColor(it.context, R.color.pay_color_8A8A8A),4)
                  colorProtocol.setSpan(text, fIndex, fIndex + privateText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                  it.highlightColor = ContextCompat.getColor(it.context, R.color.colorTranslate)
                  it.text = colorProtocol
                  it.movementMethod = LinkMovementMethod.getInstance()
              }
          }
       }
    }

    /**
     * 用户留存弹窗
     */
    override fun createExitRetainDialog(): SubBaseRetainDialog? {
        // Returns null, so the base class gets no retain dialog from this page.
        return null
    }

    /**
     * 登录回调
     */
    override fun onLogin() {
       (activity)?.also {
           val bShow = PaySdkManager.isSupportHuaweiPay()   //是否支持华为支付
           val builder = PhoneLoginHelper
           // The first pair is both true or both false, depending on isSupportHuaweiPay; the other
           // three pairs are always false.
           builder.setBottomBtnShow(Pair(bShow,bShow),Pair(false,false),Pair(false,false), Pair(false,false))
           builder.setLoginCallBack(SubLoginCallbackAdapter(this,it))
           // The extra login page style is applied only when CryptoUtils.key is non-null.
           if (CryptoUtils.key != null) {
               builder.setLoginPageStyle(2131951925)
           }
           // Started only after the bottom buttons, callback and style are set, so the login page
           // uses that configuration.
           builder.startOneKeyLogin(it)
       }
    }

    override fun createSubAdapter(): SubBaseProductAdapter {
        return ProductPriceAdapter()
    }

    override fun getPayChannel(): Int {
        // Returns 5 when isSupportHuaweiPay() is true, otherwise 1; buttonLayout's channel-5 check
        // compares against this same value.
        return if(PaySdkManager.isSupportHuaweiPay()) 5 else 1
    }


    /**
     * 支付渠道配置
     */
    override fun payChanelConfig(): PayChanelConfig {
        val payChannel = getPayChannel()
        // A single-element list, so the config never offers more than the one channel chosen
        // above.
        return PayChanelConfig(listOf(payChannel))
    }

    /**
     * 显示自动续费协议
     */
    override fun createRenewalProtocolDialog(): SubBaseProtocolDialog {
        // Passes the current selection as is, which may be null when nothing is selected.
        return RenewalProtocolDialog(getCurSelectedProduct())
    }

    /**
     * 支付成功
     */

    override fun onPaySuccess(product: ProductEntity) {
        // The base handling runs in a coroutine in lifecycleScope, which is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            super.onPaySuccess(product)
        }
    }




    override fun onPayFailed(code: Int, msg: String) {
        super.onPayFailed(code, msg)
    }

    /**
     * 支付成功弹窗
     */
    override fun createSubSuccessDialog(): SubBasePaySuccessDialog {
        return PaySuccessDialog()
    }

    override fun onBindPage(): String {
        val isGuide = VipGate.isCached
        // Returns "page1" while VipGate.isCached is true and "page2" otherwise.
        return if(isGuide)  "page1" else "page2"
      }
}
