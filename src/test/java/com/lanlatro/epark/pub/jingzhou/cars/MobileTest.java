/*
 * Robolectric tests of changing the account's phone number on EditMobileActivity. A captcha
 * picture must be answered before an SMS code is sent to the new number, and that code must be
 * given before next. setUp logs in, opens the screen and waits for the captcha picture; requestSms
 * fills in the new number and a captcha, then taps get_code. The tests read codes back from the
 * backend's captchas and smsCodes tables, and read user to see whether the number changed. One
 * test follows the new number back through MainActivity's My tab to the logoff tip.
 */
package com.lanlatro.epark.pub.jingzhou.cars;

import static com.lanlatro.epark.pub.jingzhou.TestSupport.waitUntil;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.click;
import static com.lanlatro.epark.pub.jingzhou.cars.CarTestSupport.latestCode;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.EditMobileActivity;
import com.lanlatro.epark.pub.jingzhou.activity.LogoffActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MainActivity;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MobileTest {

    private static final String NEW_MOBILE = "13900000002";

    private Backend backend;
    private JSONObject user;
    private EditMobileActivity activity;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        user = TestSupport.login(backend, "13800000001");
        activity = Robolectric.buildActivity(EditMobileActivity.class).setup().get();
        // The tests read the captcha code from the backend, so they wait for the picture to load
        // before doing anything.
        waitUntil(() -> ((ImageView) activity.findViewById(R.id.tuxing_img)).getDrawable() != null);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the new number and the captcha shown in the picture, and asks for the SMS code. */
    private void requestSms(String captcha) {
        type(R.id.mobile, NEW_MOBILE);
        type(R.id.tuxing_code, captcha);
        click(activity, R.id.get_code);
    }

    @Test
    public void changeTheMobileWithTheServersCodes() {
        // account starts as the old number, so the later wait for it to equal NEW_MOBILE shows the
        // change reached the preferences.
        SPUtils.setParam(activity, "account", "13800000001");
        SPUtils.setParam(activity, "first_open", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.main_my);
        // The main screen is paused and stopped while the edit screen is used, so restarting and
        // resuming it later brings it back to the foreground.
        main.pause().stop();
        requestSms(latestCode(backend, "captchas", null, null));
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Once a code has been sent, get_code is disabled.
        assertFalse(activity.findViewById(R.id.get_code).isEnabled());

        type(R.id.validate_code, latestCode(backend, "smsCodes", "mobile", NEW_MOBILE));
        click(activity, R.id.next);
        waitUntil(activity::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        // user is the backend's own row, so it shows the server-side change of number.
        assertEquals(NEW_MOBILE, user.getString("mobile"));
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        // back on My, 注销账号 names the new number
        main.restart().resume();
        // Waits both for the account preference to hold the new number and for the My menu to have
        // its 注销账号 row, because that row is clicked next and the logoff tip must show the new
        // number.
        waitUntil(() -> NEW_MOBILE.equals(SPUtils.getString(activity, "account")) && TestSupport.myMenuRow(main.get(), "注销账号") != null);
        click(TestSupport.myMenuRow(main.get(), "注销账号"));
        // The logoff screen is built from the intent the menu row started.
        Activity logoff = Robolectric.buildActivity(LogoffActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        assertEquals("将" + NEW_MOBILE + "账号注销", text(logoff, R.id.tip));
    }

    @Test
    public void aWrongSmsCodeIsShownInTheTip() {
        requestSms(latestCode(backend, "captchas", null, null));
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String sent = latestCode(backend, "smsCodes", "mobile", NEW_MOBILE);
        // Types a code certain to differ from the one sent: if the sent code is 000000, 111111 is
        // typed instead.
        type(R.id.validate_code, sent.equals("000000") ? "111111" : "000000");
        click(activity, R.id.next);
        // A wrong SMS code appears in the tip view, not a toast, and the account keeps the old
        // number.
        waitUntil(() -> activity.findViewById(R.id.tip).getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", text(activity, R.id.tip));
        assertEquals("13800000001", user.getString("mobile"));
    }

    @Test
    public void aWrongCaptchaSendsNoSmsAndShowsANewPicture() {
        // Counts the captcha rows before asking, so that one more row can be recognised as a new
        // picture.
        int shown = backend.state.table("captchas").size();
        requestSms("abcd");
        // A rejected captcha makes the screen load a new picture, which adds one captcha row.
        waitUntil(() -> backend.state.table("captchas").size() == shown + 1);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Whatever the toast says, it is not the sent message; no SMS code exists for the number
        // and get_code stays enabled.
        assertNotEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertNull(latestCode(backend, "smsCodes", "mobile", NEW_MOBILE));
        assertTrue(activity.findViewById(R.id.get_code).isEnabled());
    }

    @Test
    public void aCaptchaTheServerNoLongerKnowsSendsNoSms() {
        // The code shown is real, but the table is emptied before it is sent, so the server no
        // longer has a record of it.
        String shown = latestCode(backend, "captchas", null, null);
        backend.state.table("captchas").clear();   // its timestamp is unknown now
        requestSms(shown);
        waitUntil(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(latestCode(backend, "smsCodes", "mobile", NEW_MOBILE));
    }

    @Test
    public void theInputIsCheckedBeforeAsking() {
        // get_code checks in this order: empty number, then empty captcha, then a malformed
        // number, so 1390000 only fails once a captcha has been typed.
        click(activity, R.id.get_code);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(R.id.mobile, "1390000");
        click(activity, R.id.get_code);
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.tuxing_code, "1234");
        click(activity, R.id.get_code);
        assertEquals("手机号码有误", ShadowToast.getTextOfLatestToast());
        // next has its own checks: an empty number first, then an empty SMS code.
        type(R.id.mobile, "");
        click(activity, R.id.next);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.mobile, NEW_MOBILE);
        click(activity, R.id.next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // None of the rejected taps produced an SMS code.
        assertTrue(backend.state.table("smsCodes").isEmpty());
    }
}
