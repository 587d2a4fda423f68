/*
 * Holds four int status values with a plain getter and setter for each and no logic of its own.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

/**注销账户
 *
 */
public class Logoff {
    /**
     * All four are primitive ints, so each reads 0 when never set; no status code meanings are
     * defined here.
     */
    private int enterRecordStatus;
    private int afterRecordStatus;
    private int walletStatus;
    private int isHaveApplying;

    public int getEnterRecordStatus() {
        return enterRecordStatus;
    }

    public void setEnterRecordStatus(int enterRecordStatus) {
        this.enterRecordStatus = enterRecordStatus;
    }

    public int getAfterRecordStatus() {
        return afterRecordStatus;
    }

    public void setAfterRecordStatus(int afterRecordStatus) {
        this.afterRecordStatus = afterRecordStatus;
    }

    public int getWalletStatus() {
        return walletStatus;
    }

    public void setWalletStatus(int walletStatus) {
        this.walletStatus = walletStatus;
    }

    /**
     * The getter is named getIsHaveApplying and returns an int, not a boolean.
     */
    public int getIsHaveApplying() {
        return isHaveApplying;
    }

    public void setIsHaveApplying(int isHaveApplying) {
        this.isHaveApplying = isHaveApplying;
    }

}
