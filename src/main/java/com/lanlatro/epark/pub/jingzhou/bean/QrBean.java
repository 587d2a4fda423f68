/*
 * Models a response with a status envelope (code, msg, success, subCode, subMsg, executeFlag) that
 * wraps one DataBean payload, which in turn carries a list of PolicyInfoBean entries. Data is
 * reached only by walking inward: QrBean exposes DataBean through getData, and DataBean exposes
 * its list through getPolicyInfo, with no logic beyond storing values. Many fields are typed
 * Object, so their runtime class depends on whatever code fills them, and callers must test with
 * instanceof before casting. No field is initialized, so every reference starts null and every
 * number 0.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.util.List;

public class QrBean {

    /**
     * data is null until setData runs, so a getData().getX() chain throws NullPointerException
     * when no payload was stored.
     */
    private DataBean data;

    /**
     * executeFlag and subCode are declared Object and accept any value; reading one as a String or
     * number without an instanceof check can throw ClassCastException.
     */
    private Object executeFlag;
    private String msg;
    /**
     * code is a String and success a boolean, and the class does not tie them together, so any
     * code can be stored alongside either success value.
     */
    private String code;
    private boolean success;
    private Object subCode;
    private String subMsg;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getSubCode() {
        return subCode;
    }

    public void setSubCode(Object subCode) {
        this.subCode = subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    public Object getExecuteFlag() {
        return executeFlag;
    }

    public void setExecuteFlag(Object executeFlag) {
        this.executeFlag = executeFlag;
    }

    /**
     * Static nested class, so a DataBean can be created and used without any QrBean instance.
     */
    public static class DataBean {

        /**
         * balance is typed Object, unlike the double price fields, so its numeric value must be
         * extracted by the caller after checking its runtime type.
         */
        private Object balance;
        /**
         * beginTime, like endTime below, is text with no enforced format, so comparing times or
         * computing durations needs parsing by the caller.
         */
        private String beginTime;
        private String billingMode;
        private String stationId;
        private String stationNo;
        private String stationName;
        private String stationAddress;
        private String chargePileId;
        private String pileNo;
        private String pileName;
        private String gunId;
        private String gunNo;
        private String gunName;
        private Object gunImg;
        /**
         * voltage, electric and power are Object, so their numeric type is not fixed by this class
         * and may differ from one value to the next.
         */
        private Object voltage;
        private Object electric;
        private Object power;
        private String ownerId;
        private String type;
        private String endTime;
        /**
         * price, electPrice and servicePrice are doubles, and nothing checks that price equals the
         * other two combined. Binary rounding applies: 0.1 + 0.2 evaluates to 0.30000000000000004,
         * so an == comparison of a sum against price can fail.
         */
        private double price;
        private double electPrice;
        private double servicePrice;
        /**
         * vipPrice is an int while vipElecPrice and vipServicePrice are Object, so the three VIP
         * prices cannot be combined without converting each one first.
         */
        private int vipPrice;
        private Object vipElecPrice;
        private Object vipServicePrice;
        private Object vipUser;
        private Object vipType;
        private Object vipId;
        /**
         * leastMoney and minAmount are ints, whereas minStartAmt is a String; the class keeps them
         * as separate values and does no conversion between them.
         */
        private int leastMoney;
        /**
         * orderId and rechargeId are Object here, so they may hold a String, a number or any other
         * type that was assigned.
         */
        private Object orderId;
        private Object rechargeId;
        private String chargeStartStatus;
        private int minAmount;
        private String minStartAmt;
        private String runStatus;
        private String pileOpsCode;
        private Object parkingChargeType;
        private String vehicleRequirement;
        private String mainStationId;
        private String plateNo;
        /**
         * satisfiedLimitFreeParking is a primitive boolean, so it reads false when never set and
         * cannot express an absent value the way the Object fields can with null.
         */
        private boolean satisfiedLimitFreeParking;

        /**
         * policyInfo is kept by reference: the setter stores the caller's list and the getter
         * returns that same list, so a change made through either side is seen by both. It is null
         * until set, so iterating it without a null check throws.
         */
        private List<PolicyInfoBean> policyInfo;


        public String getStationId() {
            return stationId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public String getStationNo() {
            return stationNo;
        }

        public void setStationNo(String stationNo) {
            this.stationNo = stationNo;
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

        public String getChargePileId() {
            return chargePileId;
        }

        public void setChargePileId(String chargePileId) {
            this.chargePileId = chargePileId;
        }

        public String getPileNo() {
            return pileNo;
        }

        public void setPileNo(String pileNo) {
            this.pileNo = pileNo;
        }

        public String getPileName() {
            return pileName;
        }

        public void setPileName(String pileName) {
            this.pileName = pileName;
        }

        public String getGunId() {
            return gunId;
        }

        public void setGunId(String gunId) {
            this.gunId = gunId;
        }

        public String getGunNo() {
            return gunNo;
        }

        public void setGunNo(String gunNo) {
            this.gunNo = gunNo;
        }

        public String getGunName() {
            return gunName;
        }

        public void setGunName(String gunName) {
            this.gunName = gunName;
        }

        public Object getGunImg() {
            return gunImg;
        }

        public void setGunImg(Object gunImg) {
            this.gunImg = gunImg;
        }

        public Object getVoltage() {
            return voltage;
        }

        public void setVoltage(Object voltage) {
            this.voltage = voltage;
        }

        public Object getElectric() {
            return electric;
        }

        public void setElectric(Object electric) {
            this.electric = electric;
        }

        public Object getPower() {
            return power;
        }

        public void setPower(Object power) {
            this.power = power;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getElectPrice() {
            return electPrice;
        }

        public void setElectPrice(double electPrice) {
            this.electPrice = electPrice;
        }

        public double getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(double servicePrice) {
            this.servicePrice = servicePrice;
        }

        public int getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(int vipPrice) {
            this.vipPrice = vipPrice;
        }

        public Object getVipElecPrice() {
            return vipElecPrice;
        }

        public void setVipElecPrice(Object vipElecPrice) {
            this.vipElecPrice = vipElecPrice;
        }

        public Object getVipServicePrice() {
            return vipServicePrice;
        }

        public void setVipServicePrice(Object vipServicePrice) {
            this.vipServicePrice = vipServicePrice;
        }

        public Object getVipUser() {
            return vipUser;
        }

        public void setVipUser(Object vipUser) {
            this.vipUser = vipUser;
        }

        public Object getVipType() {
            return vipType;
        }

        public void setVipType(Object vipType) {
            this.vipType = vipType;
        }

        public Object getVipId() {
            return vipId;
        }

        public void setVipId(Object vipId) {
            this.vipId = vipId;
        }

        public Object getBalance() {
            return balance;
        }

        public void setBalance(Object balance) {
            this.balance = balance;
        }

        public int getLeastMoney() {
            return leastMoney;
        }

        public void setLeastMoney(int leastMoney) {
            this.leastMoney = leastMoney;
        }

        public Object getOrderId() {
            return orderId;
        }

        public void setOrderId(Object orderId) {
            this.orderId = orderId;
        }

        public Object getRechargeId() {
            return rechargeId;
        }

        public void setRechargeId(Object rechargeId) {
            this.rechargeId = rechargeId;
        }

        public String getChargeStartStatus() {
            return chargeStartStatus;
        }

        public void setChargeStartStatus(String chargeStartStatus) {
            this.chargeStartStatus = chargeStartStatus;
        }

        public int getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(int minAmount) {
            this.minAmount = minAmount;
        }

        public String getMinStartAmt() {
            return minStartAmt;
        }

        public void setMinStartAmt(String minStartAmt) {
            this.minStartAmt = minStartAmt;
        }

        public String getRunStatus() {
            return runStatus;
        }

        public void setRunStatus(String runStatus) {
            this.runStatus = runStatus;
        }

        public String getPileOpsCode() {
            return pileOpsCode;
        }

        public void setPileOpsCode(String pileOpsCode) {
            this.pileOpsCode = pileOpsCode;
        }

        public Object getParkingChargeType() {
            return parkingChargeType;
        }

        public void setParkingChargeType(Object parkingChargeType) {
            this.parkingChargeType = parkingChargeType;
        }

        public String getBillingMode() {
            return billingMode;
        }

        public void setBillingMode(String billingMode) {
            this.billingMode = billingMode;
        }

        public String getVehicleRequirement() {
            return vehicleRequirement;
        }

        public void setVehicleRequirement(String vehicleRequirement) {
            this.vehicleRequirement = vehicleRequirement;
        }

        public String getMainStationId() {
            return mainStationId;
        }

        public void setMainStationId(String mainStationId) {
            this.mainStationId = mainStationId;
        }

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public boolean isSatisfiedLimitFreeParking() {
            return satisfiedLimitFreeParking;
        }

        public void setSatisfiedLimitFreeParking(boolean satisfiedLimitFreeParking) {
            this.satisfiedLimitFreeParking = satisfiedLimitFreeParking;
        }

        public List<PolicyInfoBean> getPolicyInfo() {
            return policyInfo;
        }

        public void setPolicyInfo(List<PolicyInfoBean> policyInfo) {
            this.policyInfo = policyInfo;
        }

        /**
         * Static nested class for one entry of policyInfo. startTime and endTime are Strings, so
         * entries are not checked for order or overlap, and comparing them needs parsing by the
         * caller.
         */
        public static class PolicyInfoBean {
            private String startTime;
            private String endTime;
            /**
             * These three prices default to 0.0, so an entry where they were never set cannot be
             * told apart from one priced at zero.
             */
            private double price;
            private double electPrice;
            private double servicePrice;
            /**
             * Unlike DataBean, where vipPrice is an int, all three VIP prices in an entry are
             * Object and read null when unset, so code handling both classes needs separate
             * conversions.
             */
            private Object vipPrice;
            private Object vipElecPrice;
            private Object vipServicePrice;

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getElectPrice() {
                return electPrice;
            }

            public void setElectPrice(double electPrice) {
                this.electPrice = electPrice;
            }

            public double getServicePrice() {
                return servicePrice;
            }

            public void setServicePrice(double servicePrice) {
                this.servicePrice = servicePrice;
            }

            public Object getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(Object vipPrice) {
                this.vipPrice = vipPrice;
            }

            public Object getVipElecPrice() {
                return vipElecPrice;
            }

            public void setVipElecPrice(Object vipElecPrice) {
                this.vipElecPrice = vipElecPrice;
            }

            public Object getVipServicePrice() {
                return vipServicePrice;
            }

            /**
             * The setter accepts any object, so a value of an unexpected type is stored silently
             * and only surfaces as an error where a caller casts it.
             */
            public void setVipServicePrice(Object vipServicePrice) {
                this.vipServicePrice = vipServicePrice;
            }
        }
    }
}
