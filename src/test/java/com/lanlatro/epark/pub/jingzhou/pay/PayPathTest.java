package com.lanlatro.epark.pub.jingzhou.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.AlipayMiniProgramCallbackActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyWalletRechargeActivity;
import com.lanlatro.epark.pub.jingzhou.activity.RechargeResultActivity;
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
import org.robolectric.shadows.ShadowToast;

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
        Order order = new Order();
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

    @Test
    public void alipayEndsAtTheFailureResultWhenTheUserComesBack() {
        MyWalletRechargeActivity activity = Robolectric.buildActivity(MyWalletRechargeActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridView);
        TestSupport.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_ll).performClick();
        ((RadioButton) activity.findViewById(R.id.alipay)).setChecked(true);
        activity.findViewById(R.id.confirm).performClick();
        TestSupport.waitUntil(() -> !backend.state.table("payments").isEmpty()
                && UnifyPayPlugin.getInstance(activity).getLastRequest() != null
                && UnifyPayPlugin.getInstance(activity).getLastRequest().payData.contains(
                        backend.state.table("payments").getJSONObject(0).getString("orderId")));
        UnifyPayRequest request = UnifyPayPlugin.getInstance(activity).getLastRequest();
        assertEquals("04", request.payChannel);
        assertEquals(5000, JSON.parseObject(request.payData).getIntValue("totalAmount"));

        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("jzpay://alipay?errCode=1000&errStr=cancel"));
        back.setClass(activity, AlipayMiniProgramCallbackActivity.class);
        Robolectric.buildActivity(AlipayMiniProgramCallbackActivity.class, back).setup();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(RechargeResultActivity.class.getName(), result.getComponent().getClassName());
        assertFalse(result.getBooleanExtra("is_success", true));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", user.getString("balance"));
    }
}
