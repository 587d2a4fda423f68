/*
 * init sets up JavaScript, installs a plain WebViewClient, registers the built-in "_dsb" namespace
 * and exposes JsBridge to the page as _dsbridge, so it must run before a page that uses the bridge
 * loads. Each page call goes through JsBridge.call, which splits "namespace.method", finds the
 * registered object in javaScriptNamespaceInterfaces and invokes its annotated method by
 * reflection, returning a JSON string with a code and, for synchronous methods, the data.
 * Asynchronous methods get a PageHandler that later runs the page's callback function on the main
 * thread. Objects can be added at any time, since the lookup happens on each call.
 */
package com.lanlatro.epark.pub.jingzhou.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.H5.CompletionHandler;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 带 JS 桥的 WebView（DSBridge 方式）：H5 通过 _dsbridge.call("命名空间.方法", "{data, _dscbstub}") 调用
 * addJavascriptObject 注册的对象的 @JavascriptInterface 方法，异步方法的结果经 CompletionHandler 回调给页面
 */
public class MyWebview extends WebView {

    public static final String BRIDGE_NAME = "_dsbridge";
    private static final String TAG = "MyWebview";

    /**
     * Keyed by namespace, with "" for unqualified method names; putting an object under an
     * existing namespace replaces the earlier one.
     */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    /**
     * Bridge methods run on a WebView background thread, so UI work and script evaluation are
     * posted through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnBackListener onBackListener;
    private Activity activity;

    public interface OnBackListener {
        void onBack();
    }

    public MyWebview(Context context) {
        super(context);
    }

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void init(Activity activity) {
        this.activity = activity;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With a WebViewClient set, links load inside this WebView rather than being handed to
        // another app.
        setWebViewClient(new WebViewClient());
        addJavascriptObject(new InnerJavascriptObject(), "_dsb");
        // Only JsBridge is exposed to the page as a JavaScript object; every other registered
        // object is reached through its call method.
        super.addJavascriptInterface(new JsBridge(), BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        // A null namespace is stored under "", the same key an unqualified method name looks up; a
        // null object is ignored, leaving any earlier registration in place.
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    private void runOnMain(Runnable runnable) {
        // Runs at once when already on the main thread; otherwise the runnable is queued and runs
        // after call has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 页面内置方法：_dsb.closePage
     */
    public class InnerJavascriptObject {
        @JavascriptInterface
        public void closePage(Object msg) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // A set listener takes precedence over finishing the activity; with neither
                    // set nothing happens, and msg is not used.
                    if (onBackListener != null) {
                        onBackListener.onBack();
                    } else if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }
    }

    /**
     * 注册为 _dsbridge 的对象，H5 页面调用其 call 方法
     */
    public class JsBridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject ret = new JSONObject();
            // -1 stays as the result for every failure path below; only a successful invoke
            // changes it to 0.
            ret.put("code", -1);
            String name = methodName == null ? "" : methodName.trim();
            // Splits at the last dot: "_dsb.closePage" gives namespace "_dsb" and method
            // "closePage", "a.b.c" gives "a.b" and "c", and "foo" gives "" and "foo".
            int pos = name.lastIndexOf('.');
            String namespace = pos == -1 ? "" : name.substring(0, pos);
            String method = name.substring(pos + 1);
            Object jsb = javaScriptNamespaceInterfaces.get(namespace);
            if (jsb == null) {
                Log.e(TAG, "Js bridge called, but can't find a JavascriptInterface object for " + name);
                return ret.toJSONString();
            }
            Object arg = null;
            String callback = null;
            // A null or empty argStr is treated as {}, so the method gets a null argument and no
            // callback.
            JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : JSON.parseObject(argStr);
            if (args.containsKey("_dscbstub")) {
                // Without _dscbstub callback stays null, and PageHandler then drops every result.
                callback = args.getString("_dscbstub");
            }
            if (args.containsKey("data")) {
                arg = args.get("data");
            }
            Method m = null;
            boolean async = false;
            try {
                // getMethod matches public methods with exactly these parameter types; the
                // asynchronous form is tried first, so if both forms exist the asynchronous one is
                // called.
                m = jsb.getClass().getMethod(method, Object.class, CompletionHandler.class);
                async = true;
            } catch (NoSuchMethodException e) {
                try {
                    m = jsb.getClass().getMethod(method, Object.class);
                } catch (NoSuchMethodException ignored) {
                }
            }
            // The annotation check limits calls to methods marked @JavascriptInterface, even when
            // a public method with a matching signature exists.
            if (m == null || m.getAnnotation(JavascriptInterface.class) == null) {
                Log.e(TAG, "Not find method \"" + name + "\" implementation! please check if the signature or namespace of the method is right");
                return ret.toJSONString();
            }
            try {
                if (async) {
                    // An asynchronous call reports code 0 at once with no data; the result reaches
                    // the page later through the callback.
                    m.invoke(jsb, arg, new PageHandler(callback));
                    ret.put("code", 0);
                } else {
                    // An exception from invoke comes before code is set, so a throwing method
                    // leaves code at -1 and the error is only logged.
                    Object data = m.invoke(jsb, arg);
                    ret.put("code", 0);
                    ret.put("data", data);
                }
            } catch (Exception e) {
                Log.e(TAG, "Call failed: " + name, e);
            }
            return ret.toJSONString();
        }
    }

    /**
     * 把结果交给页面的回调函数 window[_dscbstub]
     */
    private class PageHandler implements CompletionHandler<Object> {
        private final String callback;

        PageHandler(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            complete(retValue, true);
        }

        @Override
        public void complete() {
            complete(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            // Progress does not delete the callback, so the page can receive several values before
            // complete removes it.
            complete(value, false);
        }

        private void complete(Object retValue, boolean complete) {
            if (callback == null) {
                return;
            }
            JSONObject ret = new JSONObject();
            ret.put("code", 0);
            ret.put("data", retValue);
            // U+2028 and U+2029 are valid inside JSON strings but end a line in older JavaScript
            // source, so they are escaped before being spliced into the script.
            String json = ret.toJSONString().replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
            // For callback "cb1" and value 5 this builds cb1({"code":0,"data":5}.data);delete
            // window.cb1, passing only the data to the page function.
            final String script = callback + "(" + json + ".data);" + (complete ? "delete window." + callback : "");
            // evaluateJavascript has to be called on the UI thread, while complete may be reached
            // from any thread.
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }
}
