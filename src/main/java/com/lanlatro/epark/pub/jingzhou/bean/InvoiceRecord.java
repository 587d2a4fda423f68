/*
 * Carries one invoice record as read-only data: every field has a getter and none has a setter.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**
 * 发票开具记录
 */
public class InvoiceRecord {

    private String invoiceRecordId;
    private String companyName;
    private String companyTaxNo;
    private String createTime;
    private String invoiceDate;
    private String email;
    private String url;
    /**
     * status and statusStr are separate strings returned independently by their getters, with no
     * conversion or consistency check between them.
     */
    private String status;
    private String statusStr;
    /**
     * titleType and money are ints and read 0 when unset.
     */
    private int titleType;
    private int money;

    public String getInvoiceRecordId() {
        return invoiceRecordId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyTaxNo() {
        return companyTaxNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getEmail() {
        return email;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public int getTitleType() {
        return titleType;
    }

    public int getMoney() {
        return money;
    }
}
