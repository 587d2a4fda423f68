/*
 * Checks the shared screen and network base classes against a freshly reset backend. One test
 * opens LogoffResultActivity with its failure flag and checks the title bar, toast, loading dialog
 * and back button. The other posts the get-user request through BaseModel, first with a real login
 * token and then with an unknown one, and reads each answer as a BaseObjectBean.
 */
package com.lanlatro.epark.pub.jingzhou.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.LogoffResultActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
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
public class BaseLayerTest {

    private Backend backend;

    @Before
    public void setUp() {
        // Emptied and reseeded for each test, so the user that login creates is new to this test.
        backend = TestSupport.backend();
    }

    @Test
    public void screenShowsTitleBarToastAndLoading() {
        // false selects the failure text checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogoffResultActivity.class)
                .putExtra(LogoffResultActivity.IS_SUCCESS, false);
        LogoffResultActivity activity = Robolectric.buildActivity(LogoffResultActivity.class, intent).setup().get();

        assertEquals("注销申请", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());
        assertEquals("注册申请提交失败", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        activity.showToast("已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        activity.startLoading();
        // The loading dialog is taken as the latest dialog Robolectric recorded. Its showing state
        // is then checked before and after stopLoading.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        activity.stopLoading();
        assertFalse(loading.isShowing());

        activity.findViewById(R.id.base_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requestReachesTheBackendAndAnUnknownTokenIsCodeFour() {
        JSONObject user = TestSupport.login(backend, "13800000001");
        BaseObjectBean bean = getUser();
        assertTrue(bean.isSuccess());
        assertEquals(user.getString("userId"), JSON.parseObject(bean.getJsonObject()).getString("userId"));

        // Replaces the stored token with one the backend never issued, so the answer must fail
        // with code 4.
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "accesstoken", "unknown");
        bean = getUser();
        assertFalse(bean.isSuccess());
        assertEquals(4, bean.getCode());
    }

    private static BaseObjectBean getUser() {
        // blockingFirst waits on the test thread for the first answer. fastjson writes it back to
        // JSON text, and GsonUtils parses that text into the app's bean.
        Object answer = new BaseModel().postJson(Api.getRequestBody(Api.getUser, null)).blockingFirst();
        return GsonUtils.parseJSON(JSON.toJSONString(answer), BaseObjectBean.class);
    }
}
