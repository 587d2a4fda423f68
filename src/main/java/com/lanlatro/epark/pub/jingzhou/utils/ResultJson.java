/*
 * Builds the code/msg/data object returned to the H5 page from one code and one string.
 */
package com.lanlatro.epark.pub.jingzhou.utils;

import com.alibaba.fastjson.JSONObject;

/**
 * 返回给 H5 的结果：{"code": "9999"/"9998", "msg": ..., "data": ...}
 */
public class ResultJson {
    public static final String SUCCESS_CODE = "9999";
    public static final String FAIL_CODE = "9998";

    private String code;
    private String data;

    public ResultJson(String code, String data) {
        this.code = code;
        this.data = data;
    }

    public JSONObject getJsonObj() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("msg", data);
        // The same string fills both msg and data.
        jsonObject.put("data", data);
        return jsonObject;
    }
}
