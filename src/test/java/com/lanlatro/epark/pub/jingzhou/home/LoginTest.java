/*
 * Robolectric tests of LoginActivity against the in-JVM backend: a full SMS-code login, a bad
 * number then a wrong code, and an enterprise operator's login. Codes are read from the server's
 * smsCodes table after the 验证码已发送 toast, so each login uses the code the server issued. The local
 * click helper runs the main looper before clicking, not after, and tearDown runs it once more.
 */
package com.lanlatro.epark.pub.jingzhou.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.LoginActivity;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String MOBILE = "13912345678";
    private Backend backend;
    private Application app;
    private LoginActivity activity;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // runs ButterKnife's re-enable of clicks (a static flag) before the looper is reset
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling first lets ButterKnife's debounce turn clicks back on after the previous click;
     * without it a test's second click would be ignored.
     */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /**
     * Types the number, asks for a code and returns the one the server stored for that number;
     * fails after 10 s if the send toast never shows.
     */
    private String requestCode(String mobile) {
        ((EditText) activity.findViewById(R.id.mobile)).setText(mobile);
        click(R.id.get_code);
        TestSupport.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return backend.state.find("smsCodes", "mobile", mobile).getString("code");
    }

    @Test
    public void logsInWithTheCodeTheServerSent() {
        String code = requestCode(MOBILE);
        ((EditText) activity.findViewById(R.id.validate_code)).setText(code);
        click(R.id.login);
        TestSupport.waitUntil(() -> activity.isFinishing());

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The token the screen saved must lead back to the user with this number.
        JSONObject user = backend.state.userByToken(SPUtils.getString(app, "accesstoken"));
        assertEquals(MOBILE, user.getString("mobile"));
        assertEquals(MOBILE, SPUtils.getString(app, "account"));
        assertEquals(user.getString("userId"), SPUtils.getString(app, "user_id"));
        assertEquals(user.getString("nickName"), SPUtils.getString(app, "nickname"));
        assertFalse(SPUtils.getString(app, "session_id").isEmpty());
        // 00 for a plain user, against 01 for the enterprise operator in the last test.
        assertEquals("00", SPUtils.getString(app, "zhengqi"));
        assertEquals("https://parking.example/app-h5/#/pages/privacyDeal", SPUtils.getString(app, "privacyDeal"));
        // the code is used up
        assertEquals(null, backend.state.find("smsCodes", "mobile", MOBILE));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        ((EditText) activity.findViewById(R.id.mobile)).setText("1391234");
        click(R.id.get_code);
        assertEquals("手机号码有误", ShadowToast.getTextOfLatestToast());

        String code = requestCode(MOBILE);
        ((EditText) activity.findViewById(R.id.validate_code)).setText(code.equals("000000") ? "111111" : "000000");
        click(R.id.login);
        TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A failed login leaves the screen open and saves no token.
        assertFalse(activity.isFinishing());
        assertTrue(SPUtils.getString(app, "accesstoken").isEmpty());
    }

    @Test
    public void theEnterprisesOperatorLogsInWithItsMenu() {
        ((EditText) activity.findViewById(R.id.validate_code)).setText(requestCode("13700000002"));
        // This number's seeded user operates for an enterprise, so zhengqi comes back as 01.
        click(R.id.login);
        TestSupport.waitUntil(() -> activity.isFinishing());
        assertEquals("01", SPUtils.getString(app, "zhengqi"));   // My shows 政企商户 (E1001's operator in the seed)
    }
}
