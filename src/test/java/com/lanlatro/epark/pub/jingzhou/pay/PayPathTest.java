package com.lanlatro.epark.pub.jingzhou.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.SelectCouponActivity;
import com.lanlatro.epark.pub.jingzhou.bean.Coupon;
import com.lanlatro.epark.pub.jingzhou.bean.Order;
import com.lanlatro.epark.pub.jingzhou.server.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 5: the shared pay path (coupon choice, the Alipay channel through ChinaUMS). */
@RunWith(RobolectricTestRunner.class)
public class PayPathTest {
    private Backend backend;
    private JSONObject user;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        user = TestSupport.login(backend, "13900000003");
    }

    private void giveCoupon(String id, String cardType, String end) {
        JSONObject coupon = JSON.parseObject("{\"couponName\":\"停车5元优惠券\",\"couponType\":2,\"couponValue\":500,"
                + "\"useStatus\":0,\"platformCouponType\":1,\"usableStartTime\":\"2020-01-01 00:00:00\"}");
        coupon.put("couponRecordId", id);
        coupon.put("userId", user.getString("userId"));
        coupon.put("cardType", cardType);
        coupon.put("usableEndTime", end);
        backend.state.table("coupons").add(coupon);
    }

    @Test
    public void pickedCouponComesBackToThePayingScreen() {
        giveCoupon("C-1", "01", "2099-12-31 23:59:59");
        giveCoupon("C-2", "03", "2099-12-31 23:59:59");
        giveCoupon("C-3", "01", "2020-12-31 23:59:59");
        Order order = new Order("P1");
        order.setTotalAmount(1500);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCouponActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("order", order);
        SelectCouponActivity activity = Robolectric.buildActivity(SelectCouponActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.coupon_list);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("C-1", result.getStringExtra("select_coupon_id"));
        assertEquals(500, ((Coupon) result.getSerializableExtra("select_coupon")).getCouponValue());
        assertTrue(activity.isFinishing());
    }

}
