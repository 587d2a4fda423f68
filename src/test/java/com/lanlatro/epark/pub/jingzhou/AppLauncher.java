/*
 * Resolves the launcher activity's class by name from the package manager's launch intent and
 * builds it with Robolectric. It then walks the decor view recursively, printing each view's
 * simple class name, resource id and text. The optional run period idles the main looper in 50 ms
 * steps so posted work still runs. The activity is then taken down through pause, stop and
 * destroy.
 */
package com.lanlatro.epark.pub.jingzhou;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.pub.jingzhou.server.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * "Start" runner: starts the backend replacement (stubs/server), points the app's server setting at it,
 * launches the manifest's MAIN/LAUNCHER activity under Robolectric and prints its view tree. Not matched by surefire's default includes, so it only runs on request:
 *   mvn -q test -Dtest=AppLauncher            (optionally -Dapp.runSeconds=N)
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Backend backend = Backend.start();
        System.out.println("[app] backend replacement at " + backend.url());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails with this message before the class name is read when the manifest has no launcher
        // entry.
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        String name = launch.getComponent().getClassName();
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup();
        Activity activity = controller.get();
        System.out.println("[app] application " + app.getClass().getName());
        System.out.println("[app] started " + name + " title=" + activity.getTitle());
        dump(activity.getWindow().getDecorView(), "");

        // The property is in seconds and defaults to 0, which skips the loop. A value of 3 gives
        // 3000 ms, about 60 idle passes.
        long runMillis = Long.getLong("app.runSeconds", 0L) * 1000L;
        long end = System.currentTimeMillis() + runMillis;
        while (System.currentTimeMillis() < end) {     // keep the main looper turning
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        controller.pause().stop().destroy();
        System.out.println("[app] destroyed " + name);
    }

    private static void dump(View v, String indent) {
        // Views without an id print none; the others print their resource entry name.
        String id = v.getId() == View.NO_ID ? "" : " #" + safeName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println("[app] " + indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            // Ids not backed by a resource make the lookup throw, so the raw id is printed in hex.
            return Integer.toHexString(v.getId());
        }
    }
}
