// Stand-in for SoulPermission (qw): checks runtime permissions and asks Android for the missing ones.
//
// checkAndRequestPermissions runs on the main thread: when ContextCompat.checkSelfPermission says all are granted it
// calls onAllPermissionOk; otherwise it asks through the top activity (utilcode ActivityUtils.getTopActivity(), a
// ComponentActivity) with an ActivityResultRegistry RequestMultiplePermissions launcher, whose answer gives
// onAllPermissionOk or onPermissionDenied(refused). With no such activity it calls onPermissionDenied.
// Under Robolectric the request shows up as shadowOf(activity).getLastRequestedPermission(); answering it with
// activity.onRequestPermissionsResult(requestCode, ...) completes the check.
package com.qw.soul.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class SoulPermission {

    private static final SoulPermission INSTANCE = new SoulPermission();
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private SoulPermission() {
    }

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    public void checkAndRequestPermissions(final Permissions permissions,
                                           final CheckRequestPermissionsListener listener) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            check(permissions.getPermissionsString(), listener);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    check(permissions.getPermissionsString(), listener);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void check(final String[] names, final CheckRequestPermissionsListener listener) {
        Activity top = ActivityUtils.getTopActivity();
        Context context = top != null ? top : Utils.getApp();
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(toPermissions(names, PackageManager.PERMISSION_GRANTED));
            return;
        }
        if (!(top instanceof ComponentActivity) || top.isFinishing()) {
            listener.onPermissionDenied(toPermissions(missing.toArray(new String[0]),
                    PackageManager.PERMISSION_DENIED));
            return;
        }
        // This stub asks through a one-off ActivityResultRegistry launcher whose key comes from a
        // counter, and the launcher unregisters itself in its callback; the library itself asks
        // through a hidden fragment attached to the top activity.
        final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = ((ComponentActivity) top).getActivityResultRegistry().register(
                "soul_permission_" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        holder[0].unregister();
                        List<String> refused = new ArrayList<>();
                        for (String name : names) {
                            Boolean granted = result.get(name);
                            if (granted == null) {
                                granted = ContextCompat.checkSelfPermission(Utils.getApp(), name)
                                        == PackageManager.PERMISSION_GRANTED;
                            }
                            if (!granted) {
                                refused.add(name);
                            }
                        }
                        if (refused.isEmpty()) {
                            listener.onAllPermissionOk(toPermissions(names, PackageManager.PERMISSION_GRANTED));
                        } else {
                            listener.onPermissionDenied(toPermissions(refused.toArray(new String[0]),
                                    PackageManager.PERMISSION_DENIED));
                        }
                    }
                });
        holder[0].launch(missing.toArray(new String[0]));
    }

    private static Permission[] toPermissions(String[] names, int grantResult) {
        Permission[] result = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = new Permission(names[i], grantResult);
        }
        return result;
    }
}
