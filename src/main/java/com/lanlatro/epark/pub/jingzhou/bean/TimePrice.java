/*
 * Pairs a boxed Double price with an end-date string; since price is a Double it can be null, and
 * unboxing a null price to double would throw.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

public class TimePrice {

    private Double price;
    private String endDate;

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
