/*
 * Wraps a response whose status, message and payload sit under content, with ret_code and ret_msg
 * beside it. The accessors read through content and fall back to defaults when it is null.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import com.google.gson.Gson;

public class BaseObjectBean<T> {

    private Content<T> content;
    private int ret_code;
    private String ret_msg;

    public int getCode() {
        // A missing content yields 400, so isSuccess is false; only exactly 200 counts as success.
        return getContent() == null ? 400 : getContent().getCode();
    }

    public String getMsg() {
        // Falls back to the top-level ret_msg when content is absent.
        return getContent() == null ? ret_msg : getContent().getMsg();
    }

    public Content<T> getContent() {
        return content;
    }

    public void setContent(Content<T> content) {
        this.content = content;
    }

    public int getRet_code() {
        return ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public T getData() {
        return getContent() == null ? null : getContent().getData();
    }

    public String getJsonObject() {
        // Serialising the payload again lets callers parse it into a concrete type. Null data
        // gives an empty object string here and an empty array string in getJsonArray.
        return getData() == null ? "{}" : new Gson().toJson(getData());
    }

    public String getJsonArray() {
        return getData() == null ? "[]" : new Gson().toJson(getData());
    }

    public boolean isSuccess() {
        return getCode() == 200;
    }

    public static class Content<T> {

        private int code;
        private String msg;
        private T data;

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

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }
}
