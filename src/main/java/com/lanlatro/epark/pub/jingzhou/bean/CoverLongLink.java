/*
 * Wraps a reply whose content holds a message and a data value, both plain strings. Callers get
 * content first and must handle it being null when unset.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

public class CoverLongLink {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private String msg;
        private String data;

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
