/*
 * Holds the profile of the signed-in user and implements Serializable so it can travel in an
 * Intent; HomeFragment parses it from the profile response, fills its card from it and passes it
 * on under the key "user". A second userId sits in the nested ContentBean and DataBean.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.io.Serializable;

/**
 * 用户信息（getUser）
 */
public class User implements Serializable {

    private String userId;
    private String avatar;
    private String nickName;
    private String mobile;
    /**
     * mobile and fullMobile are separate strings; the home card shows mobile.
     */
    private String fullMobile;
    /**
     * A string, shown on the home card as received with no number formatting.
     */
    private String walletBalance;
    /**
     * enterpriseId and enterpriseName have getters but, unlike the other fields, no setters.
     */
    private String enterpriseId;
    private String enterpriseName;
    /**
     * bindCarNum, couponNum and integral are ints that read 0 when unset; the home card turns
     * couponNum and integral into text by concatenation.
     */
    private int bindCarNum;
    private int couponNum;
    private int integral;
    /**
     * Nests a second userId under ContentBean and DataBean, independent of the top-level userId;
     * nothing here keeps the two in step.
     */
    private ContentBean content;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFullMobile() {
        return fullMobile;
    }

    public void setFullMobile(String fullMobile) {
        this.fullMobile = fullMobile;
    }

    public String getWalletBalance() {
        return walletBalance;
    }

    public void setWalletBalance(String walletBalance) {
        this.walletBalance = walletBalance;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public int getBindCarNum() {
        return bindCarNum;
    }

    public void setBindCarNum(int bindCarNum) {
        this.bindCarNum = bindCarNum;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * The nested classes implement Serializable too, which Java serialization of a User needs
     * whenever content is non-null.
     */
    public static class ContentBean implements Serializable {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }
    }

    public static class DataBean implements Serializable {
        private String userId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
