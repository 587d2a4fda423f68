/*
 * Robolectric tests of the car certification screen against the in-JVM backend. Each test starts
 * from a reset backend with a logged-in user and seeds one bound car with status 3 (未认证). The
 * first test walks from the car list through the car's detail page to certification. It fills the
 * owner name, feeds one picked photo into each of the three image slots through PictureSelector's
 * static result listener, and checks the row the server stored. The second checks that the name
 * field refuses emoji. tearDown settles pending requests and stops Glide so image loads do not
 * reach the next test.
 */
package com.lanlatro.epark.pub.jingzhou.cars;

import static com.lanlatro.epark.pub.jingzhou.TestSupport.waitUntil;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.click;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.CarAuthActivity;
import com.lanlatro.epark.pub.jingzhou.activity.CarInfoActivity;
import com.lanlatro.epark.pub.jingzhou.activity.CarManagerActivity;
import com.lanlatro.epark.pub.jingzhou.bean.Car;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CarAuthTest {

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
    public void certifyACarWithPickedPhotos() throws Exception {
        // The car exists only on the server, so the list has to load it before it can be tapped.
        CarTestSupport.boundCar(backend, user, "鄂D11111");
        // 我的车辆 > the car > 去认证
        CarManagerActivity cars = Robolectric.buildActivity(CarManagerActivity.class).setup().get();
        ListView list = cars.findViewById(R.id.listView);
        // The list loads on the io thread; waitUntil turns the main looper until the one seeded
        // car arrives.
        waitUntil(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        // Robolectric records started activities without launching them, so the next screen is
        // built from the recorded intent.
        CarInfoActivity info = Robolectric.buildActivity(CarInfoActivity.class, shadowOf(cars).getNextStartedActivity()).setup().get();
        waitUntil(() -> "鄂D11111".equals(text(info, R.id.car_plate)));
        click(info, R.id.to_auth);
        CarAuthActivity auth = Robolectric.buildActivity(CarAuthActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("蓝牌", text(auth, R.id.plate_color));
        // Confirm starts disabled and stays off until the name and all three images are in.
        assertFalse(auth.findViewById(R.id.confirm).isEnabled());
        ((EditText) auth.findViewById(R.id.name)).setText("张三");
        // Slots in upload order; the files table gains one row per slot, so row index 2 is the car
        // photo.
        int[] slots = {R.id.car_license_origin, R.id.car_license_copy, R.id.car_img};
        for (int i = 0; i < slots.length; i++) {
            // Checked before each pick: with 0, 1 or 2 photos uploaded confirm is still off.
            assertFalse(auth.findViewById(R.id.confirm).isEnabled());
            click(auth, slots[i]);
            pick(TestSupport.photo("licence" + i).getPath());
            // Copied into an effectively final local so the lambda below can read it.
            int uploaded = i + 1;
            // the app keeps one slot index, so the user waits for each upload's answer (the loading dialog closes)
            waitUntil(() -> backend.state.table("files").size() == uploaded && !ShadowDialog.getLatestDialog().isShowing());
        }
        // Only after the third upload does confirm turn on.
        waitUntil(() -> auth.findViewById(R.id.confirm).isEnabled());
        click(auth, R.id.confirm);
        waitUntil(auth::isFinishing);

        assertEquals("提交认证成功", ShadowToast.getTextOfLatestToast());
        JSONObject row = backend.state.find("cars", "plate", "鄂D11111");
        // Submitting moves the row from status 3 to 0.
        assertEquals("0", row.getString("status"));
        assertEquals("张三", row.getString("name"));
        // The third upload (files index 2) becomes the car image.
        assertEquals(backend.state.table("files").getJSONObject(2).getString("url"), row.getString("imageUrlCar"));
        // The licence image is a URL the backend serves under files/.
        assertTrue(row.getString("imageUrl").startsWith(backend.url() + "files/"));
    }

    @Test
    public void anOwnerNameWithEmojiIsRefused() {
        Car car = CarTestSupport.boundCar(backend, user, "鄂D22222");
        // Opened straight with the car bean as the CAR extra, skipping the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarAuthActivity.class).putExtra(CarAuthActivity.CAR, car);
        CarAuthActivity auth = Robolectric.buildActivity(CarAuthActivity.class, intent).setup().get();
        ((EditText) auth.findViewById(R.id.name)).setText("张三\uD83D\uDE00");
        // Setting text with a surrogate-pair emoji is refused at once with a toast, and confirm
        // stays off.
        assertEquals("不支持输入表情", ShadowToast.getTextOfLatestToast());
        assertFalse(auth.findViewById(R.id.confirm).isEnabled());
    }

    /** The user picks one (compressed) image in PictureSelector's gallery. */
    private static void pick(String path) {
        // Path and compressed path name the same file and compressed is set, so whichever path the
        // screen reads gives this file.
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setCompressPath(path);
        media.setCompressed(true);
        // Calls the static result listener directly with one item, as the gallery would on a
        // single pick.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }
}
