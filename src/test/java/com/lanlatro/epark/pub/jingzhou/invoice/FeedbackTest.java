/*
 * Drives the feedback screens under Robolectric against a TestSupport Backend, and the assertions
 * read and edit that backend's tables directly. setUp logs in and opens FeedbackActivity for each
 * test, and openEdit moves on to the edit screen once the labels have been built. pickPhoto
 * answers the album request with a test file, which starts an upload, so the tests wait for the
 * files table and the loading dialog before they commit. After a commit the tests check the saved
 * feedback row, and the first test also writes a reply into that row and reads it back through the
 * record list and detail screens.
 */
package com.lanlatro.epark.pub.jingzhou.invoice;

import static com.lanlatro.epark.pub.jingzhou.TestSupport.waitUntil;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.click;
import static com.lanlatro.epark.pub.jingzhou.invoice.Ui.next;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.row;
import static com.lanlatro.epark.pub.jingzhou.TestSupport.rows;
import static com.lanlatro.epark.pub.jingzhou.invoice.Ui.text;
import static com.lanlatro.epark.pub.jingzhou.invoice.Ui.toast;
import static com.lanlatro.epark.pub.jingzhou.invoice.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.FeedbackActivity;
import com.lanlatro.epark.pub.jingzhou.activity.FeedbackDetailActivity;
import com.lanlatro.epark.pub.jingzhou.activity.FeedbackEditActivity;
import com.lanlatro.epark.pub.jingzhou.activity.FeedbackRecordActivity;
import com.lanlatro.epark.pub.jingzhou.server.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Assigned in setUp for each test; its tables hold what the app sent and what the screens read
     * back.
     */
    private Backend backend;
    private FeedbackActivity feedback;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        TestSupport.login(backend, "13800000015");
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.settleAndEndGlide();
    }

    /**
     * Waits until the radio group holds one child per seeded feedback label, so a test that then
     * clicks a label by view id finds that view already built.
     */
    private FeedbackEditActivity openEdit() {
        click(feedback, R.id.to_feedback);
        FeedbackEditActivity edit = next(feedback, FeedbackEditActivity.class);
        RadioGroup labels = edit.findViewById(R.id.radio_group);
        waitUntil(() -> labels.getChildCount() == backend.state.seed("feedbackLabels").size());
        return edit;
    }

    @Test
    public void sendFeedbackWithAPhotoThenReadItAndTheReply() throws Exception {
        FeedbackEditActivity edit = openEdit();
        // Clicks the radio view with id 2; the assertions on the saved row expect this choice to
        // be stored with the label "停车场".
        click(edit.findViewById(2));
        type(edit, R.id.infos, "荆州中心停车场");
        type(edit, R.id.car_plate, "鄂D12345");
        type(edit, R.id.content, "出场时道闸没有抬起");
        type(edit, R.id.name, "张三");

        GridView photos = pickPhoto(edit);
        // the upload is answered when its loading dialog closes
        waitUntil(() -> backend.state.table("files").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        // The grid keeps one cell beyond the photos, so one uploaded photo gives a count of 2
        // here, and deleting it in the other test leaves 1.
        assertEquals(2, photos.getAdapter().getCount());

        click(edit, R.id.commit);
        waitUntil(edit::isFinishing);
        assertEquals("提交成功", toast());
        // The first feedback row is the one just committed, and the stored url of the uploaded
        // file must be the first entry of its urlList.
        JSONObject saved = backend.state.table("feedback").getJSONObject(0);
        assertEquals("停车场", saved.getString("label"));
        assertEquals("荆州中心停车场", saved.getString("parkName"));
        assertEquals("鄂D12345", saved.getString("plate"));
        assertEquals("张三", saved.getString("name"));
        String url = backend.state.table("files").getJSONObject(0).getString("url");
        assertEquals(url, saved.getJSONArray("urlList").getString(0));

        // Editing the backend row in place gives the feedback a reply; the record list is then
        // expected to show status 1 as "已回复".
        saved.put("status", 1);
        saved.put("echoContent", "已通知车场检修道闸，感谢反馈");

        click(feedback, R.id.feedback_record);
        FeedbackRecordActivity records = next(feedback, FeedbackRecordActivity.class);
        ListView list = records.findViewById(R.id.xListView);
        waitUntil(() -> rows(list) == 1);
        assertEquals("停车场", text(row(list, 0), R.id.label));
        assertEquals("已回复", text(row(list, 0), R.id.status));

        click(row(list, 0).findViewById(R.id.feedback_rl));
        FeedbackDetailActivity detail = next(records, FeedbackDetailActivity.class);
        // The reply view is filled after its data arrives, so the test waits for non-empty text
        // before it compares the text.
        waitUntil(() -> !text(detail.getWindow().getDecorView(), R.id.reply).isEmpty());
        assertEquals("已通知车场检修道闸，感谢反馈", text(detail.getWindow().getDecorView(), R.id.reply));
        String content = text(detail.getWindow().getDecorView(), R.id.content);
        // The detail body must hold the park name and the plate, and it must end with the
        // description.
        assertTrue(content, content.contains("荆州中心停车场") && content.contains("鄂D12345")
                && content.endsWith("出场时道闸没有抬起"));
        // The detail grid holds only the one uploaded photo and has no extra cell.
        assertEquals(1, ((GridView) detail.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    /** Picks one photo from the album; its upload starts at once. */
    private GridView pickPhoto(FeedbackEditActivity edit) throws Exception {
        GridView photos = edit.findViewById(R.id.gridView);
        // Clicking cell 0 opens a chooser dialog, and btn2 on it starts the album request that is
        // checked below.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn2));
        ShadowActivity.IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // Returning RESULT_OK with a file uri starts the upload at once, so callers wait on the
        // files table before they continue.
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(TestSupport.photo("gate"))));
        return photos;
    }

    @Test
    public void photoDeletedWhileUploadingIsLeftOutOfTheFeedback() throws Exception {
        FeedbackEditActivity edit = openEdit();
        click(edit.findViewById(4));
        type(edit, R.id.content, "缴费后发票未开出");
        GridView photos = pickPhoto(edit);
        // Deletes the photo while its upload is still running; the file still reaches the backend,
        // but the commit must leave its url out.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.select_del).performClick();
        assertEquals(1, photos.getAdapter().getCount());
        waitUntil(() -> backend.state.table("files").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());

        click(edit, R.id.commit);
        waitUntil(edit::isFinishing);
        assertTrue(backend.state.table("feedback").getJSONObject(0).getJSONArray("urlList").isEmpty());
    }

    @Test
    public void sendingWithoutADescriptionIsRefused() {
        FeedbackEditActivity edit = openEdit();
        // A label is chosen but no description is typed, so the commit must stop at the
        // description check.
        click(edit.findViewById(4));
        click(edit, R.id.commit);
        assertEquals("请描述您的问题", toast());
        assertTrue(backend.state.table("feedback").isEmpty());
        // The edit screen stays open, and the empty table shows that no feedback row was stored.
        assertTrue(!edit.isFinishing());
    }
}
