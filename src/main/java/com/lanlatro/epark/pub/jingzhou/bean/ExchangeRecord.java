/*
 * Holds one exchange record as four strings (an id, a card name, a receive code and an exchange
 * time), with plain getters and setters and no checks.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

public class ExchangeRecord {

    private String pkCodeId;
    private String cardName;
    private String receiveCode;
    /**
     * Kept as text; no date parsing or format check happens here.
     */
    private String exchangeTime;

    public String getPkCodeId() {
        return pkCodeId;
    }

    public void setPkCodeId(String pkCodeId) {
        this.pkCodeId = pkCodeId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getReceiveCode() {
        return receiveCode;
    }

    public void setReceiveCode(String receiveCode) {
        this.receiveCode = receiveCode;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }


}
