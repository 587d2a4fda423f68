/*
 * Robolectric tests of the car screens, run against the backend from TestSupport.backend(),
 * checking both what the screens show and what the backend.state tables hold. In setUp each test
 * logs in the same number. The tests cover three paths: adding a car from the manager's add button
 * through the plate keyboard to the list, refusing an incomplete plate before any row is written,
 * and unbinding a car, which needs the dialog's right button.
 */
package com.lanlatro.epark.pub.jingzhou.cars;

import static com.lanlatro.epark.pub.jingzhou.TestSupport.waitUntil;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.click;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.text;
import static com.lanlatro.epark.pub.jingzhou.cars.CarTestSupport.typeOnPlateKeyboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.AddCarActivity;
import com.lanlatro.epark.pub.jingzhou.activity.CarInfoActivity;
import com.lanlatro.epark.pub.jingzhou.activity.CarManagerActivity;
import com.lanlatro.epark.pub.jingzhou.bean.Car;
import com.lanlatro.epark.pub.jingzhou.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CarsTest {

    private Backend backend;
    private JSONObject user;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        user = TestSupport.login(backend, "13800000001");
    }

    @After
    public void tearDown() {
        TestSupport.settleAndEndGlide();
    }

    @Test
    public void addACarTypedOnThePlateKeyboardAndSeeItInTheList() {
        // The manager is kept as a controller so it can be paused and resumed later; the test
        // relies on that resume to refresh the list after the car is added.
        ActivityController<CarManagerActivity> managerController = Robolectric.buildActivity(CarManagerActivity.class).setup();
        CarManagerActivity manager = managerController.get();
        ListView listView = manager.findViewById(R.id.listView);
        click(manager, R.id.add_car);
        // Clicking add only records the started intent, so the add screen is built from it by hand
        // and gets whatever extras it carries.
        Intent intent = shadowOf(manager).getNextStartedActivity();
        assertEquals(AddCarActivity.class.getName(), intent.getComponent().getClassName());

        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class, intent).setup().get();
        click(add, R.id.plate_view);
        assertEquals(View.VISIBLE, add.findViewById(R.id.keyboard_view_rl).getVisibility());
        // These seven keys give the full plate 鄂D12345, which both the backend row and the list
        // row are checked against below.
        typeOnPlateKeyboard(add, "鄂", "D", "1", "2", "3", "4", "5");
        // Picking the yellow plate is what the backend stores as plateColor "1" and the list shows
        // as 黄牌.
        click(add, R.id.yellow_plate);
        click(add, R.id.confirm);
        // Confirm is answered asynchronously, so the test waits for the screen to finish before it
        // reads the result code and the toast.
        waitUntil(add::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JSONObject car = backend.state.find("cars", "plate", "鄂D12345");
        // The car row carries the logged-in user's userId, which ties it to this account.
        assertEquals(user.getString("userId"), car.getString("userId"));
        assertEquals("1", car.getString("plateColor"));

        // The test expects the resume to fetch the list again; rows arrive asynchronously, so the
        // count is polled.
        managerController.pause().resume();
        waitUntil(() -> listView.getCount() == 1);
        // The row view is built straight from the adapter with no convert view, so it does not
        // depend on the ListView having laid out children.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("鄂D12345", ((TextView) row.findViewById(R.id.plate)).getText().toString());
        assertEquals("黄牌", ((TextView) row.findViewById(R.id.plate_color)).getText().toString());
        assertEquals("未认证", ((TextView) row.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void anIncompletePlateIsNotSent() {
        // Built with no intent; confirming at once gives the empty-plate toast, which shows the
        // plate starts empty.
        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        click(add, R.id.confirm);
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        click(add, R.id.plate_view);
        // Six characters and then 删除 leave 鄂D123, five characters, which is short of a full plate,
        // so the toast changes to the incomplete one instead of the empty one.
        typeOnPlateKeyboard(add, "鄂", "D", "1", "2", "3", "4", "删除");
        click(add, R.id.confirm);
        assertEquals("请输入完整的车牌号", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Neither confirm wrote a car, so the cars table is still empty.
        assertTrue(backend.state.table("cars").isEmpty());
    }

    @Test
    public void unbindACarAfterConfirming() {
        // boundCar puts a car for this user into the backend and returns the Car that is passed to
        // the info screen as its CAR extra.
        Car car = CarTestSupport.boundCar(backend, user, "鄂D54321");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInfoActivity.class).putExtra(CarInfoActivity.CAR, car);
        CarInfoActivity info = Robolectric.buildActivity(CarInfoActivity.class, intent).setup().get();
        // The plate text is filled asynchronously, so the test waits for it before checking the
        // unverified layout: auth_info hidden and to_auth shown.
        waitUntil(() -> "鄂D54321".equals(text(info, R.id.car_plate)));
        assertEquals("未认证", text(info, R.id.status));
        assertEquals(View.GONE, info.findViewById(R.id.auth_info).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.to_auth).getVisibility());

        click(info, R.id.unbind);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要解绑该车辆吗？", ((TextView) dialog.findViewById(R.id.common_dialog_content)).getText().toString());
        // The left button only closes the dialog: the backend row is still there and the screen
        // stays open.
        click(dialog.findViewById(R.id.common_dialog_left));
        assertNotNull(backend.state.find("cars", "plate", "鄂D54321"));
        assertFalse(info.isFinishing());

        click(info, R.id.unbind);
        // Only the right button goes on to unbind; the screen then finishes and the backend row is
        // gone.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_right));
        waitUntil(info::isFinishing);
        assertNull(backend.state.find("cars", "plate", "鄂D54321"));
    }

}
