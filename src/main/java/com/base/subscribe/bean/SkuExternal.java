package com.base.subscribe.bean;

import androidx.annotation.Keep;

/**
 * A product's page settings, the JSON of Sku.external: countdown hours (interval, 0 none), the
 * tag shown above the product, whether the detail replaces the price line, and on which pages
 * it shows (isShow: product lists and dialogs, isSingle: the single-product page).
 */
@Keep
public class SkuExternal {
    private int interval;
    private String skuTopScript;
    private boolean isReplaceDes;
    private boolean isShow;
    private boolean isSingle;

    public int getInterval() { return interval; }
    public String getSkuTopScript() { return skuTopScript; }
    public boolean isReplaceDes() { return isReplaceDes; }

    /** No countdown runs for this product. */
    public boolean isNotTimerSku() { return interval <= 0; }

    public boolean isShowEnable() { return isShow; }

    public boolean isEnableSingleSku(String page) { return isSingle; }
}
