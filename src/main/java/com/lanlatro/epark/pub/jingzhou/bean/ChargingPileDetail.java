/*
 * Describes one charging pile: id, code, station name, charge type and power, fee type, a starting
 * money figure, and a list of time-of-day price segments. Each segment ends only where the next
 * one starts, so the list must stay in time order. Both the outer class and PolicyInfo are
 * Serializable, so the whole detail, list included, can pass through Java serialization.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 充电桩详情
 */
public class ChargingPileDetail implements Serializable {
    private String chargeId;
    private String code;
    private String stationName;
    private String chargeType;
    private String chargePower;
    private String feeType;
    private String personalMoneyStart;
    /**
     * Stored by reference from the setter and null until set.
     */
    private List<PolicyInfo> policyInfo;

    public String getChargeId() {
        return chargeId;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getChargePower() {
        return chargePower;
    }

    public void setChargePower(String chargePower) {
        this.chargePower = chargePower;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getPersonalMoneyStart() {
        return personalMoneyStart;
    }

    public void setPersonalMoneyStart(String personalMoneyStart) {
        this.personalMoneyStart = personalMoneyStart;
    }

    public List<PolicyInfo> getPolicyInfo() {
        return policyInfo;
    }

    public void setPolicyInfo(List<PolicyInfo> policyInfo) {
        this.policyInfo = policyInfo;
    }


    /**
     * 分时电价：从 time 起到下一段的 time 止
     */
    public static class PolicyInfo implements Serializable, Cloneable {
        private String time;
        private String elecPrice;
        private String serviceFee;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getElecPrice() {
            return elecPrice;
        }

        public void setElecPrice(String elecPrice) {
            this.elecPrice = elecPrice;
        }

        public String getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        /**
         * Returns a field-by-field copy from Object.clone. All three fields are immutable Strings,
         * so the copy can be changed through its setters without touching the original. The catch
         * cannot be reached because the class implements Cloneable; rethrowing as AssertionError
         * spares callers a checked exception.
         */
        @Override
        public PolicyInfo clone() {
            try {
                return (PolicyInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
