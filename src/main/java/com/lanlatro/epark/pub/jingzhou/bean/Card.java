/*
 * Describes a long-term card in one flat structure. It carries package and park identity, period,
 * type, price, validity dates, status codes and flags, holder name and mobile, and lists of bound
 * plates and spaces. Many flags are plain ints such as onlineRenew and onlineBuy, so their meaning
 * is whatever code the data carries, and each defaults to 0 when unset. The class and its nested
 * Space are Serializable, so a Card can pass whole through Java serialization; serializing it also
 * writes both lists.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 长期卡：可办理的套餐，以及我的卡
 */
public class Card implements Serializable {
    /**
     * Nothing here requires any of these ids to be set; each is null until its setter runs.
     */
    private String cardId;
    private String packageId;
    private String packageName;
    private String parkId;
    private String parkName;
    /**
     * period, cardType, price and fixed are ints with no unit given here; an absent value reads as
     * 0, which cannot be told apart from a real 0.
     */
    private int period;
    private int cardType;
    private int price;
    private int fixed;
    /**
     * Boolean flag that defaults to false.
     */
    private boolean multiple;
    /**
     * This single plate string sits beside the plates list, and the class never fills one from the
     * other.
     */
    private String plate;
    private String startDate;
    private String endDate;
    /**
     * statusStr holds display text and status holds the numeric code; they are set separately, so
     * nothing forces them to agree.
     */
    private String statusStr;
    private int status;
    /**
     * isMore, packageStatus, onlineRenew, onlineBuy and parkType are int codes, not booleans;
     * compare them with the values the data uses.
     */
    private int isMore;
    private int packageStatus;
    private int onlineRenew;
    private int onlineBuy;
    private int parkType;
    private String name;
    private String mobile;
    /**
     * Both lists are stored by reference through their setters and are null until set; their
     * elements are written too when a Card is serialized.
     */
    private List<CarPlate> plates;
    private List<Space> spaces;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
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

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getFixed() {
        return fixed;
    }

    public void setFixed(int fixed) {
        this.fixed = fixed;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public int getPackageStatus() {
        return packageStatus;
    }

    public void setPackageStatus(int packageStatus) {
        this.packageStatus = packageStatus;
    }

    public int getOnlineRenew() {
        return onlineRenew;
    }

    public void setOnlineRenew(int onlineRenew) {
        this.onlineRenew = onlineRenew;
    }

    public int getOnlineBuy() {
        return onlineBuy;
    }

    public void setOnlineBuy(int onlineBuy) {
        this.onlineBuy = onlineBuy;
    }

    public int getParkType() {
        return parkType;
    }

    public void setParkType(int parkType) {
        this.parkType = parkType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<CarPlate> getPlates() {
        return plates;
    }

    public void setPlates(List<CarPlate> plates) {
        this.plates = plates;
    }

    public List<Space> getSpaces() {
        return spaces;
    }

    public void setSpaces(List<Space> spaces) {
        this.spaces = spaces;
    }


    /**
     * 卡绑定的车位
     */
    public static class Space implements Serializable {
        private String spaceId;
        private String spaceCode;
        private int useStatus;

        public String getSpaceId() {
            return spaceId;
        }

        public void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
        }

        public String getSpaceCode() {
            return spaceCode;
        }

        public void setSpaceCode(String spaceCode) {
            this.spaceCode = spaceCode;
        }

        public int getUseStatus() {
            return useStatus;
        }

        public void setUseStatus(int useStatus) {
            this.useStatus = useStatus;
        }
    }
}
