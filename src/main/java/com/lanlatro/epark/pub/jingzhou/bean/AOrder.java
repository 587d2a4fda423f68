/*
 * Maps the arrears-summary response: a return code and message at the top level, and the two
 * figures under content.data. Both figures are kept as strings, so any arithmetic needs parsing
 * first.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 欠费统计（整个返回体）
 */
public class AOrder {

    private ContentBean content;
    /**
     * Defaults to 0 when the field is absent from the parsed body.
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

    public static class ContentBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * content and data are each null when the body lacks them, so readers need null checks at
         * every level of the chain.
         */
        public static class DataBean {

            private String totalNum;
            private String totalArrearsAmount;

            public String getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(String totalNum) {
                this.totalNum = totalNum;
            }

            public String getTotalArrearsAmount() {
                return totalArrearsAmount;
            }

            public void setTotalArrearsAmount(String totalArrearsAmount) {
                this.totalArrearsAmount = totalArrearsAmount;
            }
        }
    }
}
