/*
 * Robolectric tests of the profile screen: changing the avatar from the album and the nickname
 * through the edit screen, and a cancelled camera pick. Each test resets the backend and logs in a
 * user. The user JSONObject is the backend's own row, so waits and assertions read the fields the
 * server wrote into it. Results for started-for-result intents are delivered by hand with
 * receiveResult, since Robolectric does not run the album, camera or edit screen. After each test
 * requests are settled and Glide is stopped.
 */
package com.lanlatro.epark.pub.jingzhou.cars;

import static com.lanlatro.epark.pub.jingzhou.TestSupport.waitUntil;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.EditNicknameActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyInfoActivity;
import com.lanlatro.epark.pub.jingzhou.bean.User;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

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
    public void changeTheAvatarFromTheAlbumAndTheNickname() throws Exception {
        // The user row is converted through Gson to the app's User bean and passed as the USER
        // extra.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class)
                .putExtra(MyInfoActivity.USER, GsonUtils.parseJSON(user.toJSONString(), User.class));   // as My opens it
        MyInfoActivity myInfo = Robolectric.buildActivity(MyInfoActivity.class, opened).setup().get();
        assertEquals(user.getString("nickName"), ((SuperTextView) myInfo.findViewById(R.id.nickname)).getRightString());

        // The avatar row opens a chooser dialog; btn2 takes the album path here, btn1 the camera
        // path in the other test.
        click(myInfo, R.id.avatar_rl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn2));
        // The album request is taken from the shadow and answered below with a file URI.
        ShadowActivity.IntentForResult album = shadowOf(myInfo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        File photo = TestSupport.photo("avatar");
        shadowOf(myInfo).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Upload and profile update run on the io thread; the avatar field appears once the server
        // has written it.
        waitUntil(() -> user.getString("avatar") != null);
        assertEquals(backend.state.table("files").getJSONObject(0).getString("url"), user.getString("avatar"));
        // The server records the uploaded file's name as the local path it came from.
        assertEquals(photo.getPath(), backend.state.table("files").getJSONObject(0).getString("fileName"));
        // Fetches the avatar over the backend's HTTP endpoint; type and bytes must match the file
        // photo wrote.
        URLConnection avatar = new URL(user.getString("avatar")).openConnection();   // what My's header loads
        assertEquals("image/png", avatar.getContentType());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Backend.readAll(avatar.getInputStream()));

        click(myInfo, R.id.nickname);
        // Tapping the nickname starts the edit screen, which is then built from that intent.
        Intent intent = shadowOf(myInfo).getNextStartedActivity();
        assertEquals(EditNicknameActivity.class.getName(), intent.getComponent().getClassName());
        EditNicknameActivity edit = Robolectric.buildActivity(EditNicknameActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.nickname)).setText("停车小能手");
        click(edit, R.id.save);
        waitUntil(edit::isFinishing);
        assertEquals("停车小能手", user.getString("nickName"));
        // The edit screen finishes with RESULT_OK; its result intent is handed back to MyInfo
        // below, which updates the shown name.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        shadowOf(myInfo).receiveResult(intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("停车小能手", ((SuperTextView) myInfo.findViewById(R.id.nickname)).getRightString());
    }

    @Test
    public void aCancelledPhotoPickChangesNothing() {
        // Built without the USER extra.
        MyInfoActivity myInfo = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        click(myInfo, R.id.avatar_rl);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn1));
        ShadowActivity.IntentForResult camera = shadowOf(myInfo).getNextStartedActivityForResult();
        // Cancelled with no data; once the looper runs, nothing is uploaded and the avatar stays
        // unset.
        shadowOf(myInfo).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(backend.state.table("files").isEmpty());
        assertEquals(null, user.getString("avatar"));
    }
}
