/*
 * Tests coupon redemption end to end against the test backend. The user opens the exchange screen
 * from the coupon list, types a code and presses exchange. setUp builds a backend and logs in one
 * phone number. Each test then checks toasts, the exchange activity's result, the backend's
 * coupons table, and the lists that appear when the screens are opened again.
 */
package com.lanlatro.epark.pub.jingzhou.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.CouponExchangeActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyCouponActivity;
import com.lanlatro.epark.pub.jingzhou.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Redeem a coupon code, see it under 可使用, the exchange record, the checked mistakes. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        TestSupport.login(backend, "13900000002");
    }

    /** Lets ButterKnife's click debouncer re-enable clicks before the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the inner view_button of the bottom bar's first child and checks that the started
     * intent targets CouponExchangeActivity. It then builds that activity from the same intent, so
     * the screen receives whatever extras the coupon list passed.
     */
    private CouponExchangeActivity openExchange() {
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        ViewGroup bottom = coupons.findViewById(R.id.view_button);
        bottom.getChildAt(0).findViewById(R.id.view_button).performClick();
        Intent next = shadowOf(coupons).getNextStartedActivity();
        assertEquals(CouponExchangeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CouponExchangeActivity.class, next).setup().get();
    }

    private static void redeem(CouponExchangeActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.exchange_code)).setText(code);
        // Runs any main-looper work caused by the text change before the exchange click reads the
        // field.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.exchange).performClick();
    }

    @Test
    public void redeemedCouponShowsUnderAvailable() {
        CouponExchangeActivity exchange = openExchange();
        redeem(exchange, "JZ202400001");
        // Success ends the screen with RESULT_OK; waiting on isFinishing covers the asynchronous
        // server reply.
        TestSupport.waitUntil(exchange::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(exchange).getResultCode());
        assertEquals(1, backend.state.table("coupons").size());

        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        ListView list = coupons.findViewById(R.id.couponlistview);
        // The adapter count includes header and footer views, so the list holds data only once the
        // count exceeds both. The first data row is at index getHeaderViewsCount().
        TestSupport.waitUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        TextView name = list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.tv_coupon_name);
        assertEquals("停车5元优惠券", name.getText().toString());

        // Opening the exchange screen again loads its record list, which must hold only the one
        // code just redeemed.
        CouponExchangeActivity again = openExchange();
        ListView records = again.findViewById(R.id.exchange_record_list);
        TestSupport.waitUntil(() -> records.getAdapter().getCount() == 1);
        TextView code = records.getAdapter().getView(0, null, records).findViewById(R.id.receive_code);
        assertEquals("兑换码：JZ202400001", code.getText().toString());
    }

    @Test
    public void emptyUnknownAndUsedCodesAreRefused() {
        CouponExchangeActivity exchange = openExchange();
        // A whitespace-only code is refused without any wait, so the toast is checked straight
        // after the click.
        redeem(exchange, " ");
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        redeem(exchange, "JZ999999999");
        TestSupport.waitUntil(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The first redemption succeeds and closes the screen; the second screen then offers the
        // same code again.
        redeem(exchange, "JZ202400002");
        TestSupport.waitUntil(exchange::isFinishing);
        CouponExchangeActivity again = openExchange();
        redeem(again, "JZ202400002");
        TestSupport.waitUntil(() -> "兑换码已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempts added no coupon, and the screen stays open for another try.
        assertEquals(1, backend.state.table("coupons").size());
        assertTrue(!again.isFinishing());
    }
}
