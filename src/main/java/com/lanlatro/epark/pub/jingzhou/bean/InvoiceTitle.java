/*
 * Holds one invoice title through getters only; isDefault is kept as a string rather than a
 * boolean, so its value is whatever text was stored.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 发票抬头
 */
public class InvoiceTitle {

    private String id;
    private String companyName;
    private String companyTaxNo;
    private String isDefault;
    private int titleType;

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyTaxNo() {
        return companyTaxNo;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public int getTitleType() {
        return titleType;
    }
}
