package com.lanlatro.epark.pub.jingzhou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.server.Backend;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What the tests share: a fresh backend replacement, a logged-in user, waiting for the io thread. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The backend replacement of this JVM, emptied and reseeded. */
    public static Backend backend() {
        enableClicks();
        forgetActivities();
        Backend backend = Backend.start();
        backend.reset();
        return backend;
    }

    /**
     * ButterKnife's DebouncingOnClickListener turns clicks off (a static flag) until the main looper runs its
     * re-enabling task; a test that ends right after a click would leave clicks off for the next test.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * utilcode keeps the application and its list of open screens in statics, which would be a past test's
     * (its "top activity" is where SoulPermission asks and PhoneUtils dials from).
     */
    private static void forgetActivities() {
        try {
            Class<?> c = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
            Field list = c.getDeclaredField("mActivityList");
            Field instance = c.getDeclaredField("INSTANCE");
            list.setAccessible(true);
            instance.setAccessible(true);
            ((java.util.List<?>) list.get(instance.get(null))).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
    }

    /** Makes (or finds) the user of a mobile number on the server and stores its token as the app's login. */
    public static JSONObject login(Backend backend, String mobile) {
        JSONObject user = backend.state.userByMobile(mobile);
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "accesstoken", backend.state.login(user));
        return user;
    }

    /** Turns the main looper until the condition holds (requests answer on the io thread), or fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Ends a test that showed images: settles, then stops Glide. An answer run in the next test would load its
     * images through the Glide this test stopped.
     */
    public static void settleAndEndGlide() {
        settle();
        com.bumptech.glide.Glide.tearDown();
    }

    /** Lets the server answer what the screens asked (for 100 ms nothing is being answered) and runs those answers here. */
    public static void settle() {
        int[] quiet = {0};
        waitUntil(() -> (quiet[0] = Backend.start().busy() == 0 ? quiet[0] + 1 : 0) >= 5);
    }

    /** Clicks a view and lets the main looper run (where ButterKnife's debounce turns clicks back on). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Row i of a list as its adapter draws it (XListView's header skipped). */
    public static View row(ListView list, int i) {
        return rowsAdapter(list).getView(i, null, list);
    }

    /** How many rows a list holds (XListView's header not counted). */
    public static int rows(ListView list) {
        return rowsAdapter(list).getCount();
    }

    /** The row of My's menu with this title, scrolled into view; null when My does not offer it. */
    public static View myMenuRow(Activity main, String title) {
        RecyclerView menu = main.findViewById(R.id.my_menu);
        for (int p = 0; p < menu.getAdapter().getItemCount(); p++) {
            menu.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            View row = menu.findViewHolderForAdapterPosition(p).itemView;
            if (title.equals(((TextView) row.findViewById(R.id.titletext)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static Adapter rowsAdapter(ListView list) {
        Adapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** A small picture file, as the camera or gallery would leave one. */
    public static File photo(String name) throws IOException {
        File file = File.createTempFile(name, ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4});
        }
        return file;
    }
}
