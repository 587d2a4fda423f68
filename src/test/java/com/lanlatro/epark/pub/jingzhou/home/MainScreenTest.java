/*
 * Robolectric tests of the launcher guide and the main screen's Home and My tabs against the
 * in-JVM backend. The first_open preference decides whether MainActivity shows its first-run
 * consent dialog, so most tests set it to true before starting. The stored accesstoken and
 * session_id decide whether the screens ask as a logged-in user. Tests seed the backend's tables
 * (users, cars, coupons, debts) before the activity starts, since the counts shown come from the
 * answers to requests made at start. tearDown settles all pending answers and stops Glide.
 */
package com.lanlatro.epark.pub.jingzhou.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.CarManagerActivity;
import com.lanlatro.epark.pub.jingzhou.activity.EnterpriseActivity;
import com.lanlatro.epark.pub.jingzhou.activity.LoginActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MainActivity;
import com.lanlatro.epark.pub.jingzhou.activity.WelcomeGuideActivity;
import com.lanlatro.epark.pub.jingzhou.fragment.HomeFragment;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // also runs ButterKnife's re-enable of clicks (a static flag) before the looper is reset
        TestSupport.settleAndEndGlide();
    }

    /**
     * Switches to My by its tab and runs the looper so the fragment change completes.
     */
    private void openMy(MainActivity main) {
        main.findViewById(R.id.main_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A logged-in user with one bound car. */
    private JSONObject userWithCar(String mobile, String plate) {
        JSONObject user = TestSupport.login(backend, mobile);
        JSONObject car = new JSONObject();
        car.put("userId", user.getString("userId"));
        car.put("plate", plate);
        backend.state.table("cars").add(car);
        return user;
    }

    /**
     * The extra idle lets the first-run check and queued start-up work run before the test looks.
     */
    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void launcherShowsTheGuideAndEnterOpensHome() {
        SPUtils.setParam(app, "first_open", true);
        // The launcher intent only feeds the build; the guide class is named explicitly.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class, launch).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Moves to the last of the three pages, where enter is clicked.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.enter).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The guide finishes after starting main, so it is no longer on the back stack.
        assertTrue(guide.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Home is the tab checked at start and its fragment fills main_fl.
        assertEquals(R.id.main_home, ((RadioGroup) main.findViewById(R.id.main_rg)).getCheckedRadioButtonId());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fl);
        assertTrue(home.isVisible());
        // home menu from the server: 7 home-nav items and "更多服务"
        RecyclerView menu = home.getView().findViewById(R.id.recyclerView);
        // Waits up to 10 s for the menu answer from the io thread.
        TestSupport.waitUntil(() -> menu.getAdapter().getItemCount() == 8);
    }

    @Test
    public void firstRunDialogAgreeStoresConsent() {
        // Agreement links are preset as a login would save them; the dialog's spans open these
        // URLs.
        SPUtils.setParam(app, "userDeal", "https://parking.example/app-h5/#/pages/userDeal");
        SPUtils.setParam(app, "privacyDeal", "https://parking.example/app-h5/#/pages/privacyDeal");
        MainActivity main = startMain();
        // first_open is unset, so the consent dialog shows at start.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView links = dialog.findViewById(R.id.user_deal);
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class);
        spans[1].onClick(links);   // 隐私政策
        // The link starts a page that gets the stored URL as its url extra.
        assertEquals("https://parking.example/app-h5/#/pages/privacyDeal", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        dialog.findViewById(R.id.agree_to_user).performClick();
        // Agreeing sets first_open to true, which the other tests set themselves to skip the
        // dialog.
        assertTrue(SPUtils.getBoolean(app, "first_open"));
    }

    @Test
    public void firstRunDialogDisagreeFinishes() {
        MainActivity main = startMain();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        // Disagreeing finishes main and leaves first_open false.
        assertTrue(main.isFinishing());
        assertTrue(!SPUtils.getBoolean(app, "first_open"));
    }

    @Test
    public void loggedOutRechargeOpensLogin() {
        SPUtils.setParam(app, "first_open", true);
        MainActivity main = startMain();
        // No token is stored, so recharge sends the user to login instead.
        main.findViewById(R.id.main_recharge).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myShowsTheUserFromTheServer() {
        SPUtils.setParam(app, "first_open", true);
        // This number is seeded as E1001's operator, so My offers 政企商户 and its click carries
        // E1001.
        JSONObject user = userWithCar("13700000002", "鄂D12345");
        MainActivity main = startMain();
        openMy(main);
        TextView nickname = main.findViewById(R.id.my_nickname);
        // The nickname shows once the user-info answer lands on the main thread.
        TestSupport.waitUntil(() -> user.getString("nickName").equals(nickname.getText().toString()));
        assertEquals("13700000002", ((TextView) main.findViewById(R.id.my_mobile)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.my_car_num)).getText().toString());
        RecyclerView menu = main.findViewById(R.id.my_menu);
        TestSupport.waitUntil(() -> menu.getChildCount() > 0);
        // "我的车辆" opens the car list
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if ("我的车辆".equals(((TextView) row.findViewById(R.id.titletext)).getText().toString())) {
                row.performClick();
            }
        }
        assertEquals(CarManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // "政企商户" acts for the enterprise the user operates for
        for (int p = 0; p < menu.getAdapter().getItemCount(); p++) {
            menu.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            View row = menu.findViewHolderForAdapterPosition(p).itemView;
            if ("政企商户".equals(((TextView) row.findViewById(R.id.titletext)).getText().toString())) {
                row.performClick();
                break;
            }
        }
        assertEquals("E1001", shadowOf(main).getNextStartedActivity().getStringExtra(EnterpriseActivity.ENTERPRISE_ID));
    }

    @Test
    public void myMenuFollowsTheUserWhoLogsIn() {
        SPUtils.setParam(app, "first_open", true);
        // The controller is kept so main can be stopped and restarted around the login.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        openMy(main);
        RecyclerView menu = main.findViewById(R.id.my_menu);
        // Logged out, My offers 13 rows.
        TestSupport.waitUntil(() -> menu.getAdapter().getItemCount() == 13);
        TestSupport.click(main, R.id.my_header);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Main is paused and stopped while login is in front; restarting it below lets My load the
        // menu again for the new user.
        controller.pause().stop();
        ((EditText) login.findViewById(R.id.mobile)).setText("13700000004");
        TestSupport.click(login, R.id.get_code);
        // The send toast is not awaited; the code row appearing in smsCodes is enough.
        TestSupport.waitUntil(() -> backend.state.find("smsCodes", "mobile", "13700000004") != null);
        ((EditText) login.findViewById(R.id.validate_code)).setText(backend.state.find("smsCodes", "mobile", "13700000004").getString("code"));
        TestSupport.click(login, R.id.login);
        TestSupport.waitUntil(login::isFinishing);
        controller.restart().resume();
        // a plain user is offered neither 政企商户 nor 商家服务
        TestSupport.waitUntil(() -> menu.getAdapter().getItemCount() == 11);
        // myMenuRow scrolls through every row; null means no row has that title.
        assertNull(TestSupport.myMenuRow(main, "政企商户"));
    }

    @Test
    public void homeCountsTheUsableCouponsAndTheDebtsOfMyCar() {
        SPUtils.setParam(app, "first_open", true);
        JSONObject user = userWithCar("13700000005", "鄂DN4827");
        String[][] coupons = {{"0", "2099-12-31 23:59:59"}, {"0", "2099-12-31 23:59:59"}, {"1", "2099-12-31 23:59:59"},
                {"0", "2020-01-01 23:59:59"}};   // usable, usable, used, expired
        // useStatus 0 is unused and 1 used; only the first two are unused with an end time still
        // ahead, so the shown count is 2.
        for (String[] c : coupons) {
            JSONObject coupon = new JSONObject();
            coupon.put("couponRecordId", backend.state.newId());
            coupon.put("userId", user.getString("userId"));
            coupon.put("useStatus", Integer.valueOf(c[0]));
            coupon.put("usableEndTime", c[1]);
            backend.state.table("coupons").add(coupon);
        }
        // Two unpaid orders for the seeded car's plate; Home's 欠费补缴 entry shows their count, 2.
        for (String exit : new String[]{"2026-01-01 10:00:00", "2026-01-02 10:00:00"}) {
            JSONObject debt = new JSONObject();
            debt.put("payOrderId", backend.state.newId());
            debt.put("plate", "鄂DN4827");
            debt.put("exitTime", exit);
            backend.state.table("debts").add(debt);
        }
        MainActivity main = startMain();
        TextView couponNum = main.findViewById(R.id.my_coupon);
        TestSupport.waitUntil(() -> "2".equals(couponNum.getText().toString()));
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        // Waits for the eight items and for position 3 to be laid out, since its holder is null
        // until then.
        TestSupport.waitUntil(() -> menu.getAdapter().getItemCount() == 8 && menu.findViewHolderForAdapterPosition(3) != null);
        View arrears = menu.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("欠费补缴", ((TextView) arrears.findViewById(R.id.title)).getText().toString());
        assertEquals("2", ((TextView) arrears.findViewById(R.id.num)).getText().toString());
    }

    @Test
    public void codeFourLogsOut() {
        SPUtils.setParam(app, "first_open", true);
        // A token the backend does not know, so the user request answers with code 4 and the app
        // clears the session.
        SPUtils.setParam(app, "accesstoken", "expired");
        SPUtils.setParam(app, "session_id", "expired");
        MainActivity main = startMain();
        openMy(main);
        // session_id being emptied marks the forced logout.
        TestSupport.waitUntil(() -> SPUtils.getString(app, "session_id").isEmpty());
        Intent next;
        // Other screens can start before login, so recorded intents are drained until
        // LoginActivity's turns up.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logOutFromMyEndsTheSession() {
        SPUtils.setParam(app, "first_open", true);
        TestSupport.login(backend, "13700000003");
        String token = SPUtils.getString(app, "accesstoken");
        MainActivity main = startMain();
        openMy(main);
        View logout = main.findViewById(R.id.my_logout);
        TextView nickname = main.findViewById(R.id.my_nickname);
        // the user's own answer lands first: landing after the logout's, it would show the name again
        TestSupport.waitUntil(() -> logout.getVisibility() == View.VISIBLE && "用户0003".equals(nickname.getText().toString()));
        // Logout must end the token on the server too (userByToken gives null) and reset the
        // header to 登录/注册.
        logout.performClick();
        TestSupport.waitUntil(() -> SPUtils.getString(app, "accesstoken").isEmpty());
        assertEquals(null, backend.state.userByToken(token));
        assertEquals("登录/注册", nickname.getText().toString());
    }
}
