/*
 * Wraps a reply whose content holds a string code and a list of entries, each naming a plate and
 * plate colour. Access runs content, then data, then each entry. Content and data are null until
 * set and data may be empty, so both need checks before the loop.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.util.List;

public class GroundLockBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private String code;
        private List<DataBean> data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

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
