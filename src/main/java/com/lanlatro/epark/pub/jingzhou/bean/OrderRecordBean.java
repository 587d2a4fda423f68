/*
 * Models a three-level response: the root holds content, content holds code, msg and data, and
 * data holds the plate and its color, so the plate is read as getContent().getData().getPlate()
 * with each level possibly null.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 扫码订单的车辆信息（整个返回体）
 */
public class OrderRecordBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        /**
         * code is a string here, so a status check has to compare text rather than numbers.
         */
        private String code;
        private String msg;
        private DataBean data;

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
         * Both plate fields are plain strings with no format check, and each is null until set.
         */
        public static class DataBean {

            private String plate;
            private String plateColor;

            public String getPlate() {
                return plate;
            }

            public void setPlate(String plate) {
                this.plate = plate;
            }

            public String getPlateColor() {
                return plateColor;
            }

            public void setPlateColor(String plateColor) {
                this.plateColor = plateColor;
            }
        }
    }
}
