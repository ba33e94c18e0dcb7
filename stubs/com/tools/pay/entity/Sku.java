// Stand-in for the in-house pay SDK's product entity (com.tools.pay, not served). Prices are in cents;
// external is the product page's JSON settings (read by com.base.subscribe.bean.SkuExternal).
package com.tools.pay.entity;

public class Sku {
    private long id;
    private String name;
    private String detail;
    private long price;
    private long showPrice;
    private long subscribePrice;
    private int skuType;
    private int days;
    private boolean defaultSelected;
    private boolean isOnTrial;
    private int payChannel;
    private String external;

    public long getId() { return id; }
    public String getName() { return name; }
    public String getDetail() { return detail; }
    public long getPrice() { return price; }
    public void setPrice(long price) { this.price = price; }
    public long getShowPrice() { return showPrice; }
    public void setShowPrice(long showPrice) { this.showPrice = showPrice; }
    public long getSubscribePrice() { return subscribePrice; }
    public void setSubscribePrice(long subscribePrice) { this.subscribePrice = subscribePrice; }
    /** 2 is an auto-renewing subscription, 1 a one-time purchase. */
    public int getSkuType() { return skuType; }
    /** Membership days one purchase gives; 0 is forever. */
    public int getDays() { return days; }
    public boolean getDefaultSelected() { return defaultSelected; }
    public void setDefaultSelected(boolean defaultSelected) { this.defaultSelected = defaultSelected; }
    public boolean isOnTrial() { return isOnTrial; }
    /** 0 WeChat, 1 Alipay, 5 Huawei, 7 Honor. */
    public int getPayChannel() { return payChannel; }
    public String getExternal() { return external; }

    @Override
    public String toString() {
        return "Sku(id=" + id + ", name=" + name + ", price=" + price + ", showPrice=" + showPrice
                + ", subscribePrice=" + subscribePrice + ", skuType=" + skuType + ", payChannel=" + payChannel + ")";
    }
}
