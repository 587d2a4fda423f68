/*
 * Models a result envelope with status, code and message strings and a list of DataBean entries.
 * Each entry describes one park or charging station through counts, prices, time strings,
 * coordinates, identifiers and many Object-typed values. Every accessor only stores or returns its
 * field unchanged, so nothing here validates, converts or derives data. Callers fill an instance
 * through the setters, or through a binder that follows JavaBeans naming, then read getData() and
 * walk the entries.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.util.List;

public class MapParkNear {

    /**
     * The envelope values are plain Strings with no constraint on their content; each stays null
     * until its setter runs.
     */
    private String status;
    private String code;
    private String msg;
    private Object subCode;
    private Object subMsg;
    /**
     * Primitive int, so it reads 0 both when never set and when set to zero; nothing in this class
     * ties it to the size of data.
     */
    private int count;
    private String executeFlag;
    private boolean success;
    /**
     * Entries of the result; null until setData is called. A null list and an empty list are
     * different states, and callers must handle both before iterating.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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

    /**
     * Returns the stored list reference itself rather than a copy, so adding, removing or
     * reordering through the returned list changes what this object holds.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference as is, with no copy and no null check; later changes the caller
     * makes to that list show through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so an entry can be created as new MapParkNear.DataBean() without an
     * enclosing MapParkNear instance. The field types decide how an absent value reads back: null
     * for the Double wrapper, String and Object fields, and 0, 0.0 or false for the primitives.
     */
    public static class DataBean {

        private String businessHours;
        /**
         * These three are boxed Double and can hold null. Unboxing a null one, as in double d =
         * entry.getJuli(), throws NullPointerException, so check for null first.
         */
        private Double sousuo_juli;
        private Double juli;
        private Double jiage;
        /**
         * Each idle count and its total are independent ints. Nothing here keeps idle at or below
         * total, or keeps either one non-negative. A derived figure such as total minus idle, for
         * example 10 - 3 = 7, is only as sound as the values that were set.
         */
        private int straightIdle;
        private int straightTotal;
        private int exchangeIdle;
        private int exchangeTotal;
        /**
         * Primitive doubles: an unset price reads 0.0, which cannot be told apart from a real zero
         * price.
         */
        private double fastPrice;
        private double slowPrice;
        /**
         * Start and end times are kept as raw Strings with no parsing or format check, so a caller
         * must parse them before comparing or ordering them.
         */
        private String beginTime;
        private String beginFastTime;
        private String endTime;
        private String endFastTime;
        /**
         * These ints default to 0 when never set, and the class gives them no meaning beyond the
         * stored number.
         */
        private int hasEnterpriseEquity;
        private int childSize;
        /**
         * Primitive boolean, so it reads false when never set.
         */
        private boolean isMax;
        private int plugChargeSupported;
        /**
         * Object-typed fields accept any value, including whatever nested structure a binder
         * produces. Readers must test with instanceof before casting, because a wrong cast fails
         * with ClassCastException at run time.
         */
        private Object vipType;
        private String supportingFacilities;
        private Object chargeRuleDesc;
        private Object stationStatus;
        private String parkFormat;
        private Object operationTime;
        /**
         * parkId, parkName and address sit alongside stationId, stationName and stationAddress as
         * separate fields. No setter copies one group into the other, so each must be set on its
         * own.
         */
        private String parkId;
        private String parkName;
        private Object parkCode;
        private Object status;
        private int plateNum;
        private int remainNum;
        private String address;
        private String location;
        private Object phoneNumber;
        /**
         * Coordinates appear twice: longitude and latitude as Strings here, and lon and lat as
         * doubles further down. The class never converts between the two forms or keeps them in
         * step.
         */
        private String longitude;
        private String latitude;
        private int baseParkType;
        private Object contactNumbers;
        private Object tag;
        private Object baseParkModel;
        private String chargeDescribe;
        private Object imageUrl;
        private Object billingSetting;
        private Object chargeRules;
        private Object chargeRuleList;
        private Object parkType;
        private Object subType;
        private Object price;
        private Object discountCharge;
        private Object fastCanUse;
        private Object fastTotal;
        private Object slowCanUse;
        private Object slowTotal;
        private Object stationBills;
        private Object nowStationBills;
        private Object acDcMatchSet;
        private Object equipGunInfoVos;
        /**
         * Status-like values use different types: spaceStatus is a String, while status and
         * stationStatus are Object, so each needs its own handling.
         */
        private String spaceStatus;
        private Object shareBerth;
        /**
         * isShareBerth is an int and shareBerth is an Object. They are distinct fields, and
         * setting one leaves the other unchanged.
         */
        private int isShareBerth;
        private String stationId;
        private Object collected;
        private boolean reservation;
        private String stationName;
        private String stationAddress;
        private Object stationTags;
        /**
         * Primitive doubles that default to 0.0, so an unset lon and lat read back as the point
         * 0.0, 0.0 rather than as absent.
         */
        private double distance;
        private double lon;
        private double lat;
        private Object parkingChargeType;
        private String parkingChargeTypeName;
        private Object limitFreeHour;
        private Object parkingChargeTitle;
        private Object parkingChargeRemark;

        public String getBusinessHours() {
            return businessHours;
        }

        public void setBusinessHours(String businessHours) {
            this.businessHours = businessHours;
        }

        /**
         * The getter name follows the underscored field, so under JavaBeans naming the property is
         * sousuo_juli. It returns null when the value was never set.
         */
        public Double getSousuo_juli() {
            return sousuo_juli;
        }

        public void setSousuo_juli(Double sousuo_juli) {
            this.sousuo_juli = sousuo_juli;
        }

        public Double getJiage() {
            return jiage;
        }

        public void setJiage(Double jiage) {
            this.jiage = jiage;
        }

        public Double getJuli() {
            return juli;
        }

        public void setJuli(Double juli) {
            this.juli = juli;
        }

        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public Object getCollected() {
            return collected;
        }

        public void setCollected(Object collected) {
            this.collected = collected;
        }

        /**
         * The boolean getter uses the is prefix, so the derived property is named reservation; it
         * returns false when never set.
         */
        public boolean isReservation() {
            return reservation;
        }

        public void setReservation(boolean reservation) {
            this.reservation = reservation;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getStationAddress() {
            return stationAddress;
        }

        public void setStationAddress(String stationAddress) {
            this.stationAddress = stationAddress;
        }

        public Object getStationTags() {
            return stationTags;
        }

        public void setStationTags(Object stationTags) {
            this.stationTags = stationTags;
        }

        /**
         * Returns 0.0 when setDistance was never called. Nothing computes this value from lon and
         * lat or from the String coordinates.
         */
        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        /**
         * Returns the stored count unchanged, or 0 when unset.
         */
        public int getStraightIdle() {
            return straightIdle;
        }

        public void setStraightIdle(int straightIdle) {
            this.straightIdle = straightIdle;
        }

        public int getStraightTotal() {
            return straightTotal;
        }

        public void setStraightTotal(int straightTotal) {
            this.straightTotal = straightTotal;
        }

        public int getExchangeIdle() {
            return exchangeIdle;
        }

        public void setExchangeIdle(int exchangeIdle) {
            this.exchangeIdle = exchangeIdle;
        }

        public int getExchangeTotal() {
            return exchangeTotal;
        }

        public void setExchangeTotal(int exchangeTotal) {
            this.exchangeTotal = exchangeTotal;
        }

        public double getFastPrice() {
            return fastPrice;
        }

        public void setFastPrice(double fastPrice) {
            this.fastPrice = fastPrice;
        }

        public double getSlowPrice() {
            return slowPrice;
        }

        public void setSlowPrice(double slowPrice) {
            this.slowPrice = slowPrice;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public Object getParkingChargeType() {
            return parkingChargeType;
        }

        public void setParkingChargeType(Object parkingChargeType) {
            this.parkingChargeType = parkingChargeType;
        }

        public String getParkingChargeTypeName() {
            return parkingChargeTypeName;
        }

        public void setParkingChargeTypeName(String parkingChargeTypeName) {
            this.parkingChargeTypeName = parkingChargeTypeName;
        }

        public Object getLimitFreeHour() {
            return limitFreeHour;
        }

        public void setLimitFreeHour(Object limitFreeHour) {
            this.limitFreeHour = limitFreeHour;
        }

        public Object getParkingChargeTitle() {
            return parkingChargeTitle;
        }

        public void setParkingChargeTitle(Object parkingChargeTitle) {
            this.parkingChargeTitle = parkingChargeTitle;
        }

        public Object getParkingChargeRemark() {
            return parkingChargeRemark;
        }

        public void setParkingChargeRemark(Object parkingChargeRemark) {
            this.parkingChargeRemark = parkingChargeRemark;
        }

        /**
         * Returns the String exactly as set, or null when unset; no default time is supplied.
         */
        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getBeginFastTime() {
            return beginFastTime;
        }

        public void setBeginFastTime(String beginFastTime) {
            this.beginFastTime = beginFastTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getEndFastTime() {
            return endFastTime;
        }

        public void setEndFastTime(String endFastTime) {
            this.endFastTime = endFastTime;
        }

        public int getHasEnterpriseEquity() {
            return hasEnterpriseEquity;
        }

        public void setHasEnterpriseEquity(int hasEnterpriseEquity) {
            this.hasEnterpriseEquity = hasEnterpriseEquity;
        }

        public int getChildSize() {
            return childSize;
        }

        public void setChildSize(int childSize) {
            this.childSize = childSize;
        }

        /**
         * Because of the doubled is prefix, the derived property name is isMax rather than max.
         * Renaming this method changes the property name that a name-based binder matches.
         */
        public boolean isIsMax() {
            return isMax;
        }

        public void setIsMax(boolean isMax) {
            this.isMax = isMax;
        }

        public int getPlugChargeSupported() {
            return plugChargeSupported;
        }

        public void setPlugChargeSupported(int plugChargeSupported) {
            this.plugChargeSupported = plugChargeSupported;
        }

        public Object getVipType() {
            return vipType;
        }

        public void setVipType(Object vipType) {
            this.vipType = vipType;
        }

        public String getSupportingFacilities() {
            return supportingFacilities;
        }

        public void setSupportingFacilities(String supportingFacilities) {
            this.supportingFacilities = supportingFacilities;
        }

        public Object getChargeRuleDesc() {
            return chargeRuleDesc;
        }

        public void setChargeRuleDesc(Object chargeRuleDesc) {
            this.chargeRuleDesc = chargeRuleDesc;
        }

        public Object getStationStatus() {
            return stationStatus;
        }

        public void setStationStatus(Object stationStatus) {
            this.stationStatus = stationStatus;
        }

        public String getParkFormat() {
            return parkFormat;
        }

        public void setParkFormat(String parkFormat) {
            this.parkFormat = parkFormat;
        }

        public Object getOperationTime() {
            return operationTime;
        }

        public void setOperationTime(Object operationTime) {
            this.operationTime = operationTime;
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

        public Object getParkCode() {
            return parkCode;
        }

        public void setParkCode(Object parkCode) {
            this.parkCode = parkCode;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        /**
         * plateNum and remainNum are separate ints with no check between them. Any difference,
         * such as 50 - 12 = 38, is the caller's own arithmetic.
         */
        public int getPlateNum() {
            return plateNum;
        }

        public void setPlateNum(int plateNum) {
            this.plateNum = plateNum;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public Object getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(Object phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        /**
         * Returns the String form as stored. Double.parseDouble on it throws NullPointerException
         * when unset and NumberFormatException for text that is not numeric.
         */
        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public int getBaseParkType() {
            return baseParkType;
        }

        public void setBaseParkType(int baseParkType) {
            this.baseParkType = baseParkType;
        }

        public Object getContactNumbers() {
            return contactNumbers;
        }

        public void setContactNumbers(Object contactNumbers) {
            this.contactNumbers = contactNumbers;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public Object getBaseParkModel() {
            return baseParkModel;
        }

        public void setBaseParkModel(Object baseParkModel) {
            this.baseParkModel = baseParkModel;
        }

        public String getChargeDescribe() {
            return chargeDescribe;
        }

        public void setChargeDescribe(String chargeDescribe) {
            this.chargeDescribe = chargeDescribe;
        }

        public Object getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(Object imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Object getBillingSetting() {
            return billingSetting;
        }

        public void setBillingSetting(Object billingSetting) {
            this.billingSetting = billingSetting;
        }

        public Object getChargeRules() {
            return chargeRules;
        }

        public void setChargeRules(Object chargeRules) {
            this.chargeRules = chargeRules;
        }

        public Object getChargeRuleList() {
            return chargeRuleList;
        }

        public void setChargeRuleList(Object chargeRuleList) {
            this.chargeRuleList = chargeRuleList;
        }

        public Object getParkType() {
            return parkType;
        }

        public void setParkType(Object parkType) {
            this.parkType = parkType;
        }

        public Object getSubType() {
            return subType;
        }

        public void setSubType(Object subType) {
            this.subType = subType;
        }

        public Object getPrice() {
            return price;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public Object getDiscountCharge() {
            return discountCharge;
        }

        public void setDiscountCharge(Object discountCharge) {
            this.discountCharge = discountCharge;
        }

        public Object getFastCanUse() {
            return fastCanUse;
        }

        public void setFastCanUse(Object fastCanUse) {
            this.fastCanUse = fastCanUse;
        }

        public Object getFastTotal() {
            return fastTotal;
        }

        public void setFastTotal(Object fastTotal) {
            this.fastTotal = fastTotal;
        }

        public Object getSlowCanUse() {
            return slowCanUse;
        }

        public void setSlowCanUse(Object slowCanUse) {
            this.slowCanUse = slowCanUse;
        }

        public Object getSlowTotal() {
            return slowTotal;
        }

        public void setSlowTotal(Object slowTotal) {
            this.slowTotal = slowTotal;
        }

        public Object getStationBills() {
            return stationBills;
        }

        public void setStationBills(Object stationBills) {
            this.stationBills = stationBills;
        }

        public Object getNowStationBills() {
            return nowStationBills;
        }

        public void setNowStationBills(Object nowStationBills) {
            this.nowStationBills = nowStationBills;
        }

        public Object getAcDcMatchSet() {
            return acDcMatchSet;
        }

        public void setAcDcMatchSet(Object acDcMatchSet) {
            this.acDcMatchSet = acDcMatchSet;
        }

        public Object getEquipGunInfoVos() {
            return equipGunInfoVos;
        }

        public void setEquipGunInfoVos(Object equipGunInfoVos) {
            this.equipGunInfoVos = equipGunInfoVos;
        }

        /**
         * Returned as stored, with null possible when unset; any comparison against expected
         * values is left to the caller.
         */
        public String getSpaceStatus() {
            return spaceStatus;
        }

        public void setSpaceStatus(String spaceStatus) {
            this.spaceStatus = spaceStatus;
        }

        public Object getShareBerth() {
            return shareBerth;
        }

        public void setShareBerth(Object shareBerth) {
            this.shareBerth = shareBerth;
        }

        /**
         * Returns 0 when unset, independent of whatever getShareBerth() holds.
         */
        public int getIsShareBerth() {
            return isShareBerth;
        }

        public void setIsShareBerth(int isShareBerth) {
            this.isShareBerth = isShareBerth;
        }


    }
}
