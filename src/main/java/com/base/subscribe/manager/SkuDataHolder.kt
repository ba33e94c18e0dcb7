/*
 * Turns payment-SDK Sku lists into ProductEntity products for a given subscription page. Each
 * Sku's external JSON is parsed into SkuExternal and filtered by isSkuEnable against the supported
 * pay channels, and Huawei and Honor skus have their price fields rewritten in place.
 * findFirstTargetSku and its page wrappers pick one product through SkuTagResolver callbacks
 * handed to PaySdkManager.getSkuTag. mergeSkuList instead groups enabled skus by a feature tag, so
 * skus sharing a tag become one product holding a pay sku per channel. Results come back out of
 * the callbacks through Kotlin Ref holders that are shared with them.
 */
package com.base.subscribe.manager

import android.text.TextUtils
import androidx.annotation.Keep
import com.base.subscribe.PaySdkManager
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.SkuExternal
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.Sku
import com.tools.pay.platform.honorShowPrice
import com.tools.pay.platform.honorSubPrice
import com.tools.pay.platform.honorTrialPrice
import com.tools.pay.platform.huaweiShowPrice
import com.tools.pay.platform.huaweiSubPrice
import com.tools.pay.platform.huaweiTrialPrice
import com.tools.pay.platform.isHuaweiOnTrial
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import app.log.Logger
import app.subscribe.ui.RefStringSetter
import app.subscribe.ui.SkuTagResolver
import app.subscribe.ui.SkuTimerAction
import app.subscribe.ui.SkuTimerLambda

@Keep
object SkuDataHolder {
    private const val TAG = "SkuDataHolder"

    /**
     * Returns null when external is empty, when Gson yields null, or when the sku is not enabled
     * for targetSubPage. Otherwise the result is whatever SkuTimerLambda has stored in the shared
     * Ref by the time getSkuTag returns.
     */
    fun createNewSkuDetail(
        targetSubPage: String,
        sku: Sku,
        payChanelConfig: PayChanelConfig?
    ): ProductEntity? {
        // A Ref is used so that the callback object can write the result that is read at the end.
        val entity = Ref.ObjectRef<ProductEntity>()
        if (!TextUtils.isEmpty(sku.external)) {
            Gson().fromJson<SkuExternal>(sku.external, TypeToken.get(SkuExternal::class.java).type)
                ?.let { skuExternal ->
                    val enable: Boolean =
                        isSkuEnable(
                            targetSubPage,
                            skuExternal,
                            sku,
                            payChanelConfig?.supportPayChanelList
                        )
                    Logger.i(
                        TAG,
                        "${sku.name} , payChannel = ${sku.payChannel} , interval = ${skuExternal.interval} , 是否为目标商品 = $enable"
                    )
                    if (enable) {
                        PaySdkManager.getSkuTag(sku, SkuTimerLambda(skuExternal, sku, targetSubPage, entity, 1))
                    }
                }

        }
        return entity.element
    }

    /**
     * Like the other find wrappers, this only fixes the page constant and delegates to
     * findFirstTargetSku.
     */
    fun findDiscountSku(
        paySdkSkuList: List<Sku>?,
        payChanelConfig: PayChanelConfig? = null
    ): ProductEntity? {
        return findFirstTargetSku(
            PaySdkManager.PAGE_DISCOUNT,
            paySdkSkuList,
            payChanelConfig
        )
    }

    fun findExitDialogSku(
        paySdkSkuList: List<Sku>?,
        payChanelConfig: PayChanelConfig? = null
    ): ProductEntity? {
        return findFirstTargetSku(
            PaySdkManager.PAGE_EXIT_DIALOG,
            paySdkSkuList,
            payChanelConfig
        )
    }

    /**
     * For PAGE_MULTIPLE, or for a null list, nothing runs and null is returned. Otherwise there
     * are two passes that share one map and one result Ref. The first pass gives only
     * default-selected skus to a resolver marked 0. The second pass gives every sku, defaults
     * included again, to a resolver marked 1.
     */
    fun findFirstTargetSku(
        targetSubPage: String,
        paySdkSkuList: List<Sku>?,
        payChanelConfig: PayChanelConfig? = null
    ): ProductEntity? {
        Logger.i(TAG, "本次要查找的目标商品类型 subType = $targetSubPage")
        val targetSkuEntity = Ref.ObjectRef<ProductEntity>().apply {
            // 1、如果是单规格商品
            if (isNotMultipleSku(targetSubPage)) {
                val skuDataMap = ConcurrentHashMap<String, ProductEntity>()
                paySdkSkuList?.let {
                    // 1、如果是默认配置的商品
                    it.forEach { sku ->
                        trySetHuaWeiSkuInfo(sku)
                        // The price rewrite runs for every sku, not only default ones, so the
                        // second pass already sees the platform prices.
                        trySetHonorSkuInfo(sku)
                        if (sku.defaultSelected) {
                            PaySdkManager.getSkuTag(sku, SkuTagResolver(skuDataMap, sku, this, targetSubPage, payChanelConfig, 0))
                        }

                    }
                }

                // 2、循环列表
                paySdkSkuList?.let {
                    it.forEach { sku ->
                        PaySdkManager.getSkuTag(sku, SkuTagResolver(skuDataMap, sku, this, targetSubPage, payChanelConfig, 1))
                    }
                }
            }
        }
        // Null unless one of the resolvers stored a product in the Ref.
        return targetSkuEntity.element
    }

    fun findSingleSku(
        paySdkSkuList: List<Sku>?,
        payChanelConfig: PayChanelConfig? = null
    ): ProductEntity? {
        return findFirstTargetSku(
            PaySdkManager.PAGE_SINGLE,
            paySdkSkuList,
            payChanelConfig
        )
    }

    fun findUnPayDialogSku(
        paySdkSkuList: List<Sku>?,
        payChanelConfig: PayChanelConfig? = null
    ): ProductEntity? {
        return findFirstTargetSku(
            PaySdkManager.PAGE_UN_PAY_DIALOG,
            paySdkSkuList,
            payChanelConfig
        )

    }

    fun isUnPayDialogSku(page: String?): Boolean {
        return TextUtils.equals(PaySdkManager.PAGE_UN_PAY_DIALOG, page)
    }

    /**
     * Skus with empty or unparsable external are logged and skipped. This method never adds to
     * targetSkuList or productMap itself. A new product reaches either of them only through the
     * SkuTimerAction callback, while later skus with a known tag are merged into the existing
     * product.
     */
    @Keep
    fun mergeSkuList(
        pageType: String,
        paySdkSkuList: List<Sku>?,
        payChanelConfig: PayChanelConfig? = null
    ): MutableList<ProductEntity> {
        Logger.i(TAG, "本次要合并的商品页面类型 pageType = $pageType")
        val targetSkuList = mutableListOf<ProductEntity>()
        paySdkSkuList?.let {
            val productMap = ConcurrentHashMap<String, ProductEntity>()
            // Shared across all iterations. Nothing here sets it, and only SkuTimerAction receives
            // it, so it stays false unless that callback changes it.
            val isDynamicMonthly = Ref.BooleanRef()
            it.forEach { sku ->
                if (!TextUtils.isEmpty(sku.external)) {
                    Gson().fromJson<SkuExternal>(sku.external, TypeToken.get(SkuExternal::class.java).type)
                        ?.let { skuExternal ->
                            val enable =
                                isSkuEnable(
                                    pageType,
                                    skuExternal,
                                    sku,
                                    payChanelConfig?.supportPayChanelList
                                )
                            Logger.i(
                                TAG,
                                "${sku.name} , payChannel = ${sku.payChannel} , interval = ${skuExternal.interval} , 是否为目标商品 = $enable"
                            )
                            if (enable) {
                                val payChannel = sku.payChannel
                                trySetHuaWeiSkuInfo(sku)
                                trySetHonorSkuInfo(sku)

                                val tagRef = Ref.ObjectRef<String>()
                                // Fallback tag built after the Huawei and Honor price rewrite. For
                                // example, name "VIP", price 1800 and skuType 2 give "VIP18002",
                                // unless RefStringSetter replaces it.
                                tagRef.element = sku.name + sku.price.toString() + sku.skuType
                                // 3、获取商品特征值
                                PaySdkManager.getSkuTag(sku, RefStringSetter(0, tagRef))
                                Logger.i(TAG, "当前sku的特征值 = ${tagRef.element}")


                                if (productMap.containsKey(tagRef.element)) {
                                    val targetProduct = productMap[tagRef.element]
                                    // 已有相同特征值的商品，合并其支付Sku
                                    if (isDynamicMonthly.element) {
                                        sku.defaultSelected = false
                                    } else {
                                        if (sku.defaultSelected) {
                                            targetProduct?.isDefaultSelected = sku.defaultSelected
                                        }
                                    }
                                    // Attaches this channel's sku to the product already built for
                                    // the same tag.
                                    targetProduct?.putPaySku(payChannel, sku)
                                } else {
                                    // True for skus that have no timer, or for any sku on the
                                    // unpaid dialog page.
                                    val isLimitGoods =
                                        skuExternal.isNotTimerSku() || isUnPayDialogSku(pageType)
                                    // The first sku with a given tag becomes the product's main
                                    // sku and also its first pay sku.
                                    ProductEntity().apply {
                                        this.sku = sku
                                        external = skuExternal
                                        putPaySku(payChannel, sku)
                                        PaySdkManager.getTimerTag(
                                            sku,
                                            pageType,
                                            SkuTimerAction(
                                                isLimitGoods,
                                                targetSkuList,
                                                this,
                                                productMap,
                                                tagRef,
                                                isDynamicMonthly,
                                                sku,
                                                skuExternal
                                            )
                                        )
                                    }
                                }
                            }
                        } ?: run {
                        // Reached when Gson returns null for the external text.
                        Logger.i(
                            TAG,
                            "${sku.name} 的 external 信息不对"
                        )
                    }

                } else {
                    // Reached when external is null or empty.
                    Logger.i(
                        TAG,
                        "${sku.name} 的 external 信息为 null"
                    )
                }

            }
        }
        Logger.i(TAG, "最终查询的结果数 targetSkuList.size = ${targetSkuList.size}")
        return targetSkuList
    }

    private fun isNotMultipleSku(page: String?): Boolean {
        return page != PaySdkManager.PAGE_MULTIPLE
    }

    /**
     * The channel check runs first. With a list, the sku's channel must be in it, so an empty list
     * rejects every sku. With no list, only channels 0 and 1 pass. The single page then uses
     * isEnableSingleSku, and the other four listed pages use isShowEnable. Any other page returns
     * false.
     */
    private fun isSkuEnable(
        pageType: String,
        ext: SkuExternal,
        sku: Sku,
        payChanelList: List<Int>?
    ): Boolean {
        var enable = false
        payChanelList?.let {
            if (!it.contains(sku.payChannel)) {
                Logger.d(TAG, "当前商品 ${sku.name} 不支持支付，PayChanel => ${sku.payChannel}")
                return false
            }
        } ?: run {
            // 不传递时默认使用微信+支付宝场景
            Logger.d(TAG, "使用默认支持的支付方式：微信+支付宝")
            if (!(sku.payChannel == 0 || 1 == sku.payChannel)) {
                Logger.d(TAG, "当前商品 ${sku.name} 不支持支付，PayChanel => ${sku.payChannel}")
                return false
            }
        }

        if (pageType == PaySdkManager.PAGE_SINGLE) {
            enable = ext.isEnableSingleSku(pageType)
        } else if (pageType == PaySdkManager.PAGE_MULTIPLE
            || pageType == PaySdkManager.PAGE_EXIT_DIALOG
            || pageType == PaySdkManager.PAGE_UN_PAY_DIALOG
            || pageType == PaySdkManager.PAGE_DISCOUNT
        ) {
            enable = ext.isShowEnable()
        }
        return enable
    }

    /**
     * For Honor channels, overwrites price, sets subscribePrice only for skuType 2 (0 otherwise),
     * and sets showPrice to the trial price when on trial or when that price is nonzero, else to
     * the show price. A null sku or a non-Honor sku is left untouched.
     */
    private fun trySetHonorSkuInfo(sku: Sku?) {
        sku?.run {
            val isHonorSku = PaySdkManager.isHonorSku(payChannel)
            Logger.d(TAG, "trySetHonorSkuInfo() 荣耀，isHonorSku => $isHonorSku")
            if (isHonorSku) {
                Logger.d(TAG, "荣耀，旧的 sku => $sku")
                price = honorShowPrice(sku)
                val isSubSku = skuType == 2
                Logger.d(TAG, "荣耀，是否为订阅商品，isSubSku => $isSubSku")
                subscribePrice = if (isSubSku) honorSubPrice(sku) else 0
                showPrice = if (isOnTrial || honorTrialPrice(sku) != 0L) {
                    Logger.d(
                        TAG, "荣耀，当前商品为试用商品 , 价格 => ${honorTrialPrice(sku)}"
                    )
                    honorTrialPrice(sku)
                } else {
                    honorShowPrice(sku)
                }
                Logger.d(TAG, "荣耀，设置过的 sku => $sku")
            }
        }
    }

    /**
     * Same in-place rewrite for Huawei channels, except that the trial case is decided by
     * isOnTrial or isHuaweiOnTrial rather than by a nonzero trial price.
     */
    private fun trySetHuaWeiSkuInfo(sku: Sku?) {
        sku?.run {
            val isHwSku = PaySdkManager.isHuaWeiSku(payChannel)
            Logger.d(TAG, "trySetHuaWeiSkuInfo() 华为，isHwSku => $isHwSku")
            if (isHwSku) {
                Logger.d(TAG, "华为，旧的 sku => $sku")
                price = huaweiShowPrice(sku)
                val isSubSku = skuType == 2
                Logger.d(TAG, "华为，是否为订阅商品，isSubSku => $isSubSku")
                subscribePrice = if (isSubSku) huaweiSubPrice(sku) else 0
                showPrice = if (isOnTrial || isHuaweiOnTrial(sku)) {
                    Logger.d(
                        TAG, "华为，当前商品为试用商品 , 价格 => ${huaweiTrialPrice(sku)}"
                    )
                    huaweiTrialPrice(sku)
                } else {
                    huaweiShowPrice(sku)
                }
                Logger.d(TAG, "华为，设置过的 sku => $sku")
            }
        }
    }
}
