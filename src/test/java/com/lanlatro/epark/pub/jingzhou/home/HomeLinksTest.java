/*
 * Checks the links that lead out of Home under Robolectric: the service phone dialog, the banner
 * items, the announcement and the news list. setUp starts MainActivity with first-run consent
 * already given, runs the main looper, and drains every activity start queued so far. After that,
 * next() in each test returns only what that test's own click started. tearDown settles the work
 * still pending and ends Glide through TestSupport.
 */
package com.lanlatro.epark.pub.jingzhou.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.TestSupport;
import com.lanlatro.epark.pub.jingzhou.activity.InfoActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MainActivity;
import com.lanlatro.epark.pub.jingzhou.activity.WebViewActivity;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.bgabanner.BGABanner;

/** The service phone; the banner, announcement and news, from Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeLinksTest {
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        TestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        // With first_open true, the first-run consent dialog does not cover Home.
        SPUtils.setParam(app, "first_open", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work Home posted at start, so its starts are queued before they are drained.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) ; // what the start opened
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        TestSupport.settleAndEndGlide();
    }

    private Intent next() {
        // Each call removes and returns one queued start; it returns null once none are left.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void servicePhoneDialsTheNumber() {
        main.findViewById(R.id.phone_dialog).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("0000-0000000", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the button click, so the dial Intent is queued before next() reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL + " tel:0000-0000000", dial.getAction() + " " + dial.getData());
    }

    @Test
    public void bannerLinkOpensAndNoLinkDoesNothing() {
        BGABanner banner = main.findViewById(R.id.bga_banner);
        // Waits for the server's two banner items.
        TestSupport.waitUntil(() -> banner.getItemCount() == 2);
        ViewPager pager = banner.getViewPager();
        // The pager's page index runs past the item count; rounding down to an even index shows
        // item 0, e.g. page 5 becomes page 4.
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % 2, false);
        banner.getItemView(0).performClick();
        Intent page = next();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("荆州停车上线 https://portal.example/news/1", page.getStringExtra("title") + " " + page.getStringExtra("url"));

        // The next page shows item 1, which has no link, so clicking it starts nothing.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        banner.getItemView(1).performClick();
        assertEquals(null, next());
    }

    @Test
    public void announcementOpensItsText() {
        TextView title = main.findViewById(R.id.gonggaoTx);
        // The announcement title arrives from the server asynchronously.
        TestSupport.waitUntil(() -> "春节期间路内停车免费".equals(title.getText().toString()));
        main.findViewById(R.id.gonggaoRl).performClick();
        // The dialog with the full text opens only after its content is fetched, so the test waits
        // for it.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("春节期间（除夕至初六）城区路内泊位停车免费，请文明停车。",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void newsListOpensAnItem() {
        main.findViewById(R.id.info_stv).performClick();
        Intent intent = next();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        ListView list = info.findViewById(R.id.xListView);
        // More than two children means the header and at least two news rows are laid out.
        TestSupport.waitUntil(() -> list.getChildCount() > 2);
        View row = list.getChildAt(2); // the header, then the news
        assertEquals("中心城区新增500个泊位", ((TextView) row.findViewById(R.id.textView)).getText().toString());
        // Position 2 counts the header, so it is the news row checked above.
        list.performItemClick(row, 2, 0);
        Intent page = next();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example/news/2", page.getStringExtra("url"));
    }
}
