/*
 * Models a response envelope with code and message strings, secondary Object values, an execute
 * flag, a count and a single DataBean payload of user profile values plus a merchant flag and
 * merchant token. All accessors store or return their field unchanged. A caller reads getData()
 * and then getMerchantToken() or getIsMerchant(). When data was never set, getData() returns null
 * and that chain throws NullPointerException, so check it first.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

public class MerchantTokenBean {

    private String code;
    private String msg;
    private Object subCode;
    private Object subMsg;
    /**
     * A single object rather than a list; null until setData is called.
     */
    private DataBean data;
    private String executeFlag;
    /**
     * Typed as Object, so it may hold any value or none; a caller must test its type before using
     * it as a number.
     */
    private Object count;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getSubCode() {
        return subCode;
    }

    public void setSubCode(Object subCode) {
        this.subCode = subCode;
    }

    public Object getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(Object subMsg) {
        this.subMsg = subMsg;
    }

    /**
     * Returns the stored reference itself, so changes made through it are visible through this
     * envelope.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getExecuteFlag() {
        return executeFlag;
    }

    public void setExecuteFlag(String executeFlag) {
        this.executeFlag = executeFlag;
    }

    public Object getCount() {
        return count;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    /**
     * Static nested class, so it can be created without an envelope instance. Nearly all profile
     * values are Object, so reading one as text or as a number needs an instanceof check before
     * the cast.
     */
    public static class DataBean {

        private Object userId;
        private Object avatar;
        private Object avatarStatus;
        private Object nickName;
        private Object gender;
        private Object birthday;
        private Object realName;
        private Object fullMobile;
        private Object mobile;
        private Object fullName;
        private Object identityCard;
        private Object email;
        /**
         * Primitive boolean, so it reads false when never set.
         */
        private boolean initPwd;
        private Object isEnterprise;
        private Object bindCarNum;
        private Object integral;
        private Object walletBalance;
        private Object couponNum;
        private Object arrearsCount;
        /**
         * A String, not a boolean, so any check on it compares text. It is null when unset, and
         * calling equals on a constant with this value as the argument returns false for null
         * instead of throwing.
         */
        private String isMerchant;
        /**
         * Stored and returned as given, with no check on its content or length.
         */
        private String merchantToken;

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getAvatar() {
            return avatar;
        }

        public void setAvatar(Object avatar) {
            this.avatar = avatar;
        }

        public Object getAvatarStatus() {
            return avatarStatus;
        }

        public void setAvatarStatus(Object avatarStatus) {
            this.avatarStatus = avatarStatus;
        }

        public Object getNickName() {
            return nickName;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public Object getGender() {
            return gender;
        }

        public void setGender(Object gender) {
            this.gender = gender;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public Object getRealName() {
            return realName;
        }

        public void setRealName(Object realName) {
            this.realName = realName;
        }

        public Object getFullMobile() {
            return fullMobile;
        }

        public void setFullMobile(Object fullMobile) {
            this.fullMobile = fullMobile;
        }

        public Object getMobile() {
            return mobile;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public Object getFullName() {
            return fullName;
        }

        public void setFullName(Object fullName) {
            this.fullName = fullName;
        }

        public Object getIdentityCard() {
            return identityCard;
        }

        public void setIdentityCard(Object identityCard) {
            this.identityCard = identityCard;
        }

        public Object getEmail() {
            return email;
        }

        public void setEmail(Object email) {
            this.email = email;
        }

        public boolean isInitPwd() {
            return initPwd;
        }

        public void setInitPwd(boolean initPwd) {
            this.initPwd = initPwd;
        }

        public Object getIsEnterprise() {
            return isEnterprise;
        }

        public void setIsEnterprise(Object isEnterprise) {
            this.isEnterprise = isEnterprise;
        }

        public Object getBindCarNum() {
            return bindCarNum;
        }

        public void setBindCarNum(Object bindCarNum) {
            this.bindCarNum = bindCarNum;
        }

        public Object getIntegral() {
            return integral;
        }

        public void setIntegral(Object integral) {
            this.integral = integral;
        }

        public Object getWalletBalance() {
            return walletBalance;
        }

        public void setWalletBalance(Object walletBalance) {
            this.walletBalance = walletBalance;
        }

        public Object getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(Object couponNum) {
            this.couponNum = couponNum;
        }

        public Object getArrearsCount() {
            return arrearsCount;
        }

        public void setArrearsCount(Object arrearsCount) {
            this.arrearsCount = arrearsCount;
        }

        public String getIsMerchant() {
            return isMerchant;
        }

        public void setIsMerchant(String isMerchant) {
            this.isMerchant = isMerchant;
        }

        public String getMerchantToken() {
            return merchantToken;
        }

        public void setMerchantToken(String merchantToken) {
            this.merchantToken = merchantToken;
        }
    }
}
