// Stand-in for the in-house pay SDK's purchase record entity (com.tools.pay, not served).
package com.tools.pay.entity;

public class SubscribeRecord {
    private String title;
    private String appName;
    private String payOrderId;
    private String transactionId;
    private int channel;
    private String channelStr;
    private String payTimeStr;
    private String vipStartTimeStr;
    private String vipEndTimeStr;
    private int skuDays;
    private int vipExpireStatus;
    private int refundOrderStatus;

    public String getTitle() { return title; }
    public String getAppName() { return appName; }
    public String getPayOrderId() { return payOrderId; }
    public String getTransactionId() { return transactionId; }
    public int getChannel() { return channel; }
    public String getChannelStr() { return channelStr; }
    public String getPayTimeStr() { return payTimeStr; }
    public String getVipStartTimeStr() { return vipStartTimeStr; }
    public String getVipEndTimeStr() { return vipEndTimeStr; }
    public int getSkuDays() { return skuDays; }
    /** 1 while the membership bought by this order is running. */
    public int getVipExpireStatus() { return vipExpireStatus; }
    /** 0 refunding, 1 refunded, 2 refund refused, 3 refund may be asked. */
    public int getRefundOrderStatus() { return refundOrderStatus; }
    public void setRefundOrderStatus(int status) { refundOrderStatus = status; }
}
