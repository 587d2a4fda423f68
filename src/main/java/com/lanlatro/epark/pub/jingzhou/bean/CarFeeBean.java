/*
 * Models a fee reply in three layers: an outer return code wraps a content object with its own
 * code and message, and that object holds a list of entries. Each entry gives a plate, a park
 * record id, the park name, an entry time, an unpaid amount and a noFeel flag. Nothing here checks
 * either code, so a reader must test both and handle a null content or data before reading
 * entries.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.util.List;

/**
 * 我的车辆在停费用（getCarFee）
 */
public class CarFeeBean {

    /**
     * Defaults to 0 when nothing sets it, so a missing value reads the same as a real 0 code.
     */
    private int ret_code;
    private ContentBean content;

    public int getRet_code() {
        return ret_code;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private int code;
        private String msg;
        /**
         * Null until set and possibly empty; guard both cases before iterating.
         */
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String plate;
            private String parkRecordId;
            private String parkName;
            private String enterTime;
            /**
             * The amount is a whole number and the class fixes no unit for it, so it cannot hold a
             * fractional value.
             */
            private int unpaidAmount;
            /**
             * Starts false unless setNoFeel changes it.
             */
            private boolean noFeel;

            public String getPlate() {
                return plate;
            }

            public void setPlate(String plate) {
                this.plate = plate;
            }

            public String getParkRecordId() {
                return parkRecordId;
            }

            public void setParkRecordId(String parkRecordId) {
                this.parkRecordId = parkRecordId;
            }

            public String getParkName() {
                return parkName;
            }

            public void setParkName(String parkName) {
                this.parkName = parkName;
            }

            public String getEnterTime() {
                return enterTime;
            }

            public void setEnterTime(String enterTime) {
                this.enterTime = enterTime;
            }

            public int getUnpaidAmount() {
                return unpaidAmount;
            }

            public void setUnpaidAmount(int unpaidAmount) {
                this.unpaidAmount = unpaidAmount;
            }

            public boolean isNoFeel() {
                return noFeel;
            }

            public void setNoFeel(boolean noFeel) {
                this.noFeel = noFeel;
            }
        }
    }
}
