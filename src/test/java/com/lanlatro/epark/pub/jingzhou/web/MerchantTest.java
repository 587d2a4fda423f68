/*
 * Walks through the merchant features: the More services menu, the mall sign-in, buying parking
 * coupons through the service, park, coupon and pay screens, and giving a bought coupon to another
 * user. setUp makes the logged-in user a merchant with a 50.00 balance and clears the static
 * MoreServiceActivity.merchantId, which would otherwise carry over between tests. Screens are
 * chained with next, which builds each activity from the intent that the screen before it started.
 * Results are checked both on screen and in backend tables such as merchantPurchases.
 */
package com.lanlatro.epark.pub.jingzhou.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.BusinessParkActivity;
import com.lanlatro.epark.pub.jingzhou.activity.BusinessServiceActivity;
import com.lanlatro.epark.pub.jingzhou.activity.BuyCouponActivity;
import com.lanlatro.epark.pub.jingzhou.activity.BuyCouponRecordActivity;
import com.lanlatro.epark.pub.jingzhou.activity.CouponPayActivity;
import com.lanlatro.epark.pub.jingzhou.activity.CouponTypeActivity;
import com.lanlatro.epark.pub.jingzhou.activity.LoginActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MainActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MoreServiceActivity;
import com.lanlatro.epark.pub.jingzhou.activity.SendCouponActivity;
import com.lanlatro.epark.pub.jingzhou.activity.WebViewActivity;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** More services, the mall, a merchant buying and giving parking coupons. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {
    private Backend backend;
    /**
     * Backend row of the logged-in user; a purchase lowers its balance in place, so the tests read
     * the balance from here.
     */
    private JSONObject merchant;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // merchantId is static and is filled by More services, so it is cleared before login.
        MoreServiceActivity.merchantId = null;
        merchant = TestSupport.login(backend, "13900000031");
        merchant.put("isMerchant", true);
        merchant.put("balance", "50.00");
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "account", "13900000031");
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "zhengqi", "01");
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "shanghu", "01");
    }

    /**
     * Takes the intent the screen just started, checks its target class and builds that activity
     * from it with setup. It throws a NullPointerException if nothing was started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Waits until the menu has items, merchantId is set and rows are laid out, because tap
     * searches only the children that exist as views.
     */
    private static MoreServiceActivity moreServices() {
        MoreServiceActivity activity = Robolectric.buildActivity(MoreServiceActivity.class).setup().get();
        RecyclerView menu = activity.findViewById(R.id.xrecyclerView);
        TestSupport.waitUntil(() -> menu.getAdapter().getItemCount() > 0 && MoreServiceActivity.merchantId != null
                && menu.getChildCount() > 0);
        return activity;
    }

    /**
     * Matches the title text of laid-out rows only; a tile that is absent or not laid out ends in
     * an AssertionError that names it.
     */
    private static void tap(MoreServiceActivity activity, String title) {
        RecyclerView menu = activity.findViewById(R.id.xrecyclerView);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (title.equals(((TextView) menu.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                menu.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    @Test
    public void moreServicesListsTheServersItemsAndOpensOne() {
        MoreServiceActivity activity = moreServices();
        RecyclerView menu = activity.findViewById(R.id.xrecyclerView);
        // Five tiles come from the backend, and merchantId is set to the logged-in user's id.
        assertEquals(5, menu.getAdapter().getItemCount());
        assertEquals(merchant.getString("userId"), MoreServiceActivity.merchantId);
        tap(activity, "停车缴费");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("停车缴费", intent.getStringExtra("title"));
        // A tile opens WebViewActivity with its title and with its url followed by the current
        // access token.
        assertEquals("https://portal.example/app-h5/#/pagesA/parkPay/index?authToken=" + SPUtils.getString(activity, "accesstoken"),
                intent.getStringExtra("url"));
        tap(activity, "商家优惠");
        // The merchant tile carries the merchant's own token instead of the access token.
        assertEquals("https://portal.example/merchant/index?authToken=" + merchant.getString("merchantToken"),
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void loggedOutTapOpensLogin() {
        MoreServiceActivity activity = moreServices();
        // A blank access token counts as logged out, so tapping a tile opens LoginActivity.
        SPUtils.setParam(activity, "accesstoken", "");
        tap(activity, "使用帮助");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mallSignsInAndOpensTheShop() {
        MoreServiceActivity activity = moreServices();
        String mall = System.getProperty("jingzhou.mall");
        // Pointing the mall property at a closed local port makes the first sign-in fail; the old
        // value is restored in finally before the second try.
        System.setProperty("jingzhou.mall", "http://127.0.0.1:1/");   // the mall cannot be reached
        try {
            tap(activity, "商城");
            TestSupport.waitUntil(() -> "网络错误，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            // After the network error toast, the loading dialog must already be closed.
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("jingzhou.mall", mall);
        }
        tap(activity, "商城");
        // The second tap reaches the mall, which registers one mall user, and that user's uid is
        // then expected in the shop url.
        TestSupport.waitUntil(() -> backend.state.table("mallUsers").size() == 1);
        String uid = backend.state.table("mallUsers").getJSONObject(0).getString("uid");
        Intent intent = null;
        // Polls for up to 5000 ms for the shop's started activity, calling waitUntil with an
        // always-true condition between checks.
        for (long end = System.currentTimeMillis() + 5000; intent == null && System.currentTimeMillis() < end; ) {
            TestSupport.waitUntil(() -> true);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("https://mall.example/jztcuser?uid=" + uid, intent.getStringExtra("url"));
        // The shop page is opened with the toolbar flag set to false.
        assertTrue(!intent.getBooleanExtra(WebViewActivity.IS_SHOW_TOOLBAR, true));
    }

    @Test
    public void merchantBuysCouponsAndSeesTheRecord() {
        // from My > 商家服务, after another merchant used 更多服务 on this phone
        MoreServiceActivity.merchantId = backend.state.userByMobile("13900000033").getString("userId");
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "first_open", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main, R.id.main_my);
        // The merchant menu row is looked for only once the nickname shows that the user data has
        // arrived.
        TestSupport.waitUntil(() -> merchant.getString("nickName").equals(TestSupport.text(main, R.id.my_nickname))
                && TestSupport.myMenuRow(main, "商家服务") != null);
        TestSupport.click(TestSupport.myMenuRow(main, "商家服务"));
        BusinessServiceActivity service = next(main, BusinessServiceActivity.class);
        service.findViewById(R.id.buy_coupon).performClick();
        CouponTypeActivity type = next(service, CouponTypeActivity.class);
        type.findViewById(R.id.park_coupon).performClick();
        BusinessParkActivity parks = next(type, BusinessParkActivity.class);
        ListView parkList = parks.findViewById(R.id.listView);
        // Two parks, and then two coupon types, must be listed before any row is tapped.
        TestSupport.waitUntil(() -> parkList.getAdapter().getCount() == 2);
        parkList.getAdapter().getView(0, null, parkList).findViewById(R.id.item_ll).performClick();
        BuyCouponActivity buy = next(parks, BuyCouponActivity.class);
        ListView coupons = buy.findViewById(R.id.listView);
        TestSupport.waitUntil(() -> coupons.getAdapter().getCount() == 2);
        ((EditText) buy.findViewById(R.id.num)).setText("");
        TestSupport.click(buy, R.id.minus);
        TestSupport.click(buy, R.id.add);
        TestSupport.click(buy, R.id.add);
        assertEquals("2", TestSupport.text(buy, R.id.num));
        coupons.getAdapter().getView(0, null, coupons).findViewById(R.id.item_ll).performClick();
        // Two coupons at 3.00 each give the ¥6.00 total.
        assertEquals("¥6.00元", ((TextView) buy.findViewById(R.id.total)).getText().toString());
        buy.findViewById(R.id.buy).performClick();
        CouponPayActivity pay = next(buy, CouponPayActivity.class);
        pay.findViewById(R.id.pay).performClick();
        TestSupport.waitUntil(pay::isFinishing);
        // Payment ends with RESULT_OK and takes 6.00 from the 50.00 balance, which leaves 44.00.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("44.00", merchant.getString("balance"));
        JSONObject purchase = backend.state.table("merchantPurchases").getJSONObject(0);
        assertEquals(2, purchase.getIntValue("number"));
        // Stored prices are in cents: 2 × 3.00 gives 600.
        assertEquals(600, purchase.getIntValue("totalPrice"));
        for (int i = 0; i < 11; i++) {   // 12 purchases: the records ask for no page and have no load-more
            backend.state.table("merchantPurchases").add(purchase.clone());
        }

        BuyCouponRecordActivity records = Robolectric.buildActivity(BuyCouponRecordActivity.class).setup().get();
        ListView list = records.findViewById(R.id.listView);
        // All 12 rows, the original plus 11 clones, must arrive in a single load.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 12);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("荆州万达广场停车场", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // Each row shows the unit price times the count, and the total 3.00 × 2 = 6.00.
        assertEquals("3.00元x2张", ((TextView) row.findViewById(R.id.info)).getText().toString());
        assertEquals("6.00元", ((TextView) row.findViewById(R.id.amount)).getText().toString());
    }

    @Test
    public void buyingZeroCouponsIsRefused() {
        moreServices();
        // Opens the pay screen directly with a count of 0, after moreServices has filled
        // merchantId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponPayActivity.class);
        intent.putExtra("park_id", "P1001");
        intent.putExtra("coupon_id", "MC101");
        intent.putExtra("number", "0");
        intent.putExtra("pay_amount", "0");
        CouponPayActivity pay = Robolectric.buildActivity(CouponPayActivity.class, intent).setup().get();
        pay.findViewById(R.id.pay).performClick();
        TestSupport.waitUntil(() -> "购买数量须为1~99张".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.isFinishing());
        // The purchase is refused before anything is stored, so there is no purchase row and the
        // balance stays at 50.00.
        assertEquals(0, backend.state.table("merchantPurchases").size());
        assertEquals("50.00", merchant.getString("balance"));
    }

    @Test
    public void merchantGivesACouponAndTheCustomerHasIt() {
        moreServices();
        // A purchase owned by this merchant with one coupon left and a value of 500 cents.
        JSONObject purchase = new JSONObject();
        purchase.put("purchaseId", "PU1");
        purchase.put("merchantId", merchant.getString("userId"));
        purchase.put("couponId", "MC102");
        purchase.put("couponName", "停车5元券");
        purchase.put("couponType", 2);
        purchase.put("value", 500);
        purchase.put("parkId", "P1001");
        purchase.put("parkName", "荆州万达广场停车场");
        purchase.put("startTime", "2024-01-01");
        purchase.put("endTime", "2030-12-31");
        purchase.put("left", 1);
        backend.state.table("merchantPurchases").add(purchase);
        JSONObject customer = backend.state.userByMobile("13900000032");

        SendCouponActivity send = Robolectric.buildActivity(SendCouponActivity.class).setup().get();
        ListView list = send.findViewById(R.id.listView);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.send).performClick();
        // Sending with an empty mobile field is refused with a prompt for the customer's number.
        assertEquals("请输入客户手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.mobile)).setText("13900000032");
        list.getAdapter().getView(0, null, list).findViewById(R.id.send).performClick();
        // The list empties once the only coupon left has been given.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        JSONArray coupons = backend.state.rowsOf("coupons", customer.getString("userId"));
        assertEquals(1, coupons.size());
        assertEquals("停车5元券", coupons.getJSONObject(0).getString("couponName"));
        // The coupon appears among the customer's coupons, with the value 500 copied to
        // couponValue.
        assertEquals(500, coupons.getJSONObject(0).getIntValue("couponValue"));
        // The ternary turns a non-empty coupon list for the merchant into a non-null value, so the
        // assertion passes only when the merchant holds no coupons.
        assertNull(backend.state.rowsOf("coupons", merchant.getString("userId")).isEmpty() ? null : "merchant kept one");
    }
}
