// Stand-in for the UnionPay payment control (UPPayAssistEx): no UnionPay app exists here, the payment answers "cancel".
//
// startPay, called with an Activity, posts to the main looper a call of that activity's onActivityResult with
// REQUEST_CODE and an Intent whose extra "pay_result" is the next answer - the same way the real control reports back.
// The answer is "cancel" unless a test first calls setNextResultForTest("success" | "fail" | "cancel"); the test
// answer is used once, then "cancel" again. getLastTn() returns the trade number of the last startPay.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UPPayAssistEx {

    /** Request code of the result delivered to the calling activity. */
    public static final int REQUEST_CODE = 10;

    private static final String DEFAULT_RESULT = "cancel";

    private static String nextResult = DEFAULT_RESULT;
    private static String lastTn;

    private UPPayAssistEx() {
    }

    /** Test hook: the answer of the next startPay ("success", "fail" or "cancel"). */
    public static synchronized void setNextResultForTest(String result) {
        nextResult = result;
    }

    /** The trade number of the last startPay, or null. */
    public static synchronized String getLastTn() {
        return lastTn;
    }

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        final String result;
        synchronized (UPPayAssistEx.class) {
            lastTn = tn;
            result = nextResult;
            nextResult = DEFAULT_RESULT;
        }
        final Activity activity = findActivity(context);
        if (activity == null) {
            return 0;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("pay_result", result);
                deliver(activity, data);
            }
        });
        return 0;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void deliver(Activity activity, Intent data) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot deliver the UnionPay result", e);
        }
    }
}
