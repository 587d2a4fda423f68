// Replacement for the parking backend: QR-code look-ups and ground locks.
// State it reads: table "channelCars" {parkId, channelId, plate, plateColor} (the car the lane camera sees now),
// table "parkedCars" {orderId, userId, plate, plateColor, parkId, parkName, parkSpaceCode, enterTime} (cars in a park now),
// table "locks" {lockId, orderId, userId, status "00" locked / "01" unlocked}; seed "shortLinks", parks' channels/groundLocks;
// getQr: seed "piles" (code) and table "chargeOrders" (chargeId, userId, status "0" charging, orderStatus "6" unpaid) of ChargeArea.
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class ScanArea implements Backend.Area {

    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.on("getCovertLongLink", this::longLink);
        backend.onUser("getChannelInfo", this::channelInfo);
        backend.onUser("getQueryBill", this::queryBill);
        backend.onUser("getGroundLock", this::groundLock);
        backend.on("getQr", this::qr);
        backend.onUser("lockList", this::lockList);
        backend.onUser("lock", this::lock);
        backend.onUser("unlock", this::unlock);
    }

    private Object longLink(Call call) {
        JSONObject links = backend.state.seedObject("shortLinks");
        String shortLink = call.param("shortLink") == null ? "" : call.param("shortLink").trim();
        String longLink = links == null ? null : links.getString(shortLink);
        return longLink == null ? Backend.fail(500, "二维码已失效") : Backend.ok(longLink);
    }

    private JSONObject channel(JSONObject park, String channelId) {
        for (Object o : park.getJSONArray("channels")) {
            if (((JSONObject) o).getString("channelId").equals(channelId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject carAt(String parkId, String channelId) {
        for (Object o : backend.state.table("channelCars")) {
            JSONObject row = (JSONObject) o;
            if (parkId.equals(row.getString("parkId")) && channelId.equals(row.getString("channelId"))) {
                return row;
            }
        }
        return null;
    }

    private Object channelInfo(Call call) {
        JSONObject park = MapArea.park(backend.state, call.param("park_id"));
        JSONObject channel = park == null ? null : channel(park, call.param("channel_id"));
        if (channel == null) {
            return Backend.fail(500, "通道不存在");
        }
        JSONObject car = carAt(park.getString("parkId"), channel.getString("channelId"));
        JSONObject data = new JSONObject(true);
        data.put("plate", car == null ? null : car.getString("plate"));
        data.put("plateColor", car == null ? null : car.getString("plateColor"));
        data.put("parkName", park.getString("parkName"));
        data.put("channelName", channel.getString("channelName"));
        data.put("parkCode", park.getString("parkId"));
        return Backend.ok(data);
    }

    private JSONObject parkedCar(String parkId, String plate) {
        for (Object o : backend.state.table("parkedCars")) {
            JSONObject row = (JSONObject) o;
            if (parkId.equals(row.getString("parkId")) && plate.equals(row.getString("plate"))) {
                return row;
            }
        }
        return null;
    }

    private Object queryBill(Call call) {
        JSONObject park = MapArea.park(backend.state, call.param("park_id"));
        JSONObject car = park == null ? null : carAt(park.getString("parkId"), call.param("channel_id"));
        if (car == null) {
            return Backend.fail(500, "未查询到车辆信息");
        }
        JSONObject parked = parkedCar(park.getString("parkId"), car.getString("plate"));
        JSONObject data = new JSONObject(true);
        data.put("plate", car.getString("plate"));
        data.put("plateColor", car.getString("plateColor"));
        data.put("parkId", park.getString("parkId"));
        data.put("parkName", park.getString("parkName"));
        data.put("orderId", parked == null ? null : parked.getString("orderId"));
        data.put("enterTime", parked == null ? null : parked.getString("enterTime"));
        return Backend.ok(data);
    }

    private Object groundLock(Call call) {
        JSONObject park = MapArea.park(backend.state, call.param("parkId"));
        JSONObject lock = null;
        if (park != null) {
            for (Object o : park.getJSONArray("groundLocks")) {
                if (((JSONObject) o).getString("code").equals(call.param("code"))) {
                    lock = (JSONObject) o;
                }
            }
        }
        if (lock == null) {
            return Backend.fail(500, "地锁不存在");
        }
        JSONArray cars = new JSONArray();
        for (Object o : backend.state.table("parkedCars")) {
            JSONObject row = (JSONObject) o;
            if (park.getString("parkId").equals(row.getString("parkId"))
                    && lock.getString("parkSpaceCode").equals(row.getString("parkSpaceCode"))) {
                JSONObject car = new JSONObject(true);
                car.put("plate", row.getString("plate"));
                car.put("plateColor", row.getString("plateColor"));
                cars.add(car);
            }
        }
        return Backend.ok(cars);
    }

    /** A pile's QR code (…pileNo=/qr=<code>, not its gunNo=): whether the user may start, is charging there, or owes for it. */
    private Object qr(Call call) {
        String qrcode = call.param("qrcode") == null ? "" : call.param("qrcode");
        String code = null;
        for (String param : qrcode.split("[?&]")) {
            for (String key : new String[]{"pileNo=", "qr="}) {
                if (param.startsWith(key)) {
                    code = param.substring(key.length());
                }
            }
        }
        JSONObject pile = null;
        for (Object o : backend.state.seed("piles")) {
            if (((JSONObject) o).getString("code").equals(code)) {
                pile = (JSONObject) o;
            }
        }
        if (pile == null) {
            return Backend.gateway(false, "未查询到该充电桩", null);
        }
        if (call.user == null) {
            return Backend.gateway(false, "登录已失效，请重新登录", null);
        }
        String status = "0";
        String orderId = null;
        for (Object o : backend.state.table("chargeOrders")) {
            JSONObject row = (JSONObject) o;
            if (!pile.getString("chargeId").equals(row.getString("chargeId"))) {
                continue;
            }
            boolean mine = call.userId().equals(row.getString("userId"));
            if ("0".equals(row.getString("status"))) {
                if (!mine) {
                    return Backend.gateway(false, "充电枪正在使用中", null);
                }
                status = "2";
                orderId = row.getString("chargeOrderId");
            } else if (mine && "6".equals(row.getString("orderStatus")) && !"2".equals(status)) {
                status = "5";
                orderId = row.getString("chargeOrderId");
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("pileNo", pile.getString("code"));
        data.put("stationName", pile.getString("stationName"));
        data.put("chargeStartStatus", status);
        data.put("orderId", orderId);
        return Backend.gateway(true, "", data);
    }

    /** The user's cars parked now: rows with the user's id, or whose plate is one of the user's cars. */
    private boolean isUsers(JSONObject parked, Call call) {
        if (call.userId().equals(parked.getString("userId"))) {
            return true;
        }
        for (Object o : backend.state.rowsOf("cars", call.userId())) {
            if (parked.getString("plate").equals(((JSONObject) o).getString("plate"))) {
                return true;
            }
        }
        return false;
    }

    private JSONObject lockOf(String orderId) {
        for (Object o : backend.state.table("locks")) {
            JSONObject row = (JSONObject) o;
            if (orderId.equals(row.getString("orderId")) && "00".equals(row.getString("status"))) {
                return row;
            }
        }
        return null;
    }

    private static String parkingTime(String enterTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            long minutes = Math.max(0, (new Date().getTime() - format.parse(enterTime).getTime()) / 60000);
            return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    private Object lockList(Call call) {
        JSONArray rows = new JSONArray();
        for (Object o : backend.state.table("parkedCars")) {
            JSONObject parked = (JSONObject) o;
            if (!isUsers(parked, call)) {
                continue;
            }
            JSONObject lock = lockOf(parked.getString("orderId"));
            JSONObject row = new JSONObject(true);
            row.put("orderId", parked.getString("orderId"));
            row.put("plate", parked.getString("plate"));
            row.put("parkId", parked.getString("parkId"));
            row.put("parkName", parked.getString("parkName"));
            row.put("parkingTime", parkingTime(parked.getString("enterTime")));
            row.put("lockId", lock == null ? null : lock.getString("lockId"));
            row.put("status", lock == null ? "01" : "00");
            rows.add(row);
        }
        return Backend.ok(rows);
    }

    private Object lock(Call call) {
        JSONObject parked = backend.state.find("parkedCars", "orderId", call.param("orderId"));
        if (parked == null || !isUsers(parked, call) || !parked.getString("plate").equals(call.param("plate"))) {
            return Backend.fail(500, "未找到在场车辆");
        }
        if (lockOf(parked.getString("orderId")) != null) {
            return Backend.fail(500, "车辆已锁定");
        }
        JSONObject lock = new JSONObject(true);
        lock.put("lockId", backend.state.newId());
        lock.put("orderId", parked.getString("orderId"));
        lock.put("userId", call.userId());
        lock.put("status", "00");
        backend.state.table("locks").add(lock);
        return Backend.ok(lock.getString("lockId"));
    }

    private Object unlock(Call call) {
        JSONObject lock = backend.state.find("locks", "lockId", call.param("lockId"));
        if (lock == null || !call.userId().equals(lock.getString("userId")) || !"00".equals(lock.getString("status"))) {
            return Backend.fail(500, "车辆未锁定");
        }
        lock.put("status", "01");
        return Backend.ok(null);
    }
}
