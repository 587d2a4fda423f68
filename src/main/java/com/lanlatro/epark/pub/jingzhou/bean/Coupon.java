/*
 * Holds one coupon's data and turns its optional ReductionRule into a text description and a
 * usable check. getReductionRuleStr and isUsable read the same rule codes: ruleType "02" turns on
 * price bounds, greaterType picks a strict or inclusive lower bound on minPrice, and lessThanType
 * picks a strict, inclusive or absent upper bound on maxPrice. isUsable also requires the current
 * time to fall within the raw usable start and end times, while the date getters return only the
 * text before the first space.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;

import java.io.Serializable;
import java.util.Date;

public class Coupon implements Serializable {

    private String parkId;
    private String parkName;
    private String couponName;
    private String couponId;
    private String cardType;
    private String describes;
    private int couponType;// 优惠券类型
    private int couponValue;// 优惠券模板面值
    private int parkType;// 停车场类型

    private int useStatus;// 优惠券使用状态
    private String plate;// 车牌号
    private String userId;// 用户id
    private String usableStartTime;// 可用开始时间
    private String usableEndTime;// 可用结束时间
    private String effectiveDate;// 生效时间
    private String sendTime;// 发券时间
    private int platformCouponType;

    private String isChange;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getUseAble() {
        return useAble;
    }

    public void setUseAble(String useAble) {
        this.useAble = useAble;
    }

    private String useAble;


    /**
     * isShow and isCheck are plain flags whose setters are named setShow and setCheck; nothing in
     * this class reads them.
     */
    private boolean isShow;
    private boolean isCheck;
    private String couponRecordId;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getCouponRecordId() {
        return couponRecordId;
    }

    public void setCouponRecordId(String couponRecordId) {
        this.couponRecordId = couponRecordId;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    //商户id
    private String merchantId;



    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(int couponValue) {
        this.couponValue = couponValue;
    }

    public int getParkType() {
        return parkType;
    }

    public void setParkType(int parkType) {
        this.parkType = parkType;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }



    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns only the text before the first space, so a value of the form "day time" comes back
     * as "day". A null value or one with no space is returned as is, and a value that starts with
     * a space gives an empty string.
     */
    public String getUsableStartTime() {
        if(usableStartTime!=null && usableStartTime.contains(" ")){
            String[] temp = this.usableStartTime.split(" ");
            return temp[0];

        }else {
            return usableStartTime;
        }

    }

    public void setUsableStartTime(String usableStartTime) {
        this.usableStartTime = usableStartTime;
    }

    /**
     * Same truncation as getUsableStartTime; isUsable reads the raw field, not this trimmed value.
     */
    public String getUsableEndTime() {
        if(usableEndTime!=null && usableEndTime.contains(" ")){
            String[] temp = this.usableEndTime.split(" ");
            return temp[0];

        }else {
            return usableEndTime;
        }
    }

    public void setUsableEndTime(String usableEndTime) {
        this.usableEndTime = usableEndTime;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getPlatformCouponType() {
        return platformCouponType;
    }

    public void setPlatformCouponType(int  platformCouponType) {
        this.platformCouponType = platformCouponType;
    }

    public String getIsChange() {
        return isChange;
    }

    public void setIsChange(String isChange) {
        this.isChange = isChange;
    }

    public ReductionRule getReductionRule() {
        return reductionRule;
    }

    /**
     * A null rule or ruleType "01" gives the unrestricted label. Otherwise the text is built from
     * the price bounds, each divided by 100 through BigDecimalUtil before it is shown, so a
     * minPrice of 1000 is displayed as 1000/100 followed by 元.
     */
    public String getReductionRuleStr(){
        String result="";
        // If the rule exists but its ruleType is null, this throws NullPointerException, because
        // equals is called on it; the same holds for greaterType and lessThanType below.
        if(reductionRule==null || reductionRule.getRuleType().equals("01")){
            result = "不限使用";
        }else {
            result += "金额";
            // Only "01" gives the strict wording; every other greaterType value, unknown ones
            // included, gives the inclusive wording.
            if(reductionRule.getGreaterType().equals("01") ){
                result += "大于";
            }else {
                result += "大于等于";
            }
            result += BigDecimalUtil.divide(reductionRule.getMinPrice(),100).toString()+"元";

            // "01" appends a strict upper bound and "02" an inclusive one; any other value appends
            // none, so the text goes straight from the lower bound to the closing word.
            if(reductionRule.getLessThanType().equals("01")){
                result +="且小于";
                result += BigDecimalUtil.divide(reductionRule.getMaxPrice(),100).toString()+"元";
            }else if(reductionRule.getLessThanType().equals("02")){
                result +="且小于等于";
                result += BigDecimalUtil.divide(reductionRule.getMaxPrice(),100).toString()+"元";
            }
            result +="可用";

        }
        return result;
    }

    /**
     * amount is compared directly with minPrice and maxPrice, so it must be in the same integer
     * unit. Price checks run only for ruleType "02", and a failing check only sets the result to
     * false, so the later checks still run.
     */
    public boolean isUsable(int amount){
        boolean unusable = false;
        boolean isUsable = true;
        if (reductionRule != null && reductionRule.getRuleType().equals("02")) {
            // "01" needs amount above minPrice and "02" at least minPrice: with minPrice 1000, an
            // amount of 1000 fails under "01" and passes under "02". Any other greaterType sets no
            // lower bound.
            if (reductionRule.getGreaterType().equals("01") && amount <= reductionRule.getMinPrice()) {
                isUsable = unusable;
            } else if (reductionRule.getGreaterType().equals("02") && amount < reductionRule.getMinPrice()) {
                isUsable = unusable;
            }

            // "01" needs amount below maxPrice and "02" at most maxPrice: with maxPrice 5000, an
            // amount of 5000 fails under "01" and passes under "02". Any other value sets no upper
            // bound.
            if (reductionRule.getLessThanType().equals("01") && amount >= reductionRule.getMaxPrice()) {
                isUsable = unusable;
            } else if (reductionRule.getLessThanType().equals("02") && amount > reductionRule.getMaxPrice()) {
                isUsable = unusable;
            }
        }
        // The time-window check runs even for unrestricted rules. It parses the full stored start
        // and end strings with Utils.getDate, not the trimmed getter values, and both ends are
        // inclusive to the millisecond.
        Date now = new Date();
        Date startDate = Utils.getDate(this.usableStartTime);
        Date endDate = Utils.getDate(this.usableEndTime);
        if(now.getTime()<startDate.getTime() || now.getTime()>endDate.getTime()){
            isUsable = unusable;
        }

        return isUsable;
    }

    public void setReductionRule(ReductionRule reductionRule) {
        this.reductionRule = reductionRule;
    }

    private ReductionRule reductionRule;

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    private String updateTime;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Price rule read by getReductionRuleStr and isUsable; minPrice and maxPrice are integers that
     * the text form divides by 100.
     */
    public static class ReductionRule implements Serializable{
        private String ruleType;//规则类型 01不限使用，02使用满减规则
        /**
         * "01" makes isUsable require strictly more than minPrice, and "02" requires at least
         * minPrice.
         */
        private String greaterType;//大于标志
        private int minPrice;//最小金额
        private String lessThanType;//小于标志
        /**
         * Upper bound, applied only when lessThanType is "01" or "02".
         */
        private int maxPrice;

        public String getRuleType() {
            return ruleType;
        }

        public void setRuleType(String ruleType) {
            this.ruleType = ruleType;
        }

        public String getGreaterType() {
            return greaterType;
        }

        public void setGreaterType(String greaterType) {
            this.greaterType = greaterType;
        }


        public String getLessThanType() {
            return lessThanType;
        }

        public void setLessThanType(String lessThanType) {
            this.lessThanType = lessThanType;
        }



        public int getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(int maxPrice) {
            this.maxPrice = maxPrice;
        }

        public int getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }
    }
}
