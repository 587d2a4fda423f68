// Replacement for the parking backend: parks and charging stations near a position, park details.
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

class MapArea implements Backend.Area {

    private Backend backend;

    @Override
    public void register(Backend backend) {
        this.backend = backend;
        backend.on("map_parkNear", this::parkNear);
        backend.on("getQrzhuang", this::stationsNear);
        backend.on("parkDetail", this::parkDetail);
        backend.onUser("getParkArea", this::parkArea);
        backend.onUser("getParkSpace", this::parkSpace);
        backend.onUser("getTimePrice", this::timePrice);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371008.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    static JSONObject park(State state, String parkId) {
        for (Object o : state.seed("parks")) {
            if (((JSONObject) o).getString("parkId").equals(parkId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Free spaces: the park's spaces less the cars parked in it now (table parkedCars). */
    static int remain(State state, JSONObject park) {
        int parked = 0;
        for (Object o : state.table("parkedCars")) {
            if (park.getString("parkId").equals(((JSONObject) o).getString("parkId"))) {
                parked++;
            }
        }
        return Math.max(0, park.getIntValue("plateNum") - parked);
    }

    /** Free guns of a kind: the station's guns less the sessions charging now on its piles of that kind (ChargeArea). */
    static int free(State state, JSONObject station, String chargeType, String total) {
        int charging = 0;
        for (Object o : state.table("chargeOrders")) {
            JSONObject row = (JSONObject) o;
            JSONObject pile = ChargeArea.pileBy(state, "chargeId", row.getString("chargeId"));
            if ("0".equals(row.getString("status")) && pile != null && chargeType.equals(pile.getString("chargeType"))
                    && station.getString("stationId").equals(pile.getString("stationId"))) {
                charging++;
            }
        }
        return Math.max(0, station.getIntValue(total) - charging);
    }

    private Object parkNear(Call call) {
        double lat = Double.parseDouble(call.param("latitude"));
        double lng = Double.parseDouble(call.param("longitude"));
        String max = call.param("queryDistance") != null ? call.param("queryDistance") : call.param("distance");
        double radius = max == null ? Double.MAX_VALUE : Double.parseDouble(max);
        JSONArray rows = new JSONArray();
        for (Object o : backend.state.seed("parks")) {
            JSONObject p = (JSONObject) o;
            double d = distance(lat, lng, p.getDoubleValue("latitude"), p.getDoubleValue("longitude"));
            if (d > radius) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            item.put("parkId", p.getString("parkId"));
            item.put("parkName", p.getString("parkName"));
            item.put("location", p.getString("address"));
            item.put("latitude", p.getString("latitude"));
            item.put("longitude", p.getString("longitude"));
            item.put("baseParkType", p.getIntValue("baseParkType"));
            item.put("baseParkModel", p.getString("baseParkModel"));
            JSONArray facilities = p.getJSONArray("supportingFacilities");
            item.put("supportingFacilities", facilities == null ? null : facilities.toJSONString());
            item.put("remainNum", remain(backend.state, p));
            item.put("plateNum", p.getIntValue("plateNum"));
            item.put("distance", round1(d));
            rows.add(item);
        }
        if ("01".equals(call.param("sortType"))) {
            rows.sort(Comparator.comparingInt((Object o) -> ((JSONObject) o).getIntValue("remainNum")).reversed()
                    .thenComparingDouble(o -> ((JSONObject) o).getDoubleValue("distance")));
        } else {
            rows.sort(Comparator.comparingDouble(o -> ((JSONObject) o).getDoubleValue("distance")));
        }
        return Backend.ok(rows);
    }

    private Object stationsNear(Call call) {
        double lat = Double.parseDouble(call.param("lat"));
        double lng = Double.parseDouble(call.param("lon"));
        JSONArray rows = new JSONArray();
        for (Object o : backend.state.seed("stations")) {
            JSONObject item = (JSONObject) JSON.parse(((JSONObject) o).toJSONString());
            item.put("straightIdle", free(backend.state, item, "快充", "straightTotal"));
            item.put("exchangeIdle", free(backend.state, item, "慢充", "exchangeTotal"));
            item.put("distance", round1(distance(lat, lng, item.getDoubleValue("lat"), item.getDoubleValue("lon"))));
            rows.add(item);
        }
        String sort = call.param("sortType");
        if ("02".equals(sort)) {
            rows.sort(Comparator.comparingInt((Object o) -> idle((JSONObject) o)).reversed());
        } else if ("03".equals(sort)) {
            rows.sort(Comparator.comparingDouble(o -> price((JSONObject) o)));
        } else {
            rows.sort(Comparator.comparingDouble(o -> ((JSONObject) o).getDoubleValue("distance")));
        }
        JSONObject out = new JSONObject(true);
        out.put("code", "200");
        out.put("msg", "操作成功");
        out.put("success", true);
        out.put("count", rows.size());
        out.put("data", rows);
        return out;
    }

    private static int idle(JSONObject s) {
        return s.getIntValue("straightIdle") + s.getIntValue("exchangeIdle");
    }

    private static double price(JSONObject s) {
        return s.getDoubleValue("fastPrice") > 0 ? s.getDoubleValue("fastPrice") : s.getDoubleValue("slowPrice");
    }

    private Object parkDetail(Call call) {
        JSONObject p = park(backend.state, call.param("parkId"));
        if (p == null) {
            return Backend.fail(500, "车场不存在");
        }
        double lat = Double.parseDouble(call.param("originLatitude"));
        double lng = Double.parseDouble(call.param("originLongitude"));
        JSONObject out = new JSONObject(true);
        for (String k : new String[]{"parkId", "parkName", "address", "images", "hide", "billingRules", "hasChargeStation",
                "chargeNum", "chargeNumTotal", "latitude", "longitude"}) {
            out.put(k, p.get(k));
        }
        out.put("remain", remain(backend.state, p));
        out.put("distance", round1(distance(lat, lng, p.getDoubleValue("latitude"), p.getDoubleValue("longitude"))));
        return Backend.ok(out);
    }

    /** The park a card package belongs to (packages: table or seed rows with packageId and parkId). */
    private JSONObject parkOfPackage(String packageId) {
        JSONObject pkg = backend.state.find("packages", "packageId", packageId);
        if (pkg == null) {
            for (Object o : backend.state.seed("packages")) {
                if (((JSONObject) o).getString("packageId").equals(packageId)) {
                    pkg = (JSONObject) o;
                }
            }
        }
        return pkg == null ? null : park(backend.state, pkg.getString("parkId"));
    }

    private Object parkArea(Call call) {
        JSONObject p = parkOfPackage(call.param("packageId"));
        return Backend.ok(p == null ? new JSONArray() : p.getJSONArray("areas"));
    }

    /** Spaces of the package's park that match the search text, each with the number of cards held on it. */
    private Object parkSpace(Call call) {
        JSONObject p = parkOfPackage(call.param("packageId"));
        JSONArray rows = new JSONArray();
        String name = call.param("name") == null ? "" : call.param("name");
        if (p != null) {
            for (Object o : p.getJSONArray("spaces")) {
                JSONObject s = (JSONObject) o;
                if (s.getString("parkSpaceCode").contains(name) || s.getString("areaName").contains(name)) {
                    JSONObject row = (JSONObject) JSON.parse(s.toJSONString());
                    int held = 0;
                    for (Object c : backend.state.table("cards")) {
                        String spaceIds = ((JSONObject) c).getString("spaceIds");
                        if (spaceIds != null && spaceIds.contains(s.getString("parkSpaceId"))) {
                            held++;
                        }
                    }
                    row.put("number", held);
                    rows.add(row);
                }
            }
        }
        return Backend.ok(Backend.page(rows, call));
    }

    /** Price of period months at the package's price per packagePeriod months, and the last day it covers. */
    private Object timePrice(Call call) {
        int packagePeriod = call.intParam("packagePeriod", 1);
        int period = call.intParam("period", packagePeriod);
        int spaceCount = call.intParam("spaceCount", 1);
        BigDecimal price = new BigDecimal(call.param("packagePrice"))
                .multiply(BigDecimal.valueOf(period)).multiply(BigDecimal.valueOf(spaceCount))
                .divide(BigDecimal.valueOf(packagePeriod), 2, BigDecimal.ROUND_HALF_UP);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(call.param("startDate") == null ? new Date() : format.parse(call.param("startDate")));
        } catch (ParseException e) {
            return Backend.fail(500, "开始日期格式错误");
        }
        calendar.add(Calendar.MONTH, period);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        JSONObject out = new JSONObject(true);
        out.put("price", price.doubleValue());
        out.put("endDate", format.format(calendar.getTime()));
        return Backend.ok(out);
    }
}
