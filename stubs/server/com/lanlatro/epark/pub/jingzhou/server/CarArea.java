// Replacement for the parking backend: cars (bind, list, detail, unbind, certification), file upload, profile
// changes, the graphic captcha, changing the mobile number and cancelling the account.
//
// Tables: "cars" {vehicleId, userId, plate, plateColor, plateColorStr, status, statusStr, name, imageUrl,
// imageUrlCopy, imageUrlCar, list[{statusStr, time, remark}]}; "files" {fileId, userId, fileName, fileBase64, url};
// "captchas" {captchaTimestamp, code} (postRegisterSms checks the typed code against it); "smsCodes" {mobile, code}
// (written by postRegisterSms in AccountArea);
// "logoffApplies" {userId, mobile, logoutReason, time}. logoffCheck reads "orders" (status "0" = ongoing / unpaid)
// and "debts" (status not "1") of the plates of the user's cars, and the wallet balance.
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Base64;
import java.util.Random;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class CarArea implements Backend.Area {

    static final int MAX_CARS = 5;
    private static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-Z0-9]{4,5}[A-Z0-9挂学警港澳领]$");
    private static final Random RANDOM = new Random();

    @Override
    public void register(Backend backend) {
        State state = backend.state;

        backend.onUser("vehicleCreate", call -> {
            String plate = call.param("plate") == null ? "" : call.param("plate").trim().toUpperCase();
            String color = call.param("plateColor");
            if (!PLATE.matcher(plate).matches()) {
                return Backend.fail(500, "车牌号格式不正确");
            }
            if (colorStr(color) == null) {
                return Backend.fail(500, "请选择车牌颜色");
            }
            JSONArray mine = state.rowsOf("cars", call.userId());
            for (Object o : mine) {
                if (plate.equals(((JSONObject) o).getString("plate"))) {
                    return Backend.fail(500, "该车辆已绑定");
                }
            }
            if (mine.size() >= MAX_CARS) {
                return Backend.fail(500, "最多绑定" + MAX_CARS + "辆车");
            }
            JSONObject car = new JSONObject(true);
            car.put("vehicleId", state.newId());
            car.put("userId", call.userId());
            car.put("plate", plate);
            car.put("plateColor", color);
            car.put("plateColorStr", colorStr(color));
            car.put("status", "3");
            car.put("statusStr", "未认证");
            car.put("list", new JSONArray());
            state.table("cars").add(car);
            return Backend.ok(car.getString("vehicleId"));
        });

        Backend.Handler list = call -> {
            String status = call.param("status");
            JSONArray out = new JSONArray();
            for (Object o : state.rowsOf("cars", call.userId())) {
                JSONObject car = (JSONObject) o;
                if (status == null || status.isEmpty() || status.equals(car.getString("status"))) {
                    out.add(car);
                }
            }
            return Backend.ok(out);
        };
        backend.onUser("vehicleList", list);
        backend.onUser("vehicleAuthList", list);

        backend.onUser("vehicleDetail", call -> {
            JSONObject car = carOf(state, call);
            return car == null ? Backend.fail(500, "车辆不存在") : Backend.ok(car);
        });

        backend.onUser("vehicleRemove", call -> {
            JSONObject car = carOf(state, call);
            if (car == null) {
                return Backend.fail(500, "车辆不存在");
            }
            state.table("cars").remove(car);
            return Backend.ok(null);
        });

        backend.onUser("vehicleAuth", call -> {
            JSONObject car = carOf(state, call);
            if (car == null) {
                return Backend.fail(500, "车辆不存在");
            }
            if ("0".equals(car.getString("status")) || "1".equals(car.getString("status"))) {
                return Backend.fail(500, "0".equals(car.getString("status")) ? "车辆认证审核中" : "车辆已认证");
            }
            String[] keys = {"name", "imageUrl", "imageUrlCopy", "imageUrlCar"};
            for (String key : keys) {
                if (call.param(key) == null || call.param(key).trim().isEmpty()) {
                    return Backend.fail(500, "请填写完整的认证资料");
                }
            }
            for (String key : keys) {
                car.put(key, call.param(key).trim());
            }
            car.put("status", "0");
            car.put("statusStr", "审核中");
            car.getJSONArray("list").add(timeStatus("提交认证", ""));
            return Backend.ok(null);
        });

        backend.onUser("upload", call -> {
            String content = call.param("fileBase64");
            if (content == null || content.trim().isEmpty()) {
                return Backend.fail(500, "上传文件为空");
            }
            try {
                Base64.getMimeDecoder().decode(content);
            } catch (IllegalArgumentException e) {
                return Backend.fail(500, "文件格式不正确");
            }
            String name = call.param("fileName") == null ? "" : call.param("fileName");
            String ext = name.lastIndexOf('.') > name.lastIndexOf('/') ? name.substring(name.lastIndexOf('.')) : ".jpg";
            JSONObject file = new JSONObject(true);
            file.put("fileId", state.newId());
            file.put("userId", call.userId());
            file.put("fileName", name);
            file.put("fileBase64", content);
            file.put("url", backend.url() + "files/" + file.getString("fileId") + ext);
            state.table("files").add(file);
            return Backend.ok(file.getString("url"));
        });

        backend.onUser("modifyUser", call -> {
            String snapshot = call.param("snapshot");
            String nickName = call.param("nickName");
            if (snapshot == null && nickName == null) {
                return Backend.fail(500, "没有要修改的内容");
            }
            if (snapshot != null) {
                call.user.put("avatar", snapshot);
            }
            if (nickName != null) {
                if (nickName.trim().isEmpty()) {
                    return Backend.fail(500, "昵称不能为空");
                }
                call.user.put("nickName", nickName.trim());
            }
            return Backend.ok(null);
        });

        backend.on("generateCaptchaBase64", call -> {
            String key = call.param("captchaTimestamp");
            if (key == null || key.isEmpty()) {
                return Backend.fail(500, "缺少captchaTimestamp");
            }
            String code = String.format("%04d", RANDOM.nextInt(10000));
            JSONObject row = state.find("captchas", "captchaTimestamp", key);
            if (row == null) {
                row = new JSONObject(true);
                row.put("captchaTimestamp", key);
                state.table("captchas").add(row);
            }
            row.put("code", code);
            return Backend.ok(captchaImage(code));
        });

        backend.onUser("editMobile", call -> {
            String mobile = call.param("authId");
            if (mobile == null || !mobile.matches("^1\\d{10}$")) {
                return Backend.fail(500, "手机号码有误");
            }
            if (!smsMatches(state, mobile, call.param("captcha"))) {
                return Backend.fail(500, "验证码错误");
            }
            JSONObject other = state.find("users", "mobile", mobile);
            if (other != null && other != call.user) {
                return Backend.fail(500, "该手机号已被绑定");
            }
            useSms(state, mobile);
            call.user.put("mobile", mobile);
            return Backend.ok(null);
        });

        backend.onUser("logoffCheck", call -> Backend.ok(logoff(state, call.user)));

        backend.onUser("logoffApply", call -> {
            String mobile = call.param("mobile");
            if (mobile == null || !mobile.equals(call.user.getString("mobile"))) {
                return Backend.fail(500, "手机号与当前账号不符");
            }
            if (!smsMatches(state, mobile, call.param("smsCode"))) {
                return Backend.fail(500, "验证码错误");
            }
            JSONObject check = logoff(state, call.user);
            if (check.getIntValue("isHaveApplying") == 0) {
                return Backend.fail(500, "注销申请已提交，请勿重复申请");
            }
            if (check.getIntValue("enterRecordStatus") != 0 || check.getIntValue("afterRecordStatus") != 0
                    || check.getIntValue("walletStatus") != 0) {
                return Backend.fail(500, "不满足注销条件，无法申请注销！");
            }
            useSms(state, mobile);
            JSONObject apply = new JSONObject(true);
            apply.put("userId", call.userId());
            apply.put("mobile", mobile);
            apply.put("logoutReason", call.param("logoutReason"));
            apply.put("time", State.now());
            state.table("logoffApplies").add(apply);
            return Backend.ok(null);
        });
    }

    /** The SMS code sent to a mobile matches the typed one. */
    static boolean smsMatches(State state, String mobile, String code) {
        JSONObject sms = state.find("smsCodes", "mobile", mobile);
        return sms != null && code != null && code.trim().equals(sms.getString("code"));
    }

    /** An SMS code is good for one use. */
    private static void useSms(State state, String mobile) {
        state.table("smsCodes").removeIf(o -> mobile.equals(((JSONObject) o).getString("mobile")));
    }

    private static JSONObject carOf(State state, Call call) {
        JSONObject car = state.find("cars", "vehicleId", call.param("vehicleId"));
        return car != null && call.userId().equals(car.getString("userId")) ? car : null;
    }

    private static String colorStr(String color) {
        if ("1".equals(color)) {
            return "黄牌";
        } else if ("2".equals(color)) {
            return "蓝牌";
        } else if ("5".equals(color)) {
            return "绿牌";
        }
        return null;
    }

    private static JSONObject timeStatus(String statusStr, String remark) {
        JSONObject row = new JSONObject(true);
        row.put("statusStr", statusStr);
        row.put("time", State.now());
        row.put("remark", remark);
        return row;
    }


    /** Logoff: 0 = the condition is met; isHaveApplying 0 = an application is already pending. */
    static JSONObject logoff(State state, JSONObject user) {
        String userId = user.getString("userId");
        int enter = 0;
        int after = 0;
        for (String plate : OrderArea.plates(state, userId)) {
            if (OrderArea.inPark(state, plate) != null) {
                enter = 1;
            }
            if (!DebtArea.unpaid(state, plate).isEmpty()) {
                after = 1;
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("enterRecordStatus", enter);
        out.put("afterRecordStatus", after);
        out.put("walletStatus", state.balance(user).compareTo(BigDecimal.ZERO) > 0 ? 1 : 0);
        out.put("isHaveApplying", state.rowsOf("logoffApplies", userId).isEmpty() ? 1 : 0);
        return out;
    }

    // 3x5 digit glyphs, one string of 15 cells (row by row) each
    private static final String[] GLYPHS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** A PNG picture of the code (digits drawn from the glyphs, with noise), base64 without a data-URI prefix. */
    static String captchaImage(String code) {
        int scale = 4;
        int width = 20 + code.length() * 16;
        int height = 30;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, RANDOM.nextInt(12) == 0 ? 0xB0B0B0 : 0xF2F2F2);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            String glyph = GLYPHS[code.charAt(i) - '0'];
            int left = 10 + i * 16;
            int top = 5 + RANDOM.nextInt(3) - 1;
            int color = 0x1F3A93 + RANDOM.nextInt(0x60) * 0x10000;
            for (int cell = 0; cell < 15; cell++) {
                if (glyph.charAt(cell) == '1') {
                    for (int dx = 0; dx < scale; dx++) {
                        for (int dy = 0; dy < scale; dy++) {
                            image.setRGB(left + (cell % 3) * scale + dx, top + (cell / 3) * scale + dy, color);
                        }
                    }
                }
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
