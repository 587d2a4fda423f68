/*
 * Robolectric tests of monthly parking cards: applying on CardDealActivity, renewing, re-applying
 * an expired card, the records list and its payment detail, and the refusals for a missing plate
 * or a plate that already holds a card. setUp gives the user a balance of 1000.00, the name and
 * account preferences, and one verified car, PLATE. Each screen is opened from the intent the
 * previous screen started, and choose drives the pickers. Payment goes through the PayDialog,
 * either from the wallet or through the alipay choice, and the backend's cards and payments tables
 * and the balance then show the result. buy creates a card straight through the server API when a
 * test needs one in advance.
 */
package com.lanlatro.epark.pub.jingzhou.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.waitUntil;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.click;
import static com.lanlatro.epark.pub.jingzhou.charge.ChargingTest.list;
import static com.lanlatro.epark.pub.jingzhou.charge.ChargingTest.open;
import static com.lanlatro.epark.pub.jingzhou.charge.ChargingTest.right;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.CardDealActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyCardActivity;
import com.lanlatro.epark.pub.jingzhou.activity.PayResultActivity;
import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.dialog.PayDialog;
import com.lanlatro.epark.pub.jingzhou.fragment.CardExpiredFragment;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.server.PayArea;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    private static final String PLATE = "鄂D12345";
    private Backend backend;
    private JSONObject user;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        user = TestSupport.login(backend, "13900000021");
        // The later balances follow from this: 700.00 after one 300 card, and 100.00 after a 300
        // card plus a 600 renewal.
        user.put("balance", "1000.00");
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "nickname", "张三");
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "account", "13900000021");
        // This car row is what the plate picker offers, since choose finds PLATE there; status "1"
        // goes with its 已认证 label.
        backend.state.table("cars").add(new JSONObject().fluentPut("vehicleId", "V1").fluentPut("userId", user.getString("userId"))
                .fluentPut("plate", PLATE).fluentPut("plateColorStr", "蓝牌").fluentPut("status", "1").fluentPut("statusStr", "已认证"));
    }

    @Test
    public void applyPayFromWalletAndSeeItValid() {
        MyCardActivity myCard = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        click(myCard, R.id.card_deal);
        CardDealActivity deal = (CardDealActivity) open(shadowOf(myCard).getNextStartedActivity());
        // The park lot picker needs confirm_select after a row is tapped, while the card package
        // picker closes on the tap itself, hence 0.
        choose(deal, R.id.select_park_lot, "荆州万达广场停车场", R.id.confirm_select);
        choose(deal, R.id.card_pack, "万达全天月卡", 0);
        String end = monthsLater(1);
        // The valid date is filled in after the package loads, so the test waits for it to end on
        // monthsLater(1), one month less a day from today.
        waitUntil(() -> right(deal, R.id.valid_date).endsWith(end));
        assertEquals("¥300.0元", text(deal, R.id.amount));
        choose(deal, R.id.car_plate, PLATE, R.id.confirm_select);
        assertEquals(PLATE, right(deal, R.id.car_plate));

        payFromWallet(deal);
        assertEquals(end, cards().getJSONObject(0).getString("endDate"));
        // One month of this package costs 300.0, so the wallet drops from 1000.00 to 700.00.
        assertEquals("700.00", user.getString("balance"));

        // A new MyCardActivity is made visible so its list lays out child rows for row to read.
        MyCardActivity again = Robolectric.buildActivity(MyCardActivity.class).setup().visible().get();
        waitUntil(() -> row(list(again), R.id.valid_date) != null);
        // The card runs from today to the end date worked out before paying.
        assertEquals(today() + "~" + end, row(list(again), R.id.valid_date));
        assertEquals(PLATE, row(list(again), R.id.plate));
        assertEquals("有效", row(list(again), R.id.status));
    }

    @Test
    public void renewForTwoMoreMonths() {
        String cardId = buy("K3001");
        MyCardActivity myCard = Robolectric.buildActivity(MyCardActivity.class).setup().visible().get();
        waitUntil(() -> "续卡".equals(row(list(myCard), R.id.card_renew)));
        // The renew button sits in the first item row after any list headers.
        click(list(myCard).getChildAt(list(myCard).getHeaderViewsCount()).findViewById(R.id.card_renew));
        Activity renew = open(shadowOf(myCard).getNextStartedActivity());
        // Renewal starts at one more month after the bought card's end, monthsLater(2); add makes
        // it two months, monthsLater(3), at 300 each, so 600.
        waitUntil(() -> right(renew, R.id.valid_date).endsWith(monthsLater(2)));
        click(renew, R.id.add);
        waitUntil(() -> right(renew, R.id.valid_date).endsWith(monthsLater(3)));
        assertEquals("¥600.0元", text(renew, R.id.amount));

        payFromWallet(renew);
        assertEquals(monthsLater(3), backend.state.find("cards", "cardId", cardId).getString("endDate"));
        // 100.00 left means 900 taken from 1000.00: 600 here, so 300 went to the card that buy
        // made.
        assertEquals("100.00", user.getString("balance"));
    }

    @Test
    public void expiredCardReAppliedAndItsRecords() {
        JSONObject old = backend.state.find("cards", "cardId", buy("K3001"));
        // Moving the start and end back makes the card expired, so it appears on the expired tab.
        old.put("startDate", "2020-01-01");
        old.put("endDate", "2020-01-31");
        MyCardActivity myCard = Robolectric.buildActivity(MyCardActivity.class).setup().visible().get();
        ((androidx.viewpager.widget.ViewPager) myCard.findViewById(R.id.view_pager)).setCurrentItem(1);
        // After switching to the second page, idling the main looper lets the expired fragment
        // create its view before its list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ListView expired = myCard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CardExpiredFragment).findFirst().get().getView().findViewById(R.id.xListView);
        waitUntil(() -> "已过期".equals(row(expired, R.id.status)));
        click(expired.getChildAt(expired.getHeaderViewsCount()).findViewById(R.id.card_renew));
        Activity reDeal = open(shadowOf(myCard).getNextStartedActivity());
        // Re-applying an expired card starts from today and ends one month less a day later, with
        // the card's plate already filled in.
        waitUntil(() -> right(reDeal, R.id.valid_date).endsWith(monthsLater(1)));
        assertEquals(PLATE, right(reDeal, R.id.car_plate));

        click(reDeal, R.id.to_buy);   // 支付宝, paid on the channel
        waitUntil(() -> getLatestDialog() instanceof PayDialog && getLatestDialog().isShowing());
        click(getLatestDialog().findViewById(R.id.alipay));
        click(getLatestDialog().findViewById(R.id.confirm));
        // Paying on the channel writes a payments row, and PayArea.channelPaid confirms that row's
        // order was paid there.
        waitUntil(() -> !backend.state.table("payments").isEmpty());
        assertTrue(PayArea.channelPaid(backend.state, backend.state.table("payments").getJSONObject(0).getString("orderId")));
        // The expired card is kept alongside the new one, so the user now has two cards.
        assertEquals(2, cards().size());

        click(myCard, R.id.base_right);
        Activity records = open(shadowOf(myCard).getNextStartedActivity());
        waitUntil(() -> row(list(records), R.id.trade_type) != null);
        // The first record is the application, showing the package name and the alipay icon as its
        // pay type background.
        assertEquals("办理", row(list(records), R.id.trade_type));
        assertEquals("万达全天月卡", row(list(records), R.id.name));
        View payType = list(records).getChildAt(list(records).getHeaderViewsCount()).findViewById(R.id.pay_type);
        assertEquals(View.VISIBLE, payType.getVisibility());
        assertEquals(R.mipmap.pay_alipay, shadowOf(payType.getBackground()).getCreatedFromResId());
    }

    @Test
    public void recordOpensItsPaymentDetail() {
        buy("K3001");
        MyCardActivity myCard = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        click(myCard, R.id.base_right);   // 办理记录
        Activity records = open(shadowOf(myCard).getNextStartedActivity());
        waitUntil(() -> row(list(records), R.id.order_sn) != null);
        click(list(records).getChildAt(list(records).getHeaderViewsCount()).findViewById(R.id.item_ll));

        Activity detail = open(shadowOf(records).getNextStartedActivity());
        // The detail must show the trade number from the user's first card payment row.
        String tradeNo = backend.state.rowsOf("cardPayments", user.getString("userId")).getJSONObject(0).getString("tradeNo");
        waitUntil(() -> tradeNo.equals(right(detail, R.id.trade_order_sn)));
        assertEquals(PLATE, right(detail, R.id.car_plate));
    }

    @Test
    public void noPlateChosenAndPlateAlreadyHoldingACard() {
        CardDealActivity deal = Robolectric.buildActivity(CardDealActivity.class).setup().get();
        // Picking a package before a park lot is refused with a toast, and buying without a plate
        // is refused the same way.
        click(deal, R.id.card_pack);
        assertEquals("请先选择车场", getTextOfLatestToast());
        choose(deal, R.id.select_park_lot, "荆州万达广场停车场", R.id.confirm_select);
        choose(deal, R.id.card_pack, "万达全天月卡", 0);
        click(deal, R.id.to_buy);
        assertEquals("请先选择车牌", getTextOfLatestToast());

        // buy gives PLATE a card from package K3001 before the plate is picked here, so this
        // payment is refused.
        buy("K3001");
        choose(deal, R.id.car_plate, PLATE, R.id.confirm_select);
        pay(deal);
        waitUntil(() -> ("车牌" + PLATE + "已办理该车场的长期卡").equals(getTextOfLatestToast()));
        // No result screen is started and no second card is created.
        assertEquals(null, shadowOf(deal).getNextStartedActivity());
        assertEquals(1, cards().size());
    }

    /** A card bought for PLATE from the wallet, through the server's cardBuy. */
    private String buy(String packageId) {
        // Posts cardBuy directly through BaseModel and blocks for the first answer, which goes
        // through JSON so content.code can be read and required to be 200.
        Map<String, String> params = new HashMap<>();
        params.put("packageId", packageId);
        params.put("plates", "[{\"plate\":\"" + PLATE + "\",\"plateColorStr\":\"蓝牌\"}]");
        params.put("name", "张三");
        params.put("mobile", "13900000021");
        params.put("startDate", today());
        params.put("payType", "13");
        params.put("amount", "1");
        JSONObject answer = JSON.parseObject(JSON.toJSONString(
                new BaseModel().postJson(Api.getRequestBody(Api.cardBuy, params)).blockingFirst()));
        assertEquals(200, answer.getJSONObject("content").getIntValue("code"));
        // The first card row is the new card only because every caller buys while the user has no
        // card yet.
        return cards().getJSONObject(0).getString("cardId");
    }

    /** Taps a picker row of the screen, picks the row showing the text, confirms, and hands the result back. */
    private void choose(Activity screen, int row, String text, int confirm) {
        // Clicking the row starts the picker; its intent is kept so the result can be handed back
        // under it.
        click(screen.findViewById(row));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        Activity picker = open(intent);
        // Picker rows load asynchronously, so the test waits for the row with the text.
        waitUntil(() -> rowWith(picker, text) != null);
        click(rowWith(picker, text).findViewById(R.id.item_ll));
        // A confirm of 0 means the picker closes on the row tap alone.
        if (confirm != 0) {
            click(picker.findViewById(confirm));
        }
        assertTrue(picker.isFinishing());
        // The picker's result code and data intent are delivered to the screen by hand, under the
        // intent that started the picker.
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private JSONArray cards() {
        // The user's cards are the rows of the cards table with their userId.
        return backend.state.rowsOf("cards", user.getString("userId"));
    }

    /** 去购买, then 确认 on the pay sheet (wallet is its first choice). */
    private static void pay(Activity screen) {
        click(screen, R.id.to_buy);
        waitUntil(() -> getLatestDialog() instanceof PayDialog && getLatestDialog().isShowing());
        click(getLatestDialog().findViewById(R.id.confirm));
    }

    private static void payFromWallet(Activity screen) {
        pay(screen);
        // A one-element array lets the polling lambda keep the intent it took, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the value is stored at the
        // moment it is taken.
        waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(PayResultActivity.class.getName(), next[0].getComponent().getClassName());
        // The default of false means a missing is_success extra fails the check.
        assertTrue(next[0].getBooleanExtra("is_success", false));
    }

    private static View rowWith(Activity picker, String text) {
        // Only rows already laid out are scanned, header views included; the first row whose
        // subtree has a view with that text is returned, or null if none has.
        for (int i = 0; i < list(picker).getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list(picker).getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list(picker).getChildAt(i);
            }
        }
        return null;
    }

    /** The text of a view of the list's first row, or null while the list is empty. */
    private static String row(ListView list, int id) {
        // Indexing by getHeaderViewsCount skips the list headers to reach the first item.
        View row = list.getChildAt(list.getHeaderViewsCount());
        return row == null || row.findViewById(id) == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String today() {
        return monthsLater(0);
    }

    /** The last day of a card of n months from today (today for 0). */
    private static String monthsLater(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, n);
        // n months on, less one day, is the last day of an n-month card: for n = 1 from the 15th
        // it is the 14th of the next month, and n = 0 gives today. Calendar clamps the month step,
        // so from day 31 into a 30-day month it lands on day 30 and then day 29.
        c.add(Calendar.DAY_OF_MONTH, n == 0 ? 0 : -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
