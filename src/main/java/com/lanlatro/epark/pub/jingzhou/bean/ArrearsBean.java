/*
 * Holds a three-level arrears response: an outer return code and message, a content block with its
 * own code, status and message, and a data block that describes one arrears order and a list of
 * per-order records. Every member is a plain field with a matching getter and setter, so nothing
 * is checked, converted or defaulted beyond Java's own defaults. A reader walks content, then
 * data, then arrearsRecordList, and must null-check each step. Most data-level fields are typed
 * Object, so whatever was stored comes back unchanged and needs a type check before use.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.util.List;

/**
 * Top-level wrapper with no logic; callers decide success themselves by reading ret_code or the
 * content code or status.
 */
public class ArrearsBean {

    /**
     * Null until set; getContent hands back this reference as is, so code that reads data must
     * check it first.
     */
    private ContentBean content;
    /**
     * Primitive int, so an unset value reads as 0 rather than null, and that cannot be told apart
     * from a stored 0.
     */
    private int ret_code;
    /**
     * Outer message; it is independent of ContentBean.msg, and neither is derived from the other.
     */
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
     * Second level: three string fields (code, msg and status) plus the data block. All of them
     * stay null until set.
     */
    public static class ContentBean {

        /**
         * Stored as text, unlike the outer int ret_code, so a code such as "200" has to be
         * compared with equals, because == on strings compares references.
         */
        private String code;
        private DataBean data;
        private String msg;
        private String status;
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
         * Third level: a single arrears order plus its record list. Apart from haveArrearsOrder
         * and the list, every order-level field is typed Object.
         */
        public static class DataBean {

            /**
             * The only String among the scalar order-level fields; the field of the same name in
             * ArrearsRecordListBean is typed Object instead.
             */
            private String haveArrearsOrder;
            /**
             * Object-typed like most fields here: the stored instance is returned as is, so
             * callers need an instanceof check or cast before using it as text or a number.
             */
            private Object orderId;
            private Object parkId;
            private Object plateColor;
            private Object parkName;
            private Object plate;
            private Object arrearsTime;
            /**
             * totalAmount and unpaidAmount carry no unit or numeric type here, so any arithmetic
             * on them needs a conversion chosen by the caller.
             */
            private Object totalAmount;
            private Object unpaidAmount;
            private Object enterTime;
            private Object exitTime;
            private Object parkingTime;
            private Object merchantCode;
            private Object payType;
            /**
             * The only typed collection in the response; it is null if never set and may be empty,
             * so both cases need handling before iterating.
             */
            private List<ArrearsRecordListBean> arrearsRecordList;
            private Object orderSign;
            private Object operationType;
            private Object fsSign;
            private Object isEnterprise;
            private Object enterpriseId;

            /**
             * Returns the raw string; this class compares it against no flag value.
             */
            public String getHaveArrearsOrder() {
                return haveArrearsOrder;
            }

            public void setHaveArrearsOrder(String haveArrearsOrder) {
                this.haveArrearsOrder = haveArrearsOrder;
            }

            public Object getOrderId() {
                return orderId;
            }

            public void setOrderId(Object orderId) {
                this.orderId = orderId;
            }

            public Object getParkId() {
                return parkId;
            }

            public void setParkId(Object parkId) {
                this.parkId = parkId;
            }

            public Object getPlateColor() {
                return plateColor;
            }

            public void setPlateColor(Object plateColor) {
                this.plateColor = plateColor;
            }

            public Object getParkName() {
                return parkName;
            }

            public void setParkName(Object parkName) {
                this.parkName = parkName;
            }

            public Object getPlate() {
                return plate;
            }

            public void setPlate(Object plate) {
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

            /**
             * Returns the stored list reference itself, not a copy, so adding or removing items
             * through it changes this bean.
             */
            public List<ArrearsRecordListBean> getArrearsRecordList() {
                return arrearsRecordList;
            }

            /**
             * Keeps the given list reference, so later changes the caller makes to that list show
             * through getArrearsRecordList.
             */
            public void setArrearsRecordList(List<ArrearsRecordListBean> arrearsRecordList) {
                this.arrearsRecordList = arrearsRecordList;
            }

            /**
             * One arrears record that repeats the order-level field names, but here most fields
             * are String. The seven fields haveArrearsOrder, totalAmount, arrearsRecordList,
             * orderSign, fsSign, isEnterprise and enterpriseId stay Object, so code that moves a
             * value between the two levels must convert between these types.
             */
            public static class ArrearsRecordListBean {
                private Object haveArrearsOrder;
                private String orderId;
                private String parkId;
                private String plateColor;
                private String parkName;
                private String plate;
                private String arrearsTime;
                /**
                 * Object, while unpaidAmount beside it is a String, so the two amounts of one
                 * record cannot be compared without converting at least one of them.
                 */
                private Object totalAmount;
                /**
                 * Held as text; parse it before any arithmetic, and expect null when it is unset.
                 */
                private String unpaidAmount;
                /**
                 * enterTime, exitTime and parkingTime are kept as plain strings, with no parsing
                 * or format check here.
                 */
                private String enterTime;
                private String exitTime;
                private String parkingTime;
                private String merchantCode;
                private String payType;
                /**
                 * Typed Object rather than a List, so nested records are not typed; whatever is
                 * stored here comes back only as a plain Object.
                 */
                private Object arrearsRecordList;
                private Object orderSign;
                private String operationType;
                private Object fsSign;
                private Object isEnterprise;
                private Object enterpriseId;

                public Object getHaveArrearsOrder() {
                    return haveArrearsOrder;
                }

                public void setHaveArrearsOrder(Object haveArrearsOrder) {
                    this.haveArrearsOrder = haveArrearsOrder;
                }

                /**
                 * Record ids come back as String, while the order-level orderId is an Object, so
                 * convert before comparing the two with equals.
                 */
                public String getOrderId() {
                    return orderId;
                }

                public void setOrderId(String orderId) {
                    this.orderId = orderId;
                }

                public String getParkId() {
                    return parkId;
                }

                public void setParkId(String parkId) {
                    this.parkId = parkId;
                }

                public String getPlateColor() {
                    return plateColor;
                }

                public void setPlateColor(String plateColor) {
                    this.plateColor = plateColor;
                }

                public String getParkName() {
                    return parkName;
                }

                public void setParkName(String parkName) {
                    this.parkName = parkName;
                }

                public String getPlate() {
                    return plate;
                }

                public void setPlate(String plate) {
                    this.plate = plate;
                }

                public String getArrearsTime() {
                    return arrearsTime;
                }

                public void setArrearsTime(String arrearsTime) {
                    this.arrearsTime = arrearsTime;
                }

                public Object getTotalAmount() {
                    return totalAmount;
                }

                public void setTotalAmount(Object totalAmount) {
                    this.totalAmount = totalAmount;
                }

                public String getUnpaidAmount() {
                    return unpaidAmount;
                }

                public void setUnpaidAmount(String unpaidAmount) {
                    this.unpaidAmount = unpaidAmount;
                }

                public String getEnterTime() {
                    return enterTime;
                }

                public void setEnterTime(String enterTime) {
                    this.enterTime = enterTime;
                }

                public String getExitTime() {
                    return exitTime;
                }

                public void setExitTime(String exitTime) {
                    this.exitTime = exitTime;
                }

                public String getParkingTime() {
                    return parkingTime;
                }

                public void setParkingTime(String parkingTime) {
                    this.parkingTime = parkingTime;
                }

                public String getMerchantCode() {
                    return merchantCode;
                }

                public void setMerchantCode(String merchantCode) {
                    this.merchantCode = merchantCode;
                }

                public String getPayType() {
                    return payType;
                }

                public void setPayType(String payType) {
                    this.payType = payType;
                }

                /**
                 * Returns Object; casting it to a List needs a check first, because nothing here
                 * constrains what was stored.
                 */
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

                public String getOperationType() {
                    return operationType;
                }

                public void setOperationType(String operationType) {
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
}
