/*
 * Handles map requests from the web page: starting navigation to a destination, and reporting the
 * last saved location. getLocation reads the saved "lat" and "lng" preferences instead of asking a
 * location provider.
 */
package com.lanlatro.epark.pub.jingzhou.H5;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.app.MyApplication;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.utils.map.NavigationUtil;

public class JSAPI_Map {

    //WEBH5调导航
    @JavascriptInterface
    public void mapListNavi(Object msg) {


        // msg must be a JSON object with dlat, dlon and dname, and it is parsed again for each
        // field.
        double dlat = JSON.parseObject(msg.toString()).getDouble("dlat");
        double dlon = JSON.parseObject(msg.toString()).getDouble("dlon");
        String dname = JSON.parseObject(msg.toString()).getString("dname");

        NavigationUtil.openNavigation(MyApplication.getInstance(), dname, dlat, dlon);
    }


    @JavascriptInterface
    public void getLocation(Object msg, CompletionHandler handler) {

        // The fallback coordinates apply only when no value is saved; both values go back to the
        // page as strings.
        String lat = SPUtils.getParam(MyApplication.getInstance(), "lat", "30.336282").toString();
        String lng = SPUtils.getParam(MyApplication.getInstance(), "lng", "112.24143").toString();
        JSONObject object = new JSONObject();
        object.put("code", 9999);
        JSONObject dataObject = new JSONObject();
        dataObject.put("latitude", lat);
        dataObject.put("longitude", lng);
        // data holds the coordinates as a JSON string nested in the response, not as an object;
        // code is 9999, the same value the pay bridge reports for 支付成功.
        object.put("data", dataObject.toJSONString());

        handler.complete(object);


    }

    @JavascriptInterface
    public void getSearchBackLocation(Object msg) {

    }


}
