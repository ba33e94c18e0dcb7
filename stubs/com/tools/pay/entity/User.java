// Stand-in for the in-house pay SDK's user entity (com.tools.pay, not served). Stored by the app as
// Gson JSON (prefs pay_conf, key k_u_if), so the field names are its JSON keys.
package com.tools.pay.entity;

public class User {
    private String nickName;
    private String avatar;
    private String paymentThirdPlatformUserId;
    private boolean isVip;
    private boolean isForeverVip;
    private long vipExpireTimeTimestamp;

    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    /** The signed-in account's id; empty or null when nobody is signed in. */
    public String getPaymentThirdPlatformUserId() { return paymentThirdPlatformUserId; }
    public void setPaymentThirdPlatformUserId(String id) { this.paymentThirdPlatformUserId = id; }
    public boolean isVip() { return isVip; }
    public void setVip(boolean vip) { isVip = vip; }
    public boolean isForeverVip() { return isForeverVip; }
    public void setForeverVip(boolean foreverVip) { isForeverVip = foreverVip; }
    public long getVipExpireTimeTimestamp() { return vipExpireTimeTimestamp; }
    public void setVipExpireTimeTimestamp(long time) { vipExpireTimeTimestamp = time; }

    @Override
    public String toString() {
        return "User(nickName=" + nickName + ", isVip=" + isVip + ", isForeverVip=" + isForeverVip
                + ", vipExpireTimeTimestamp=" + vipExpireTimeTimestamp + ")";
    }
}
