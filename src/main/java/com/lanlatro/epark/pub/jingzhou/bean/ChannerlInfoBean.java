/*
 * Wraps a reply whose content carries a string code and one data object naming a plate, plate
 * colour, park, channel and park code. Reading goes content, then data, then a field. Any of these
 * levels can be null when unset, so callers must check each step.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

public class ChannerlInfoBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        /**
         * This code is a String, not an int like CarFeeBean's code, so checks against it are
         * string comparisons.
         */
        private String code;
        private DataBean data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private String plate;
            /**
             * Plate colour is kept as raw text, and nothing in this class maps it to a display
             * name.
             */
            private String plateColor;
            private String parkName;
            private String channelName;
            private String parkCode;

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

            public String getParkName() {
                return parkName;
            }

            public void setParkName(String parkName) {
                this.parkName = parkName;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getParkCode() {
                return parkCode;
            }

            public void setParkCode(String parkCode) {
                this.parkCode = parkCode;
            }
        }
    }
}
