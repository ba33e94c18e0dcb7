// Stand-in for the in-house pay SDK's auto-renewal entity (com.tools.pay, not served).
package com.tools.pay.entity;

public class SubscribeInfo {
    private int renewalStatus;
    private int payChannel;
    private String skuName;
    private long renewalPrice;
    private long nextRenewalTime;

    public SubscribeInfo(int payChannel, String skuName, long renewalPrice, long nextRenewalTime) {
        this.renewalStatus = 1;
        this.payChannel = payChannel;
        this.skuName = skuName;
        this.renewalPrice = renewalPrice;
        this.nextRenewalTime = nextRenewalTime;
    }

    /** 1 renews automatically, 0 cancelled. */
    public int getRenewalStatus() { return renewalStatus; }
    public void setRenewalStatus(int renewalStatus) { this.renewalStatus = renewalStatus; }
    public int getPayChannel() { return payChannel; }
    public String getSkuName() { return skuName; }
    /** Cents. */
    public long getRenewalPrice() { return renewalPrice; }
    public long getNextRenewalTime() { return nextRenewalTime; }
}
