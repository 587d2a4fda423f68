/*
 * Holds one feedback entry: id, labels, time, status, related park, space, charge code and plate,
 * text and reply, contact name and mobile, and a list of image URLs. The class offers only
 * getters, and no constructor or setter assigns any field. From this code alone, every value stays
 * null, and status stays 0, unless something writes the fields directly, such as reflection.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.util.List;

/**
 * 意见反馈
 */
public class Feedback {

    private String userAdviseId;
    private String adviseLabel;
    private String createTime;
    private int status;
    private String label;
    private String parkName;
    private String spaceCode;
    private String chargeCode;
    private String plate;
    private String content;
    private String echoContent;
    private String name;
    private String mobile;
    /**
     * getUrlList returns this reference itself, so a caller that changes the returned list changes
     * this object's list.
     */
    private List<String> urlList;

    public String getUserAdviseId() {
        return userAdviseId;
    }

    public String getAdviseLabel() {
        return adviseLabel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getLabel() {
        return label;
    }

    public String getParkName() {
        return parkName;
    }

    public String getSpaceCode() {
        return spaceCode;
    }

    public String getChargeCode() {
        return chargeCode;
    }

    public String getPlate() {
        return plate;
    }

    public String getContent() {
        return content;
    }

    public String getEchoContent() {
        return echoContent;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getUrlList() {
        return urlList;
    }
}
