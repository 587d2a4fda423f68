package com.lanlatro.epark.pub.jingzhou.cars;

import static com.lanlatro.epark.pub.jingzhou.TestSupport.click;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.bean.Car;
import com.lanlatro.epark.pub.jingzhou.server.Backend;


/** What the cars / profile / account tests share. */
final class CarTestSupport {

    private CarTestSupport() {
    }

    /** Types on the plate keyboard shown in the page's keyboard_view_rl, key by key. */
    static void typeOnPlateKeyboard(Activity activity, String... keys) {
        for (String key : keys) {
            Button button = find(activity.findViewById(R.id.keyboard_view_rl), key);
            if (button == null) {
                throw new AssertionError("no key " + key);
            }
            click(button);
        }
    }

    private static Button find(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = find(((ViewGroup) view).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** A car the user bound earlier, as the server keeps it; returns it as the app's bean. */
    static Car boundCar(Backend backend, JSONObject user, String plate) {
        JSONObject row = new JSONObject(true);
        row.put("vehicleId", backend.state.newId());
        row.put("userId", user.getString("userId"));
        row.put("plate", plate);
        row.put("plateColor", "2");
        row.put("plateColorStr", "蓝牌");
        row.put("status", "3");
        row.put("statusStr", "未认证");
        row.put("list", new JSONArray());
        backend.state.table("cars").add(row);
        Car car = new Car(plate);
        car.setVehicleId(row.getString("vehicleId"));
        car.setPlateColor("2");
        car.setStatus("3");
        return car;
    }

    /** The code of a table's latest row with field = value (captchas by key, SMS by mobile). */
    static String latestCode(Backend backend, String table, String field, String value) {
        String code = null;
        for (Object o : backend.state.table(table)) {
            JSONObject row = (JSONObject) o;
            if (value == null || value.equals(row.getString(field))) {
                code = row.getString("code");
            }
        }
        return code;
    }
}
