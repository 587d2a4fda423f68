/*
 * Holds one vehicle's registration data: plate, plate colour and certification status, each as a
 * code and as display text, plus the owner name, three image URLs, a list of certification records
 * and a local selection flag. Each field is a plain value behind a getter and setter pair. The
 * class is Serializable, so a whole instance, nested records included, can pass through Java
 * serialization.
 */
package com.lanlatro.epark.pub.jingzhou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆
 */
public class Car implements Serializable {
    private String vehicleId;//车辆id
    private String plate;//车牌
    private String plateColor;//车牌颜色 1黄 2蓝 5绿
    private String plateColorStr;//车牌颜色
    private String status;//认证状态 0审核中 1已认证 2认证失败 3未认证
    private String statusStr;//认证状态
    private String name;//车主姓名
    private String imageUrl;//行驶证正本
    private String imageUrlCopy;//行驶证副本
    private String imageUrlCar;//车辆照片
    /**
     * The setter stores the given list reference as is, so later changes to that list show through
     * this Car. The list is null until set, and serializing the Car writes it too.
     */
    private List<TimeStatus> list;//认证记录
    /**
     * Nothing derives this from the status fields; it starts false and changes only through
     * setChecked.
     */
    private boolean checked;//选中

    public Car() {
    }

    /**
     * Sets only the plate; every other field stays null and checked stays false.
     */
    public Car(String plate) {
        this.plate = plate;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getPlateColorStr() {
        return plateColorStr;
    }

    public void setPlateColorStr(String plateColorStr) {
        this.plateColorStr = plateColorStr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrlCopy() {
        return imageUrlCopy;
    }

    public void setImageUrlCopy(String imageUrlCopy) {
        this.imageUrlCopy = imageUrlCopy;
    }

    public String getImageUrlCar() {
        return imageUrlCar;
    }

    public void setImageUrlCar(String imageUrlCar) {
        this.imageUrlCar = imageUrlCar;
    }

    public List<TimeStatus> getList() {
        return list;
    }

    public void setList(List<TimeStatus> list) {
        this.list = list;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * One entry in the certification history, with its status, time and remark kept as text. It
     * must be Serializable because instances sit in Car's list, and a non-serializable element
     * would make serializing the Car fail.
     */
    public static class TimeStatus implements Serializable {
        private String statusStr;
        private String time;
        private String remark;

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
