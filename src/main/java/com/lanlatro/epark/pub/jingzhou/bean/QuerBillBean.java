/*
 * Models a three-level result: an outer layer with an integer ret_code and ret_msg, a ContentBean
 * with its own string status, code and msg, and an inner DataBean of bill fields. Reading a bill
 * means walking getContent().getData(), and either step returns null until its setter has run.
 * Inside DataBean only plate, plateColor and orderId are Strings. Every other field is Object, so
 * amounts, times and flags come in whatever runtime type was assigned and need instanceof checks
 * before use.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

public class QuerBillBean {

    private ContentBean content;
    /**
     * ret_code is a primitive int, so an unset value reads 0 and cannot be told apart from an
     * explicit 0.
     */
    private int ret_code;
    private String ret_msg;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public int getRet_code() {
        return ret_code;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }

    /**
     * ContentBean has its own code and msg, both Strings, stored apart from ret_code and ret_msg.
     * The two levels can therefore disagree, and callers decide which one to check.
     */
    public static class ContentBean {

        private String status;
        private String code;
        private String msg;
        private DataBean data;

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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Static and nested inside ContentBean, so it can be built without any enclosing instance.
         */
        public static class DataBean {

            private Object parkId;
            private String plateColor;
            private Object parkName;
            private String plate;
            private Object arrearsTime;
            /**
             * totalAmount and unpaidAmount are Object, unlike the int amounts in Order. Converting
             * them needs a check first for whether each holds a Number, a String or null.
             */
            private Object totalAmount;
            private Object enterTime;
            private Object merchantCode;
            private Object payType;
            private Object unpaidAmount;
            /**
             * arrearsRecordList is typed Object, not a List, so iterating it needs a type check
             * and a cast; null means it was never set.
             */
            private Object arrearsRecordList;
            /**
             * orderId is one of the three String fields and is returned exactly as set, with no
             * trimming or validation.
             */
            private String orderId;
            private Object exitTime;
            private Object orderSign;
            private Object operationType;
            private Object parkingTime;
            private Object fsSign;
            /**
             * haveArrearsOrder and isEnterprise are Object rather than boolean, so each can be
             * null or any value. A test such as Boolean.TRUE.equals(x) avoids a ClassCastException
             * when the value is not a Boolean.
             */
            private Object haveArrearsOrder;
            private Object isEnterprise;
            private Object enterpriseId;

            public Object getHaveArrearsOrder() {
                return haveArrearsOrder;
            }

            public void setHaveArrearsOrder(Object haveArrearsOrder) {
                this.haveArrearsOrder = haveArrearsOrder;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public Object getParkId() {
                return parkId;
            }

            public void setParkId(Object parkId) {
                this.parkId = parkId;
            }

            public String getPlateColor() {
                return plateColor;
            }

            public void setPlateColor(String plateColor) {
                this.plateColor = plateColor;
            }

            public Object getParkName() {
                return parkName;
            }

            public void setParkName(Object parkName) {
                this.parkName = parkName;
            }

            public String getPlate() {
                return plate;
            }

            public void setPlate(String plate) {
                this.plate = plate;
            }

            public Object getArrearsTime() {
                return arrearsTime;
            }

            public void setArrearsTime(Object arrearsTime) {
                this.arrearsTime = arrearsTime;
            }

            public Object getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(Object totalAmount) {
                this.totalAmount = totalAmount;
            }

            public Object getUnpaidAmount() {
                return unpaidAmount;
            }

            public void setUnpaidAmount(Object unpaidAmount) {
                this.unpaidAmount = unpaidAmount;
            }

            public Object getEnterTime() {
                return enterTime;
            }

            public void setEnterTime(Object enterTime) {
                this.enterTime = enterTime;
            }

            public Object getExitTime() {
                return exitTime;
            }

            public void setExitTime(Object exitTime) {
                this.exitTime = exitTime;
            }

            public Object getParkingTime() {
                return parkingTime;
            }

            public void setParkingTime(Object parkingTime) {
                this.parkingTime = parkingTime;
            }

            public Object getMerchantCode() {
                return merchantCode;
            }

            public void setMerchantCode(Object merchantCode) {
                this.merchantCode = merchantCode;
            }

            public Object getPayType() {
                return payType;
            }

            public void setPayType(Object payType) {
                this.payType = payType;
            }

            public Object getArrearsRecordList() {
                return arrearsRecordList;
            }

            public void setArrearsRecordList(Object arrearsRecordList) {
                this.arrearsRecordList = arrearsRecordList;
            }



            public Object getOrderSign() {
                return orderSign;
            }

            public void setOrderSign(Object orderSign) {
                this.orderSign = orderSign;
            }

            public Object getOperationType() {
                return operationType;
            }

            public void setOperationType(Object operationType) {
                this.operationType = operationType;
            }

            public Object getFsSign() {
                return fsSign;
            }

            public void setFsSign(Object fsSign) {
                this.fsSign = fsSign;
            }



            public Object getIsEnterprise() {
                return isEnterprise;
            }

            public void setIsEnterprise(Object isEnterprise) {
                this.isEnterprise = isEnterprise;
            }

            public Object getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(Object enterpriseId) {
                this.enterpriseId = enterpriseId;
            }
        }
    }
}
