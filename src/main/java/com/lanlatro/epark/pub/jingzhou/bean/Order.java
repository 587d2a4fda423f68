/*
 * Holds one parking order's record in memory: park and space identifiers, plate, entry and exit
 * times and images, a set of integer amounts, payment details and several flags. Every field is
 * set and read through plain accessors, with no validation and no link between fields. Only
 * getExitTime and getDuration change what they return, substituting "--" for null. An instance
 * starts from the one constructor, which takes parkId, and the rest stay at Java defaults (null,
 * 0, false) until setters run.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.io.Serializable;

public class Order implements Serializable {

    private String parkId;
    private String parkName;
    private String parkSpaceCode;
    private String parkRecordId;
    private String plate;

    private String couponButton;
    private String isChooseCoupon;

    private String plateColor;
    private String enterImage;
    private String exitImage;

    private String enterTime;
    private String exitTime;

    /**
     * days is a plain int with no range enforced here, and its default is 0.
     */
    private int days;

    /**
     * paidAmount, like every amount field in this class, is an int, so it holds whole numbers only
     * and nothing here checks sign or overflow.
     */
    private int paidAmount;
    private String paymentTime;

    private int freeTime;
    private int outstandingNumber;


    /**
     * checkStatus and canMergePay are ints rather than booleans; this class gives no meaning to
     * their values and just stores what the setter receives.
     */
    private int checkStatus;
    private int canMergePay;


    /**
     * Writing an Order with Java serialization while discountInfo is non-null needs DiscountInfo
     * itself to be serializable, or ObjectOutputStream throws NotSerializableException.
     */
    private DiscountInfo discountInfo;
    /**
     * isChecked, reveal and select are separate booleans, and setting one never changes the
     * others.
     */
    private boolean isChecked;

    private String payOrderId;

    /**
     * show_unpaidAmount is independent of unpaidAmount: no code here copies or derives one from
     * the other, so each must be set on its own.
     */
    private int show_unpaidAmount;

    public int getShow_unpaidAmount() {
        return show_unpaidAmount;
    }

    public void setShow_unpaidAmount(int show_unpaidAmount) {
        this.show_unpaidAmount = show_unpaidAmount;
    }

    /**
     * This is the only constructor, so every Order is built with a parkId; a null argument is
     * accepted and stored as is.
     */
    public Order(String parkId) {
        this.parkId = parkId;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }


    public String getParkRecordId() {
        return parkRecordId;
    }

    public void setParkRecordId(String parkRecordId) {
        this.parkRecordId = parkRecordId;
    }

    public String getParkSpaceCode() {
        return parkSpaceCode;
    }

    public void setParkSpaceCode(String parkSpaceCode) {
        this.parkSpaceCode = parkSpaceCode;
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

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    /**
     * Nothing keeps totalAmount, paidAmount, unpaidAmount, discountAmount and paymentAmount
     * consistent. For example, totalAmount 500 with paidAmount 200 does not set unpaidAmount to
     * 300.
     */
    private int unpaidAmount;
    private int totalAmount;

    private String payMethod;
    private String cardType;
    private String payType;
    private String status;
    private String duration;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public String  getEnterImage() {
        return enterImage;
    }
    public String getEnterTime() {
        return enterTime;
    }

    public String getExitTime() {
        // A null exit time comes back as the placeholder "--", while the stored field stays null;
        // an empty string is not null and is returned unchanged.
        return null == exitTime ? "--" : exitTime;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public String  getExitImage() {
        return exitImage;
    }

    public void setExitImage(String exitImage) {
        this.exitImage = exitImage;
    }

    public void setEnterImage(String enterImage) {
        this.enterImage = enterImage;
    }

    public String getDuration() {
        // Same substitution as getExitTime: a null duration reads as "--", and any other value,
        // including "", is returned as stored.
        return null == duration ? "--" : duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }


    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(int paidAmount) {
        this.paidAmount = paidAmount;
    }

    public int getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setUnpaidAmount(int unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    private int discountAmount;
    private int paymentAmount;

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(int paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public int getOutstandingNumber() {
        return outstandingNumber;
    }

    public void setOutstandingNumber(int outstandingNumber) {
        this.outstandingNumber = outstandingNumber;
    }

    public int getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(int freeTime) {
        this.freeTime = freeTime;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIsChooseCoupon() {
        return isChooseCoupon;
    }

    public void setIsChooseCoupon(String isChooseCoupon) {
        this.isChooseCoupon = isChooseCoupon;
    }

    public String getCouponButton() {
        return couponButton;
    }

    public void setCouponButton(String couponButton) {
        this.couponButton = couponButton;
    }
    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(DiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * These accessors follow the isX/setX boolean convention, so bean tools see a property named
     * checked while the backing field is isChecked.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getCanMergePay() {
        return canMergePay;
    }

    public void setCanMergePay(int canMergePay) {
        this.canMergePay = canMergePay;
    }

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    private boolean reveal;

    public boolean isReveal() {
        return reveal;
    }

    public void setReveal(boolean reveal) {
        this.reveal = reveal;
    }

    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
