// Replacement for the parking backend: feedback and replies.
// Categories are seed data ("feedbackLabels"); feedback is table "feedback": {userAdviseId, userId, labelId, label,
// content, name, mobile, parkName / spaceCode / chargeCode (the place the category asks for), plate, urlList,
// createTime, status 0 unanswered / 1 answered, echoContent (the reply customer service writes into the state)}.
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;


class FeedbackArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
        State state = backend.state;
        backend.on("getLabel", call -> Backend.ok(state.seed("feedbackLabels")));

        backend.onUser("feedbackCreate", call -> {
            JSONObject label = null;
            for (Object o : state.seed("feedbackLabels")) {
                if (((JSONObject) o).getString("labelId").equals(call.param("labelId"))) {
                    label = (JSONObject) o;
                }
            }
            if (label == null) {
                return Backend.fail(500, "请选择反馈类型");
            }
            String content = call.param("content") == null ? "" : call.param("content").trim();
            if (content.isEmpty()) {
                return Backend.fail(500, "请描述您的问题");
            }
            if (content.length() > 300) {
                return Backend.fail(500, "问题描述不能超过300字");
            }
            JSONArray urls = call.jsonArrayParam("urlList");
            if (urls.size() > 9) {
                return Backend.fail(500, "最多上传9张图片");
            }
            String place = call.param("parkName") == null ? "" : call.param("parkName").trim();
            String name = label.getString("label");
            JSONObject row = new JSONObject(true);
            row.put("userAdviseId", state.newId());
            row.put("userId", call.userId());
            row.put("labelId", label.getIntValue("labelId"));
            row.put("label", name);
            row.put("content", content);
            row.put("name", call.param("name") == null ? "" : call.param("name"));
            row.put("mobile", call.param("mobile") == null ? "" : call.param("mobile"));
            row.put("parkName", "停车场".equals(name) ? place : "");
            row.put("spaceCode", "路边停车".equals(name) ? place : "");
            row.put("chargeCode", "充电桩".equals(name) ? place : "");
            row.put("plate", call.param("plate") == null ? "" : call.param("plate"));
            row.put("urlList", urls);
            row.put("createTime", State.now());
            row.put("status", 0);
            row.put("echoContent", "");
            state.table("feedback").add(row);
            return Backend.ok(null);
        });

        backend.onUser("feedbackRecord", call -> {
            JSONArray rows = state.rowsOf("feedback", call.userId());
            JSONArray out = new JSONArray();
            for (int i = rows.size() - 1; i >= 0; i--) {
                JSONObject row = rows.getJSONObject(i);
                JSONObject v = new JSONObject(true);
                v.put("userAdviseId", row.getString("userAdviseId"));
                v.put("adviseLabel", row.getString("label"));
                v.put("createTime", row.getString("createTime"));
                v.put("status", row.getIntValue("status"));
                out.add(v);
            }
            return Backend.ok(Backend.page(out, call));
        });

        backend.onUser("feedbackDetail", call -> {
            JSONObject row = state.find("feedback", "userAdviseId", call.param("userAdviseId"));
            if (row == null || !call.userId().equals(row.getString("userId"))) {
                return Backend.fail(500, "反馈不存在");
            }
            JSONObject v = (JSONObject) row.clone();
            v.remove("userId");
            return Backend.ok(v);
        });
    }
}
