/*
 * Wraps a response whose content holds a code, a message and a list of T, and derives a success
 * flag and a JSON string of that list. getCode, getMsg and getJsonData read only content, so a
 * bean without content reports code 400, a null message and "[]".
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import com.google.gson.Gson;

import java.util.List;

public class BaseArrayBean<T> {

    private Content content;
    private int ret_code;
    private String ret_msg;

    public int getCode() {
        return getContent() == null ? 400 : getContent().getCode();
    }

    /**
     * Writes ret_code, which getCode never reads, so a value set here is not what getCode returns.
     */
    public void setCode(int code) {
        this.ret_code = code;
    }

    public String getMsg() {
        return getContent() == null ? null : getContent().getMsg();
    }

    public void setMsg(String msg) {
        this.ret_msg = msg;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public Content getContent() {
        return content;
    }


    /**
     * Builds a new Gson on each call; both missing content and a null list give "[]".
     */
    public String getJsonData() {
        return getContent() == null || getContent().getData() == null ? "[]" : new Gson().toJson(getContent().getData());
    }



    /**
     * Inner (non-static) so that it can use T; each instance needs an enclosing BaseArrayBean.
     */
    class Content {

        private int code;
        private String msg;
        private List<T> data;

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

        public List<T> getData() {
            return data;
        }

        public void setData(List<T> data) {
            this.data = data;
        }
    }



    /**
     * A missing content yields 400, so this returns false.
     */
    public boolean isSuccess() {
        return getCode() == 200;
    }
}
