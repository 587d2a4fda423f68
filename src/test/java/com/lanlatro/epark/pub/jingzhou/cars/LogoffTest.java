/*
 * Robolectric tests of account cancellation, from the checklist screen through the captcha-and-SMS
 * apply screen to the result screen, reading the backend's tables both for the codes and for what
 * was stored. setUp logs in MOBILE and also stores it as the account preference, which the
 * checklist's tip is checked against. openLogoff waits for the checks to load, and icon reads
 * which mipmap each check shows: success_ic when it passed, error_ic when it failed. A balance, an
 * open stay and a debt on one's car fail the checks and stop the apply. A wrong SMS code leads to
 * the failed result with no application row.
 */
package com.lanlatro.epark.pub.jingzhou.cars;

import static com.lanlatro.epark.pub.jingzhou.TestSupport.waitUntil;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.click;
import static com.lanlatro.epark.pub.jingzhou.cars.CarTestSupport.latestCode;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.LogoffActivity;
import com.lanlatro.epark.pub.jingzhou.activity.LogoffResultActivity;
import com.lanlatro.epark.pub.jingzhou.activity.LogoutApplyActivity;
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

@RunWith(RobolectricTestRunner.class)
public class LogoffTest {

    private static final String MOBILE = "13800000001";

    private Backend backend;
    private JSONObject user;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        user = TestSupport.login(backend, MOBILE);
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "account", MOBILE);
    }

    private LogoffActivity openLogoff() {
        LogoffActivity logoff = Robolectric.buildActivity(LogoffActivity.class).setup().get();
        // The tests treat the no_balance image getting its drawable as the sign that the check
        // results have arrived, so the other icons are read only after this wait.
        waitUntil(() -> ((ImageView) logoff.findViewById(R.id.no_balance)).getDrawable() != null);
        return logoff;
    }

    private static int icon(LogoffActivity logoff, int id) {
        // Returns the resource id the drawable was made from, so a check's state is compared
        // against R.mipmap.success_ic or R.mipmap.error_ic.
        return shadowOf(((ImageView) logoff.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cancelTheAccountWithCaptchaSmsAndReason() {
        LogoffActivity logoff = openLogoff();
        assertEquals("将" + MOBILE + "账号注销", text(logoff, R.id.tip));
        assertEquals(R.mipmap.success_ic, icon(logoff, R.id.no_order));
        click(logoff, R.id.still_logout);
        // The confirmation dialog's right button goes on to the apply screen, which is started for
        // a result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right));
        Intent intent = shadowOf(logoff).getNextStartedActivityForResult().intent;
        assertEquals(LogoutApplyActivity.class.getName(), intent.getComponent().getClassName());

        LogoutApplyActivity apply = Robolectric.buildActivity(LogoutApplyActivity.class, intent).setup().get();
        // Waits for the captcha picture before the captcha code is read from the backend's
        // captchas table.
        waitUntil(() -> ((ImageView) apply.findViewById(R.id.tuxing_img)).getDrawable() != null);
        assertEquals(MOBILE, text(apply, R.id.mobile));
        // Applying with no codes stops at the code prompt.
        click(apply, R.id.apply);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.tuxing_code)).setText(latestCode(backend, "captchas", null, null));
        // With the captcha from the captchas table typed in, get_code asks for the SMS; its code
        // is then read from smsCodes by MOBILE.
        click(apply, R.id.get_code);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) apply.findViewById(R.id.validate_code)).setText(latestCode(backend, "smsCodes", "mobile", MOBILE));
        ((EditText) apply.findViewById(R.id.logout_reason)).setText("不再开车了");
        // The reason 不再开车了 has five characters, so the counter reads 5 of the 300 allowed.
        assertEquals("5/300", text(apply, R.id.num));
        click(apply, R.id.apply);
        waitUntil(apply::isFinishing);

        // The result screen is built from the intent the apply screen started, and that intent
        // carries the IS_SUCCESS extra.
        Intent result = shadowOf(apply).getNextStartedActivity();
        assertTrue(result.getBooleanExtra(LogoffResultActivity.IS_SUCCESS, false));
        LogoffResultActivity done = Robolectric.buildActivity(LogoffResultActivity.class, result).setup().get();
        assertEquals("注册申请已提交", text(done, R.id.title));
        // The stored application row keeps the typed reason.
        assertEquals("不再开车了", backend.state.table("logoffApplies").getJSONObject(0).getString("logoutReason"));

        // Opening the checklist again after applying shows the pending state: still_logout reads
        // 注销申请中 and think_again is hidden.
        LogoffActivity again = openLogoff();
        assertEquals("注销申请中", text(again, R.id.still_logout));
        assertEquals(View.GONE, again.findViewById(R.id.think_again).getVisibility());
    }

    @Test
    public void aBalanceAStayAndADebtOfMyCarBlockTheCancellation() {
        // The user row is changed in place before the screen opens, so the balance of 5.00 is what
        // the balance check sees.
        user.put("balance", "5.00");
        CarTestSupport.boundCar(backend, user, "鄂DN4827");
        JSONObject stay = new JSONObject();
        stay.put("plate", "鄂DN4827");
        // An order with status "0" for the car's plate is the stay that makes the no_order check
        // fail.
        stay.put("status", "0");
        backend.state.table("orders").add(stay);
        JSONObject debt = new JSONObject();
        debt.put("plate", "鄂DN4827");
        debt.put("exitTime", "2026-01-01 10:00:00");
        // A debt row for the same plate makes the no_debt check fail.
        backend.state.table("debts").add(debt);
        LogoffActivity logoff = openLogoff();
        assertEquals(R.mipmap.error_ic, icon(logoff, R.id.no_balance));
        assertEquals(R.mipmap.error_ic, icon(logoff, R.id.no_order));
        assertEquals(R.mipmap.error_ic, icon(logoff, R.id.no_debt));
        click(logoff, R.id.still_logout);
        // With the checks failed, still_logout only toasts; the null guard below also covers the
        // case where no dialog was ever created.
        assertEquals("不满足注销条件，无法申请注销！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aWrongSmsCodeShowsTheFailedResult() {
        // Built without an intent, and only the SMS code is typed, so the apply goes out with no
        // captcha and no reason.
        LogoutApplyActivity apply = Robolectric.buildActivity(LogoutApplyActivity.class).setup().get();
        ((EditText) apply.findViewById(R.id.validate_code)).setText("000000");
        click(apply, R.id.apply);
        // Waits for the next started intent, since the failed result screen is started
        // asynchronously after the server answers.
        waitUntil(() -> shadowOf(apply).peekNextStartedActivity() != null);
        Intent result = shadowOf(apply).getNextStartedActivity();
        // The default of true means a missing extra would fail this check, so IS_SUCCESS has to be
        // set to false explicitly.
        assertFalse(result.getBooleanExtra(LogoffResultActivity.IS_SUCCESS, true));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A rejected code writes no application row.
        assertTrue(backend.state.table("logoffApplies").isEmpty());
    }
}
