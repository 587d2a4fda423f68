/*
 * Holds one time segment (an id, a weekday code and start and end time strings) and turns the
 * weekday code into a display label.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

 public class CardSegment {
    private String pkId;
    private String week;
    private String startTime;
    private String endTime;

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    /**
     * Maps codes "1" to "7" to the Chinese labels for Monday through Sunday, and any other code
     * gives an empty string. A null week throws NullPointerException, because a switch on a null
     * String does.
     */
    public String getWeek() {
        String weekStr ="";
        switch (week) {
            case "1":
                weekStr = "周一";
                break;
            case "2":
                weekStr = "周二";
                break;
            case "3":
                weekStr = "周三";
                break;
            case "4":
                weekStr = "周四";
                break;
            case "5":
                weekStr = "周五";
                break;
            case "6":
                weekStr = "周六";
                break;
            case "7":
                weekStr = "周日";
                break;
        }
        return weekStr;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
