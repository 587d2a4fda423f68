/*
 * Wraps a response that has ret_code and ret_msg at the top and a nested ContentBean carrying its
 * own code, msg and data strings.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 图形验证码
 */
public class Oneparikinfo {

    private ContentBean content;
    /**
     * ret_code is an int while the nested code is a string, so the two status values cannot be
     * compared without converting one of them.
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
     * Static nested class, so it can be built without an enclosing instance; all three fields
     * start null.
     */
    public static class ContentBean {

        private String code;
        private String msg;
        private String data;//base64图片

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

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
