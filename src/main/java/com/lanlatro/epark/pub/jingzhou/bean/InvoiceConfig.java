/*
 * Holds two invoice settings as strings with plain accessors; invoiceDay is text, so any numeric
 * use must parse it first.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

public class InvoiceConfig {

    private String invoiceDay;
    private String invoiceExplain;

    public String getInvoiceDay() {
        return invoiceDay;
    }

    public void setInvoiceDay(String invoiceDay) {
        this.invoiceDay = invoiceDay;
    }

    public String getInvoiceExplain() {
        return invoiceExplain;
    }

    public void setInvoiceExplain(String invoiceExplain) {
        this.invoiceExplain = invoiceExplain;
    }







}
