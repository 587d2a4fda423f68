/*
 * Mirrors a nested login result: success and msg at the top, then data, then user holding uid, so
 * the id is read as getData().getUser().getUid() and each step can be null.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 商城登录结果
 */
public class MallLogin {

    private boolean success;
    private String msg;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data and User are static nested classes, so they can be created without an outer MallLogin
     * instance.
     */
    public static class Data {
        private User user;

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    /**
     * Holds only the uid string, null until set.
     */
    public static class User {
        private String uid;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
