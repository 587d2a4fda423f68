/*
 * Hosts one web page given by Intent extras and bridges it to native features. initView reads the
 * extras, sets up the toolbar, registers the JavaScript objects and only then loads the page. The
 * chrome client keeps the title in step with web history and answers file-input and media
 * permission requests. The payment bridge hands orders to a WeChat mini program or to UnifyPay. A
 * file upload spans two calls: onShowFileChooser stores the WebView callback and starts a chooser,
 * and onActivityResult later delivers the picked or captured Uri through it. EventBus events,
 * received only between onStart and onStop, let other code hide or show the toolbar, close the
 * page or jump to MainActivity.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.epark.pub.jingzhou.H5.ClosePageEvent;
import com.lanlatro.epark.pub.jingzhou.H5.JSAPI_DEVICE;
import com.lanlatro.epark.pub.jingzhou.H5.JSAPI_Map;
import com.lanlatro.epark.pub.jingzhou.H5.JSAPI_PAGE;
import com.lanlatro.epark.pub.jingzhou.H5.JSAPI_PAY;
import com.lanlatro.epark.pub.jingzhou.H5.JSAPI_USER;
import com.lanlatro.epark.pub.jingzhou.H5.ToMainEvent;
import com.lanlatro.epark.pub.jingzhou.H5.WebTitleBarEvent;
import com.lanlatro.epark.pub.jingzhou.H5.WebTitleBarEvent2;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.app.MyApplication;
import com.lanlatro.epark.pub.jingzhou.base.BaseActivity;
import com.lanlatro.epark.pub.jingzhou.dialog.ShareDialog;
import com.lanlatro.epark.pub.jingzhou.pay.UnifyPay;
import com.lanlatro.epark.pub.jingzhou.utils.AppIsInstallUtils;
import com.lanlatro.epark.pub.jingzhou.utils.ResultJson;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.utils.ShareUtils;
import com.lanlatro.epark.pub.jingzhou.widget.MyWebview;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webView)
    MyWebview webView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    private String url;
    private String title;
    /**
     * Intent extra keys read in initView: URL is needed for anything to load, and TITLE is an
     * optional first title that onReceivedTitle later replaces.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";
    /**
     * When IS_SHOW_TOOLBAR is false the toolbar is hidden and statusBarView fills the status bar
     * area; when IS_SHOW_BACK is true the back button is hidden, while false or absent shows it.
     */
    public static String IS_SHOW_TOOLBAR="is_show_toolbar";
    public static String IS_SHOW_BACK="is_show_back";
    public static final String SHOW_RIGHT_ICON = "show_right_icon";

    /**
     * Pending WebView upload callback, set in onShowFileChooser and answered and cleared by
     * chooseAbove; a second request before a result arrives overwrites it.
     */
    private ValueCallback<Uri[]> uploadCallbackAbovel;
    private android.webkit.ValueCallback<Uri> uploadMessage;
    /**
     * Camera output file chosen by takePhoto, also used as the result when the returned Intent
     * carries no data Uri.
     */
    private Uri imageUri;
    private WeakReference<AppCompatActivity> mActivityWR;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra(URL);
        title = getIntent().getStringExtra(TITLE);
        if(getIntent().getBooleanExtra(SHOW_RIGHT_ICON,false)){
            setRightIcon(R.mipmap.share);
        }
        if(!getIntent().getBooleanExtra(IS_SHOW_TOOLBAR,true)){
            setToolbarVisible(false);
            ImmersionBar.setStatusBarView(this, statusBarView);
        }
        if(getIntent().getBooleanExtra(IS_SHOW_BACK,false)){
            setBackVisibility(false);
        }else{

            setBackVisibility(true);
        }

        // Without a URL the method stops before the WebView is set up, so no bridge objects, title
        // or back listener are installed and nothing is loaded.
        if (url == null || url.isEmpty()) {
            return;
        }
        webView.init(this);
        webView.setWebChromeClient(new MyWebChromeClient());
        // All bridge objects are registered before loadUrl so the first page can reach them while
        // loading; ANDROID_PAY goes through the platform addJavascriptInterface and is called from
        // script as android.Pay(json).
        webView.addJavascriptObject(new JSAPI_PAY(), "bangdao.pay");
        webView.addJavascriptInterface(new ANDROID_PAY(), "android");
        webView.addJavascriptObject(new JSAPI_PAGE(), "bangdao.page");
        webView.addJavascriptObject(new JSAPI_DEVICE(), "bangdao.device");
        webView.addJavascriptObject(new JSAPI_USER(), "bangdao.user");
        webView.addJavascriptObject(new JSAPI_Map(), "bangdao.map");

        // Clears the cache including disk files, so each open fetches the page resources again.
        webView.clearCache(true);
        Log.e("webview----",url);
        webView.loadUrl(url);

        // An explicit title shows only until the page reports its own, when onReceivedTitle
        // overwrites it.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        webView.setOnBackListener(new MyWebview.OnBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.e("webview----","onDestroy");
        super.onDestroy();

    }

    /**
     * JS PAY
     */
    class ANDROID_PAY {
        /**
         * Called from page script with a JSON string holding orderInfo and payMethod. payMethod
         * "01" opens a WeChat mini program, sends the request and closes this page. Any other
         * value, including a missing one (optString gives ""), pays orderInfo through UnifyPay's
         * alipay once the Alipay client is found installed; success and failure both close the
         * page. Malformed JSON is only logged.
         */
        @JavascriptInterface
        public void Pay(String json) {
            Log.i("MyJs", "aliPay1111 : " + json); // json是请求支付的参数
            try {
                JSONObject obj = new JSONObject(json);
                String orderInfo = obj.optString("orderInfo");
                String payMethod = obj.optString("payMethod");
                if ("01".equals(payMethod)) {
                    IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getInstance(), "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID";  // 填小程序原始id
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//正式版:0，测试版:1，体验版:2
                    // Example: input {"payMethod":"01","orderInfo":"x"} becomes a formData object
                    // holding payMethod, orderInfo and a mobile field taken from the stored
                    // account, serialized after index?formData= in the mini program path.
                    com.alibaba.fastjson.JSONObject params = JSON.parseObject(json.toString());
                    params.put("mobile", SPUtils.getString(MyApplication.getInstance(), "account"));
                    String ext = "/pagesC/app-pay/index?formData=" + JSON.toJSONString(params);
                    Log.i("微信支付路径===", ext);
                    req.path = ext;
                    api.sendReq(req);
                    finish();
                } else {
                    // Returns without closing, so the user stays on the page after the toast.
                    if (!AppIsInstallUtils.aliPayIsInstalled()) {
                        ToastUtils.showShort("请先安装支付宝客户端");
                        return;
                    }
                    UnifyPay unifyPay = new UnifyPay(ActivityUtils.getTopActivity());
                    unifyPay.alipay(orderInfo, new UnifyPay.PayCallback() {
                        @Override
                        public void payResult(boolean success, String msg) {
                            if (success) {
                                new ResultJson(ResultJson.SUCCESS_CODE, "支付成功");
                                finish();
                            } else {
                                new ResultJson(ResultJson.FAIL_CODE, "支付失败");
                                finish();
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Ignores the title argument and reads the current history entry instead, through
            // setWebTitle.
            setWebTitle();
        }

        // For Android 5.0+  <input type=file> 方法
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Storage and camera permissions must both already be granted: the callback is then
            // kept, the chooser started, and true tells the WebView a result will follow.
            // Otherwise the permissions are requested with code 101 and false is returned without
            // keeping the callback, so a later file input event is needed to reach the granted
            // branch.
            int checkWriteStoragePermission = ContextCompat.checkSelfPermission(WebViewActivity
                            .this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int checkCameraPermission = ContextCompat.checkSelfPermission(WebViewActivity
                            .this,
                    Manifest.permission.CAMERA);

            if (checkWriteStoragePermission == PackageManager.PERMISSION_GRANTED
                    && checkCameraPermission == PackageManager.PERMISSION_GRANTED) {
                uploadCallbackAbovel = filePathCallback;
                // take photo
                takePhoto();
            } else {
                ActivityCompat.requestPermissions(WebViewActivity.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 101);
                return false;
            }
            return true;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Grants every requested resource only when the requesting origin's host equals the
            // host of the start URL; a start host h with origin host h grants, while any other
            // host, a null origin or no start URL denies. After navigating elsewhere the check
            // still compares against the start URL, not the current page.
            Uri origin = request.getOrigin();
            String host = url == null ? null : Uri.parse(url).getHost();
            if (origin != null && host != null && host.equals(origin.getHost())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }

        }
    }

    /**
     * Takes the title from the current back/forward history entry; when no entry exists
     * getCurrentItem returns null and the title is left as it was.
     */
    private void setWebTitle() {
        if (webView != null) {
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            WebHistoryItem item = webBackForwardList.getCurrentItem();
            if (item != null) {
                titleTv.setText(item.getTitle());
            }
        }
    }
    /**
     * Toolbar toggles driven by WebTitleBarEvent and WebTitleBarEvent2; like closePage and
     * ToMainPage, they do nothing while webView is null.
     */
    private void setWebTitleBar() {
        if (webView != null) {
            setToolbarVisible(false);
        }
    }
    private void setWebTitleBar2() {
        if (webView != null) {
            setToolbarVisible(true);
        }
    }
    private void closePage() {
        if (webView != null) {
            finish();
        }
    }

    /**
     * Starts MainActivity before finishing, so this page is replaced rather than left beneath it.
     */
    public void ToMainPage() {
        if (webView != null) {
            startActivity(MainActivity.class);
            finish();
        }
    }
    /**
     * 拍照
     */
    private void takePhoto() {
        // 照片以当前时间命名，格式为"yyyyMMdd_hhmmss"
        String imagePaths = Environment.getExternalStorageDirectory() + File.separator;
        String imageName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss",
                Calendar.getInstance()) + ".jpg";
        // imageUri is stored in the field before launch because chooseAbove falls back to it when
        // the result carries no data Uri, as for a camera capture written to EXTRA_OUTPUT.
        File out = new File(imagePaths + imageName);
        imageUri = Uri.fromFile(out);
        // 照相
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // 相册
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore
                .Images.Media.EXTERNAL_CONTENT_URI);

        // The gallery pick is the chooser's main intent and the camera capture is added through
        // EXTRA_INITIAL_INTENTS, so both appear in one list.
        Intent chooserIntent = Intent.createChooser(pickPhoto, "选择上传方式");  // 图片选择提示
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                new Intent[]{takePictureIntent});  // 拍照结果保存至imageUri
        // Request code 1 is not checked in onActivityResult; every returning result is passed to
        // the upload handlers.
        startActivityForResult(chooserIntent, 1);
    }

    /**
     * Toolbar back and system back both step back through page history first and close the
     * activity only from the first page.
     */
    @Override
    protected void onBackClick() {
        //当webview不是处于第一页面时，返回上一个页面
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    protected void onRightClick() {
        // Both targets share the start URL from the Intent, not the page now shown; shareFriend
        // passes 0 and shareMoment passes 1 to ShareUtils with the same title and description
        // text.
        new ShareDialog(this) {
            @Override
            public void shareFriend() {
                ShareUtils.shareUrl(WebViewActivity.this, 0, url, null, "荆州停车", "荆州停车");
            }

            @Override
            public void shareMoment() {
                ShareUtils.shareUrl(WebViewActivity.this, 1, url, null, "荆州停车", "荆州停车");
            }

        }.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The upload result goes to chooseAbove on Android 5.0 and later, otherwise to
        // chooseBelow; each returns at once when its callback is null, so unrelated results pass
        // through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            chooseAbove(resultCode, intent);
        } else {
            chooseBelow(resultCode, intent);
        }
        // Separately, a pay_result extra is matched ignoring case: success, fail and cancel each
        // show a toast and post a matching string event on EventBus, and any other value is
        // ignored.
        if (intent != null && intent.getExtras() != null
                && intent.getExtras().getString("pay_result") != null) {
            String msg = intent.getExtras().getString("pay_result");
            if (msg.equalsIgnoreCase("success")) {
                ToastUtils.showShort("支付成功");
                EventBus.getDefault().post("cloudQuickPay_支付成功");
            } else if (msg.equalsIgnoreCase("fail")) {
                ToastUtils.showShort("支付失败");
                EventBus.getDefault().post("cloudQuickPay_支付失败");
            } else if (msg.equalsIgnoreCase("cancel")) {
                ToastUtils.showShort("支付取消");
                EventBus.getDefault().post("cloudQuickPay_支付取消");
            }
        }
    }

    /**
     * >=5.0
     */
    private void chooseAbove(int resultCode, Intent intent) {
        if (null == uploadCallbackAbovel) return;
        if (resultCode == RESULT_OK) {
            updatePhotos();
            if (intent != null) {
                Uri dataUri = intent.getData();
                if (dataUri != null) {
                    Uri[] results = new Uri[]{dataUri};
                    // A data Uri means a gallery pick; without one, the camera file in imageUri is
                    // delivered.
                    uploadCallbackAbovel.onReceiveValue(results);
                } else {
                    uploadCallbackAbovel.onReceiveValue(new Uri[]{imageUri});
                }
            } else {
                uploadCallbackAbovel.onReceiveValue(new Uri[]{imageUri});
            }
        } else {
            // A cancelled chooser is reported as null so the page's file request is closed rather
            // than left waiting.
            uploadCallbackAbovel.onReceiveValue(null);
        }
        // Cleared so a later activity result cannot deliver to a callback that was already
        // answered.
        uploadCallbackAbovel = null;
    }

    /**
     * Single-Uri counterpart of chooseAbove for the pre-5.0 path, with the same
     * gallery-then-camera fallback and null on cancel; it acts only when uploadMessage is set.
     */
    private void chooseBelow(int resultCode, Intent intent) {
        if (null == uploadMessage) return;

        //  resultCode==RESULT_OK代表操作成功
        if (resultCode == RESULT_OK) {

            updatePhotos();
            if (intent != null) {  // 在相册里面选择好相片之后调回到现在的这个activity中

                Uri dataUri = intent.getData();

                if (dataUri != null) {  // 返回的data是否为null
                    uploadMessage.onReceiveValue(dataUri);
                } else uploadMessage.onReceiveValue(imageUri);
            } else {  // 拍完相片后直接回到当前的activity中
                uploadMessage.onReceiveValue(imageUri);
            }
        } else {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = null;

    }


    /**
     * Asks the media scanner to index the camera file so it shows up in the gallery.
     */
    private void updatePhotos() {
        //该广播即使多发(即选取照片成功时也发送)也没有关系，只是唤醒系统刷新媒体文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(imageUri);
        this.sendBroadcast(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so events posted while the page is stopped do not reach
        // it; each register must be matched by the unregister in onStop, because EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Subscribers run on the main thread because they change views or finish the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebTitleBarEvent event) {
        setWebTitleBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebTitleBarEvent2 event) {
        setWebTitleBar2();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(ClosePageEvent event) {
        closePage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToMainEvent(ToMainEvent event) {
        ToMainPage();
    }

}
