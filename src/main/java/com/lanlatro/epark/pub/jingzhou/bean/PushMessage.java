/*
 * Bean of five strings with paired accessors; each value is stored and returned exactly as given.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

public class PushMessage {
   private String oilOrderId;
   private String gunId;
   private String pushString;
   private String voice;
   /**
    * tradeTime is a String, not a date type, so any parsing or format check is left to callers; it
    * is null until set.
    */
   private String tradeTime;

    public String getOilOrderId() {
        return oilOrderId;
    }

    public void setOilOrderId(String oilOrderId) {
        this.oilOrderId = oilOrderId;
    }

    public String getGunId() {
        return gunId;
    }

    public void setGunId(String gunId) {
        this.gunId = gunId;
    }

    public String getPushString() {
        return pushString;
    }

    public void setPushString(String pushString) {
        this.pushString = pushString;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}
