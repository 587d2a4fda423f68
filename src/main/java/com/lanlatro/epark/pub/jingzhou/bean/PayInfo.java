/*
 * Holds three strings, an order id, an order parameter and a pay parameter, each stored and
 * returned unchanged with no parsing or checking of their contents.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 微信支付宝支付后的解析
 */
public class PayInfo {

    private String orderId;
    private String orderParam;
    private String payParam;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderParam() {
        return orderParam;
    }

    public void setOrderParam(String orderParam) {
        this.orderParam = orderParam;
    }

    public String getPayParam() {
        return payParam;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }
}
