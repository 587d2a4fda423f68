package com.lanlatro.epark.pub.jingzhou.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.CardDealActivity;
import com.lanlatro.epark.pub.jingzhou.activity.CardRenewActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyCardActivity;
import com.lanlatro.epark.pub.jingzhou.activity.PayResultActivity;
import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.fragment.CardExpiredFragment;
import com.lanlatro.epark.pub.jingzhou.net.Api;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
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
        user.put("balance", "1000.00");
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "nickname", "张三");
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "account", "13900000021");
        JSONObject car = new JSONObject();
        car.put("vehicleId", "V1");
        car.put("userId", user.getString("userId"));
        car.put("plate", PLATE);
        car.put("plateColorStr", "蓝牌");
        car.put("status", "1");
        car.put("statusStr", "已认证");
        backend.state.table("cars").add(car);
    }

    @Test
    public void applyPayFromWalletAndSeeItValid() {
        MyCardActivity myCard = Robolectric.buildActivity(MyCardActivity.class).setup().get();
        click(myCard.findViewById(R.id.card_deal));
        CardDealActivity deal = (CardDealActivity) open(shadowOf(myCard).getNextStartedActivity());
        choose(deal, R.id.select_park_lot, "荆州万达广场停车场", R.id.confirm_select);
        choose(deal, R.id.card_pack, "万达全天月卡", 0);
        String end = monthsLater(1);
        TestSupport.waitUntil(() -> right(deal, R.id.valid_date).endsWith(end));
        assertEquals("¥300.0元", text(deal, R.id.amount));
        choose(deal, R.id.car_plate, PLATE, R.id.confirm_select);
        assertEquals(PLATE, right(deal, R.id.car_plate));

        payFromWallet(deal, R.id.to_buy);
        JSONObject card = (JSONObject) backend.state.rowsOf("cards", user.getString("userId")).get(0);
        assertEquals(end, card.getString("endDate"));
        assertEquals("700.00", user.getString("balance"));

        MyCardActivity again = Robolectric.buildActivity(MyCardActivity.class).setup().visible().get();
        TestSupport.waitUntil(() -> row(list(again), R.id.valid_date) != null);
        assertEquals(today() + "~" + end, row(list(again), R.id.valid_date));
        assertEquals(PLATE, row(list(again), R.id.plate));
        assertEquals("有效", row(list(again), R.id.status));
    }

    @Test
    public void renewForTwoMoreMonths() {
        String cardId = buy("K3001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardRenewActivity.class)
                .putExtra(CardRenewActivity.CARD_ID, cardId);
        CardRenewActivity renew = Robolectric.buildActivity(CardRenewActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> right(renew, R.id.valid_date).endsWith(monthsLater(2)));
        click(renew.findViewById(R.id.add));
        TestSupport.waitUntil(() -> right(renew, R.id.valid_date).endsWith(monthsLater(3)));
        assertEquals("¥600.0元", text(renew, R.id.amount));

        payFromWallet(renew, R.id.to_buy);
        assertEquals(monthsLater(3), backend.state.find("cards", "cardId", cardId).getString("endDate"));
        assertEquals("100.00", user.getString("balance"));
    }

    @Test
    public void expiredCardReAppliedAndItsRecords() {
        JSONObject old = backend.state.find("cards", "cardId", buy("K3001"));
        old.put("startDate", "2020-01-01");
        old.put("endDate", "2020-01-31");
        MyCardActivity myCard = Robolectric.buildActivity(MyCardActivity.class).setup().visible().get();
        ((androidx.viewpager.widget.ViewPager) myCard.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        ListView expired = myCard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CardExpiredFragment).findFirst().get().getView().findViewById(R.id.xListView);
        TestSupport.waitUntil(() -> "已过期".equals(row(expired, R.id.status)));
        click(expired.getChildAt(expired.getHeaderViewsCount()).findViewById(R.id.card_renew));
        Activity reDeal = open(shadowOf(myCard).getNextStartedActivity());
        TestSupport.waitUntil(() -> right(reDeal, R.id.valid_date).endsWith(monthsLater(1)));
        assertEquals(PLATE, right(reDeal, R.id.car_plate));

        payFromWallet(reDeal, R.id.to_buy);
        assertEquals(2, backend.state.rowsOf("cards", user.getString("userId")).size());

        click(myCard.findViewById(R.id.base_right));
        Activity records = open(shadowOf(myCard).getNextStartedActivity());
        TestSupport.waitUntil(() -> row(list(records), R.id.trade_type) != null);
        assertEquals(2, list(records).getAdapter().getCount() - list(records).getHeaderViewsCount() - list(records).getFooterViewsCount());
        assertEquals("办理", row(list(records), R.id.trade_type));
        assertEquals("万达全天月卡", row(list(records), R.id.name));
    }

    @Test
    public void noPlateChosenAndPlateAlreadyHoldingACard() {
        CardDealActivity deal = Robolectric.buildActivity(CardDealActivity.class).setup().get();
        click(deal.findViewById(R.id.card_pack));
        assertEquals("请先选择车场", ShadowToast.getTextOfLatestToast());
        choose(deal, R.id.select_park_lot, "荆州万达广场停车场", R.id.confirm_select);
        choose(deal, R.id.card_pack, "万达全天月卡", 0);
        click(deal.findViewById(R.id.to_buy));
        assertEquals("请先选择车牌", ShadowToast.getTextOfLatestToast());

        buy("K3001");
        choose(deal, R.id.car_plate, PLATE, R.id.confirm_select);
        click(deal.findViewById(R.id.to_buy));
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        TestSupport.waitUntil(() -> ("车牌" + PLATE + "已办理该车场的长期卡").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(deal).getNextStartedActivity());
        assertEquals(1, backend.state.rowsOf("cards", user.getString("userId")).size());
    }

    /** Buys a card of a package for PLATE from the wallet through the server's cardBuy. */
    private String buy(String packageId) {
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
        return ((JSONObject) backend.state.rowsOf("cards", user.getString("userId")).get(0)).getString("cardId");
    }

    /** Taps a picker row of the screen, picks the row showing the text, confirms, and hands the result back. */
    private void choose(Activity screen, int row, String text, int confirm) {
        click(screen.findViewById(row));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        Activity picker = open(intent);
        TestSupport.waitUntil(() -> rowWith(picker, text) != null);
        click(rowWith(picker, text).findViewById(R.id.item_ll));
        if (confirm != 0) {
            click(picker.findViewById(confirm));
        }
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void payFromWallet(Activity screen, int buy) {
        click(screen.findViewById(buy));
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        Intent[] result = new Intent[1];
        TestSupport.waitUntil(() -> (result[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(PayResultActivity.class.getName(), result[0].getComponent().getClassName());
        assertTrue(result[0].getBooleanExtra("is_success", false));
    }

    private static View rowWith(Activity picker, String text) {
        ListView list = list(picker);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The text of a view of the list's first row, or null while the list is empty. */
    private static String row(ListView list, int id) {
        View row = list.getChildAt(list.getHeaderViewsCount());
        return row == null || row.findViewById(id) == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.xListView);
    }

    private static String right(Activity activity, int id) {
        return ((SuperTextView) activity.findViewById(id)).getRightString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /** The last day of a card of n months from today. */
    private static String monthsLater(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, n);
        c.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }
}
