package com.lanlatro.epark.pub.jingzhou.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.CameraPreview;
import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.Qr.Symbol;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.ScanCallback;
import cn.bertsir.zbar.utils.QRUtils;
import cn.bertsir.zbar.view.ScanView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.app.MyApplication;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.ArrearsBean;
import com.lanlatro.epark.pub.jingzhou.bean.ChannerlInfoBean;
import com.lanlatro.epark.pub.jingzhou.bean.CoverLongLink;
import com.lanlatro.epark.pub.jingzhou.bean.GroundLockBean;
import com.lanlatro.epark.pub.jingzhou.bean.OrderRecordBean;
import com.lanlatro.epark.pub.jingzhou.bean.QrBean;
import com.lanlatro.epark.pub.jingzhou.bean.QuerBillBean;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ScanContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.ScanPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.net.RetrofitClient;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.google.gson.JsonSyntaxException;
import com.gyf.barlibrary.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view of the scan contract, so the presenter reports each lookup result through the
 * on... callbacks below, and as a light-sensor listener for the automatic flash.
 */
public class ScanActivity extends BaseMvpActivity<ScanPresenter> implements ScanContract.View, SensorEventListener {
    /**
     * These match the extra keys "code" and "type" that the code below reads and writes as
     * literals.
     */
    public static final String CODE = "code";
    public static final String TYPE = "type";
    /**
     * Raw text of the latest scan; the charging response in getQrcode encodes this field, not its
     * request argument, into the page address.
     */
    private String content;
    /**
     * Holds the percent-encoded form of content built in getQrcode's callback.
     */
    private String decodedUrl;
    /**
     * parkId and channelId are filled from scanned or resolved query parameters; onChannelInfo
     * later passes these same fields to toQueryBill, so they must still hold the values of the
     * channel request.
     */
    private String parkId;
    private String channelId;
    private String code;
    private String orderId;
    /**
     * Both come from the launching intent; a non-empty enterpriseId adds scanSource to the
     * charging request, and in type 2 mode both are appended to the charging page address.
     */
    private String enterpriseId;
    private String enterpriseName;
    /**
     * Read from the intent and forwarded to manual input only when it equals "666".
     */
    private String tag;
    /**
     * Set by the bill, ground-lock and order callbacks before getCarInfo runs; onGetArrears reads
     * plate1 and plateColor1 to build the record page address.
     */
    private String plate1;

    private String plateColor1;

    private String ZQqrcode;
    /**
     * Plate from the order record with everything from the character "占" onward removed.
     */
    private String newPlate;
    private String chargeStartStatus;
    private String collectorId;
    private QuerBillBean.ContentBean.DataBean datas;//计费信息
    private ChannerlInfoBean.ContentBean.DataBean data;//通道信息
    private ArrearsBean.ContentBean.DataBean Arrearsdata;//获取欠费信息
    /**
     * Long address returned for a scanned short link, parsed again for park and channel
     * parameters.
     */
    private String LongLink;
    /**
     * Holds the ding sound loaded in initView and is released in onDestroy.
     */
    private SoundPool soundPool;

    /**
     * Camera preview that decodes frames and hands results to resultCallback once onResume has set
     * it.
     */
    @BindView(R.id.cp)
    CameraPreview cp;

    /**
     * Scan-frame overlay, styled in initView from options.
     */
    @BindView(R.id.sv)
    ScanView sv;
    /**
     * Hidden in type 1 mode, where the scan result goes back to the caller.
     */
    @BindView(R.id.manual_input)
    TextView manualInputTv;


    public static final int PERM_CODE = 123;
    /*
    请求的权限：拍照权限
     */
    public static String[] PERMS = {
            Manifest.permission.CAMERA,
    };



    /**
     * Built once by initOptions; initParm, initView, onTouchEvent and the scan callback all read
     * it, so initOptions must run first.
     */
    private QrConfig options;
    /**
     * Light level below which the flash is switched on, compared with the first value of each
     * light-sensor event.
     */
    public final float AUTOLIGHTMIN = 10;
    /**
     * Finger spacing from the previous pinch event, compared with the next one to choose the zoom
     * direction.
     */
    private float oldDist = 1f;
    /**
     * Both stay null unless auto light is enabled; onSensorChanged nulls them again after turning
     * the flash on, so onResume stops re-registering.
     */
    private SensorManager sensorManager;
    private Sensor sensor;
    private String coupon = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    /**
     * Attaches the presenter before the camera starts in onResume, so every scan result already
     * has a presenter to call. initOptions must come before initParm and the overlay styling
     * because both read options.
     */
    @Override
    public void initView() {
        mPresenter = new ScanPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.scan_code);
        setToolbarVisible(false);
        if (getIntent().getIntExtra("type", 0) == 1) {
            manualInputTv.setVisibility(View.GONE);
        }
        // Reads the launch extras into fields that manualInput, toQr and getQrcode use later.
        tag = getIntent().getStringExtra("tag");//优惠券
        coupon = getIntent().getStringExtra("coupon");
        enterpriseId = getIntent().getStringExtra("enterpriseId");
        enterpriseName = getIntent().getStringExtra("enterpriseName");
        // On API 21 and above the status bar is made translucent so the camera preview can draw
        // behind it.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initOptions();
        initParm();
        //初始化声音池
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(this, QrConfig.getDing_path(), 1);
        // Copies the overlay look from options: frame type, corner and line colour, line speed and
        // line style.
        sv.setType(options.getScan_view_type());
        sv.setCornerColor(options.getCORNER_COLOR());
        sv.setLineSpeed(options.getLine_speed());
        sv.setLineColor(options.getLINE_COLOR());
        sv.setScanLineStyle(options.getLine_style());

    }

    /**
     * Attaches the toolbar to a transparent status bar so the title sits below it instead of under
     * it.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarColor(R.color.transparent)
                .init();
    }

    /**
     * The settings this activity reads back are the following: sound and vibration on, looper scan
     * on with a 5000 ms wait, portrait orientation, centre-only scanning, and auto light and
     * finger zoom off. As a result getSensorManager is never called and onTouchEvent only passes
     * events through.
     */
    private void initOptions() {
        /*
        创建配置选项属性
         */
        options = new QrConfig.Builder()
                .setDesText("(识别二维码)")//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(false)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示相册按钮
                .setCornerColor(Color.parseColor("#009944"))//设置扫描框颜色
                .setLineColor(Color.parseColor("#009944"))//设置扫描线颜色
                .setLineSpeed(2 * 1000)//设置扫描线速度
                .setScanType(1)//设置扫码类型（二维码）
                .setScanViewType(1)//设置扫描框类型
                .setCustombarcodeformat(25)//此项只有在扫码类型为自定义时才有效
                .setPlaySound(true)//是否扫描成功后bi~的一声
                .setNeedCrop(false)//从相册选取二维码图片后是否裁剪
                .setDingPath(R.raw.qrcode)//设置提示音
                .setIsOnlyCenter(true)//是否只识别框中内容
                .setTitleText("请将二维码置于扫描框内")//设置Title文字
                .setTitleBackgroudColor(Color.parseColor("#00000000"))//设置状态栏颜色
                .setTitleTextColor(Color.BLACK)//设置Title文字颜色
                .setShowZoom(false)//是否需要显示系统缩放控件
                .setAutoZoom(false)//二维码太小时自动缩放
                .setFingerZoom(false)//双指缩放
                .setScreenOrientation(1)//设置屏幕方向（竖屏）
                .setDoubleEngine(false)//是否开启双引擎识别
                .setOpenAlbumText("选择要识别的图片")//打开相册的提示语
                .setLooperScan(true)//是否连扫
                .setLooperWaitTime(5 * 1000)//连扫间隔时间
                .setScanLineStyle(3)//扫描线的形状
                .setAutoLight(false)//自动开启/关闭闪光灯
                .setShowVibrator(true)
                .create();
    }

    /**
     * Applies the orientation code and copies the scan settings into static Symbol fields, which
     * are shared by every instance rather than held per activity. With the options above,
     * orientation 1 selects portrait; an unknown code also falls back to portrait.
     */
    private void initParm() {
        switch (options.getSCREEN_ORIENTATION()) {
            case 2://横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 3://自动
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
            case 1://竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Symbol.scanType = options.getScan_type();
        Symbol.scanFormat = options.getCustombarcodeformat();
        Symbol.is_only_scan_center = options.isOnly_center();
        Symbol.is_auto_zoom = options.isAuto_zoom();
        Symbol.doubleEngine = options.isDouble_engine();
        Symbol.looperScan = options.isLoop_scan();
        Symbol.looperWaitTime = options.getLoop_wait_time();
        // Screen size is taken from this activity's context at start-up and stored alongside the
        // scan settings.
        Symbol.screenWidth= QRUtils.getInstance().getScreenWidth(this);
        Symbol.screenHeight = QRUtils.getInstance().getScreenHeight(this);
        // The light sensor is fetched only when auto light is on; otherwise sensorManager stays
        // null and onResume and onPause skip it.
        if (options.isAuto_light()) {
            getSensorManager();//是否检测光照的传感器
        }
    }

    /*
    检测光照（亮度）传感器的方法
     */
    public void getSensorManager() {
        // Get an instance of the SensorManager
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        /*
        判断当前手机上是否有光照传感器
         */
        if (sensorManager != null) {
            // getDefaultSensor returns null on a device without a light sensor, leaving sensor
            // null.
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /*
        开启相机并设置扫码回调
         */
        if (cp != null) {
            // The callback is set before start so that the first decoded frame already has a
            // receiver.
            cp.setScanCallback(resultCallback);
            cp.start();
        }
        /*
        恢复亮度传感器，并注册监听器
         */
        if (sensorManager != null) {
            // Registered on every resume and removed in onPause, so readings arrive only while the
            // screen is in front.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        /*
        如果相机实例不为空，则停止预览
        如果亮度传感器实例不为null，则取消监听该传感器
         */
        if (cp != null) {
            // Stopping the preview here releases the camera while the activity is in the
            // background.
            cp.stop();
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    /**
     * Pinch zoom runs only when finger zoom is enabled. For example, if spacing goes from 100 to
     * 120 the preview zooms in, from 120 to 100 it zooms out, and an equal value does nothing. The
     * event is always passed on to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /*
        双指缩放
         */
        if (options.isFinger_zoom()) {
            // Masking off the pointer index bits lets a second finger's ACTION_POINTER_DOWN match
            // here and record the starting spacing.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = QRUtils.getInstance().getFingerSpacing(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() == 2) {
                        float newDist = QRUtils.getInstance().getFingerSpacing(event);
                        if (newDist > oldDist) {
                            cp.handleZoom(true);
                        } else if (newDist < oldDist) {
                            cp.handleZoom(false);
                        }
                        oldDist = newDist;
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * One-shot automatic flash: a reading of 5 is below 10 and switches the flash on once the
     * preview runs, while 10 does not. After switching on, the listener is removed and both sensor
     * fields are nulled, so no later reading can turn it on again.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        /*
        判断亮度，根据亮度设置闪光灯开关
         */
        float lightQuantity = event.values[0];
        if (lightQuantity < AUTOLIGHTMIN && cp.isPreviewStart()) {
            cp.setFlash(true);
            sensorManager.unregisterListener(this, sensor);
            sensor = null;
            sensorManager = null;

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /*
    扫描结果
     */
    private ScanCallback resultCallback = new ScanCallback() {
        // Branches are checked in order and the first match wins. For example, content with both
        // "parkId=" and "channelId=" that also says "groundLock" takes the channel branch, and a
        // short link containing "pileNo" goes to link conversion first.
        @Override
        public void onScanResult(ScanResult result) {
            /*
            是否扫描成功后播放提示音
             */
            if (options.isPlay_sound()) {
                // Plays sample 1 at full left and right volume, with lowest priority, no loop and
                // normal rate.
                soundPool.play(1, 1, 1, 0, 0, 1);
            }
            /*
            是否扫描成功后震动手机
             */
            if (options.isShow_vibrator()) {
                QRUtils.getInstance().getVibrator(getApplicationContext());
            }
            if (cp != null) {
                // Turns the flash off after every hit, including one switched on by the light
                // sensor.
                cp.setFlash(false);
            }
            if (getIntent().getIntExtra("type", 0) == 1) {
                content = result.getContent();
                // Returns everything after the first "id=". For "x?id=42", start is 2, which is
                // below 6, and the code is "42". For "id=42&x=1" the code is "42&x=1". Without
                // "id=" the caller receives RESULT_CANCELED.
                int start = content.indexOf("id=");
                if (start >= 0 && start < content.length() - 1) {
                    String arguments = content.substring(start + 3);
                    Intent intent = new Intent();
                    intent.putExtra("code", arguments);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            } else if (getIntent().getIntExtra("type", 0) == 2) {
                content = result.getContent();
                // In type 2 mode every scan goes straight to the charging lookup, without checking
                // its content.
                toQr(content);
            } else {

                content = result.getContent();

                // Short links are resolved to a long address first; routing then continues in
                // onCovertLongLink.
                if (content.contains("http://short.example")) {
                    getCovertLongLink(content);
                } else if (content.contains("pileNo") || content.contains("gunNo") || content.contains("qr=")) {
                    toQr(content);
                } else if (content.contains("parkId=") && content.contains("channelId=")) {
                    parkId = null;
                    channelId = null;
                    // Splitting on ? and & turns "a?parkId=7&channelId=9" into "a", "parkId=7" and
                    // "channelId=9". The substrings drop the 7-character and 10-character key
                    // prefixes, and a missing key stays null because of the resets just above.
                    String[] params = content.split("[?&]");
                    for (String param : params) {
                        if (param.startsWith("parkId=")) {
                            parkId = param.substring(7);
                        } else if (param.startsWith("channelId=")) {
                            channelId = param.substring(10);
                        }
                    }
                    toChannelInfo(parkId, channelId, "");

                } else if (content.contains("groundLock")) {
                    // Ground-lock codes keep code and parkId; a missing key is sent to the lookup
                    // as null.
                    code = null;
                    parkId = null;
                    String[] params = content.split("[?&]");
                    for (String param : params) {
                        if (param.startsWith("parkId=")) {
                            parkId = param.substring(7);
                        } else if (param.startsWith("code=")) {
                            code = param.substring(5);
                        }
                    }
                    toGroundLock(code, parkId);
                } else if (content.contains("orderId") || content.contains("collectorId")) {
                    // Only orderId is taken from the content; the presenter answers in
                    // onGetOrderRecord.
                    orderId = null;
                    String[] params = content.split("[?&]");
                    for (String param : params) {
                        if (param.startsWith("orderId=")) {
                            orderId = param.substring(8);
                        }
                    }
                    toOrderRecord(orderId);
                } else if (content.contains("channelId") || content.contains("parking-pay")) {
                    // This branch is reached only when content lacks "parkId=" or "channelId=", so
                    // a full pair here is rare. A link such as "parking-pay?parkId=5" gives parkId
                    // "5" and a null channelId, and opens the arrears payment page.
                    parkId = null;
                    channelId = null;
                    String[] params = content.split("[?&]");
                    for (String param : params) {
                        if (param.startsWith("parkId=")) {
                            parkId = param.substring(7);
                        } else if (param.startsWith("channelId=")) {
                            channelId = param.substring(10);
                        }
                    }
                    if (parkId != null && channelId != null && !parkId.isEmpty() && !channelId.isEmpty()) {
                        toChannelInfo(parkId, channelId, "");
                    } else if (parkId != null && channelId == null) {
                        Intent intent = new Intent(ScanActivity.this, WebViewActivity.class);
                        // The login token is appended so that the web page opens as the signed-in
                        // user.
                        intent.putExtra("url", "https://h5.service.example/app-h5/#/pages/parking/pay/index?isArrearage=1&parkId=" + parkId + "&authToken=" + MyApplication.getInstance().getToken());
                        startActivity(intent);
                    } else {
                        showToast("二维码格式错误");
                        finish();
                    }
                } else {
                    // The "" + content concatenation turns a null into "null", so length() cannot
                    // throw. Any 11-character text is posted on the event bus with a prefix, and
                    // the activity closes in both cases.
                    if (("" + content).length() == 11) {
                        EventBus.getDefault().post("优惠券" + content);
                    } else {
                        showToast("请扫描正确的二维码");
                    }
                    finish();
                }
            }
        }
    };

    /*
    扫描二维码的业务

     */
    private void getCovertLongLink(String shortLink) {
        // The whole scanned text goes out as shortLink; the presenter returns the answer through
        // onCovertLongLink.
        Map<String, String> map = new HashMap<>();

        map.put("shortLink", shortLink);

        mPresenter.CovertLongLink(Api.getRequestBody(Api.getCovertLongLink, map));

    }

    /**
     * plateNo is not part of the request body. It is passed to the presenter alongside it, and
     * onChannelInfo receives a plateNo argument that it compares with "01".
     */
    private void toChannelInfo(String parkId, String channelId, String plateNo) {
        Map<String, String> map = new HashMap<>();

        map.put("park_id", parkId);
        map.put("channel_id", channelId);

        mPresenter.ChannelInfo(Api.getRequestBody(Api.getChannelInfo, map), plateNo);

    }

    private void toQueryBill(String parkId, String channelId) {
        Map<String, String> map = new HashMap<>();
        // The server keys here are snake_case, unlike the camelCase parkId used by the ground-lock
        // request.
        map.put("park_id", parkId);
        map.put("channel_id", channelId);
        mPresenter.QueryBill(Api.getRequestBody(Api.getQueryBill, map));
    }

    private void toGroundLock(String code, String parkId) {
        Map<String, String> map = new HashMap<>();
        // The scanned code and parkId are sent as they were parsed, possibly null.
        map.put("code", code);
        map.put("parkId", parkId);

        mPresenter.getGroundLock(Api.getRequestBody(Api.getGroundLock, map));
    }

    private void toOrderRecord(String orderId) {
        Map<String, String> map = new HashMap<>();
        // The scanned orderId is sent under the key pkOrderId.
        map.put("pkOrderId", orderId);

        mPresenter.getorderRecord(Api.getRequestBody(Api.getorderRecord, map));
    }

    private void toQr(String qrcode) {
        Map<String, String> map = new HashMap<>();

        // Sends the raw scan text. scanSource "1" is added only when enterpriseId is neither null
        // nor empty. The request goes through getQrcode directly instead of the presenter.
        map.put("qrcode", qrcode);
        if (enterpriseId != null && !"".equals(enterpriseId)) {
            map.put("scanSource", "1");
        }
        getQrcode(Api.getRequestBody(Api.getQr, map));

    }

    /*
        获取入场的车
    */
    public void getCarInfo(String plate, String plateColor) {

        // Asks for arrears of the plate; onGetArrears then builds its record address from the
        // fields plate1 and plateColor1, not from these arguments.
        Map<String, String> map = new HashMap<>();

        map.put("plate", plate);
        map.put("plateColor", plateColor);
        mPresenter.getArrears(Api.getRequestBody(Api.getArrears, map));
    }


    @OnClick(R.id.back)
    @Override
    public void back() {
        finish();
    }

    @OnClick(R.id.flashlight)
    public void flashlight() {
        if (cp != null) {
            // The no-argument setFlash is used by this button, while the scan callback and
            // onDestroy force the flash off.
            cp.setFlash();
        }
    }

    @OnClick(R.id.manual_input)
    public void manualInput() {
        // Request code 1 is shared with onActivityResult, which closes this screen when manual
        // input returns RESULT_OK.
        if ("666".equals(tag)) {
            //666 扫优惠券界面进入的
            Intent intent = new Intent(ScanActivity.this, ManualInputActivity.class);
            intent.putExtra("tag", "666");

            startActivityForResult(intent, 1);
        } else {
            startActivityForResult(new Intent(ScanActivity.this, ManualInputActivity.class), 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*
        如果相机实例不为空，则关闭闪光灯并暂停预览
         */
        if (cp != null) {
            // The flash is turned off before the preview stops, so the torch is not left on after
            // the screen closes.
            cp.setFlash(false);
            cp.stop();
        }
        /*
        声音池回收
         */
        soundPool.release();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Calls the charging API directly through Retrofit. Retrofit on Android delivers onResponse on
     * the main thread, so the activity can be started there. A non-successful HTTP status ends
     * without any message.
     */
    public void getQrcode(RequestBody requestBody) {


        Call<QrBean> qrcode = RetrofitClient.getInstance().getApi().getQrcode(requestBody);


        qrcode.enqueue(new Callback<QrBean>() {
            @Override
            public void onResponse(Call<QrBean> call, Response<QrBean> response) {
                if (response.isSuccessful()) {
                    QrBean qrBean = response.body();

                    // Continues only when the body exists, its code equals "10000" and data is
                    // present; otherwise subMsg is shown if a body was returned.
                    if (qrBean == null || !"10000".equals(qrBean.getCode()) || qrBean.getData() == null) {
                        if (qrBean != null) {
                            showToast(qrBean.getSubMsg());
                        }
                        return;
                    }

                    QrBean.DataBean data = qrBean.getData();
                    String chargeStartStatus = data.getChargeStartStatus();

                    // Statuses "0" and "1" open the charging page with the scanned text, while
                    // type 2 mode also adds the enterprise parameters. Any status other than 0 to
                    // 5 opens nothing.
                    if ("0".equals(chargeStartStatus)||"1".equals(chargeStartStatus)) {


                        Intent intent = new Intent(ScanActivity.this, WebViewActivity.class);
                        try {
                            // 对扫码内容进行URL编码
                            decodedUrl = URLEncoder.encode(content, "UTF-8");
                            Log.d("Decoded URL", decodedUrl);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        if (getIntent().getIntExtra("type", 0) == 2) {
                            intent.putExtra("url", "https://h5.service.example/app-h5/#/pages/charging/index/index?qrCode=" + decodedUrl + "&authToken=" + MyApplication.getInstance().getToken()+"&enterpriseId="+enterpriseId +"&enterpriseName="+enterpriseName);

                        } else {
                            intent.putExtra("url", "https://h5.service.example/app-h5/#/pages/charging/index/index?qrCode=" + decodedUrl + "&authToken=" + MyApplication.getInstance().getToken());

                        }

                        startActivity(intent);
                    } else if ("2".equals(chargeStartStatus)) {

                        // Status "2" opens the pending-charging page for the order id that the
                        // response returns.
                        Intent intent = new Intent(ScanActivity.this, WebViewActivity.class);
                        intent.putExtra("url", "https://h5.service.example/app-h5/#/pages/charging/pendingCharging/index?orderId=" + data.getOrderId() + '&' + "authToken=" + MyApplication.getInstance().getToken());
                        startActivity(intent);
                    } else if ("3".equals(chargeStartStatus)||"4".equals(chargeStartStatus)) {
                        //跳转充电结束界面

                        Intent intent = new Intent(ScanActivity.this, WebViewActivity.class);
                        // Statuses "3" and "4" share one page, keyed by the returned order id.
                        intent.putExtra("url", "https://h5.service.example/app-h5/#/pages/charging/endCharging/index?orderId=" + data.getOrderId() + "&authToken=" + MyApplication.getInstance().getToken());
                        startActivity(intent);
                    }else if("5".equals(chargeStartStatus)) {
                        //跳转挂起订单详情界面

                        Intent intent = new Intent(ScanActivity.this, WebViewActivity.class);
                        // Status "5" passes the order id under the parameter name spelled here,
                        // which the page has to read as is.
                        intent.putExtra("url", "https://h5.service.example/app-h5/#/pages/order/holdDetail/index?hold0rderId=" + data.getOrderId() + "&authToken=" + MyApplication.getInstance().getToken());
                        startActivity(intent);
                    }

                }
            }

            // A failed request ends here without any message to the user.
            @Override
            public void onFailure(Call<QrBean> call, Throwable t) {

            }
        });

    }

    @Override
    public void onCovertLongLink(Object rst) {
        // The presenter result is re-serialised with fastjson and then parsed into a typed bean by
        // the Gson helper.
        String prepayJson = JSON.toJSONString(rst);
        CoverLongLink coverLongLink = GsonUtils.parseJSON(prepayJson, CoverLongLink.class);
        if (coverLongLink != null) {
            CoverLongLink.ContentBean content = coverLongLink.getContent();
            LongLink = content.getData();
            if (LongLink != null && !LongLink.isEmpty()) {

                parkId = null;
                channelId = null;
                // Uses the same parameter split as the scan callback, applied to the resolved long
                // address.
                String[] params = LongLink.split("[?&]");
                for (String param : params) {
                    if (param.startsWith("parkId=")) {
                        parkId = param.substring(7);
                    } else if (param.startsWith("channelId=")) {
                        channelId = param.substring(10);
                    }
                }
                if (parkId != null && channelId != null && !parkId.isEmpty() && !channelId.isEmpty()) {
                    // A long address that contains "no-plate-enter" passes "01", so onChannelInfo
                    // opens the record page instead of querying the bill.
                    if (LongLink.contains("no-plate-enter")) {
                        //无牌车
                        toChannelInfo(parkId, channelId, "01");
                    } else {
                        toChannelInfo(parkId, channelId, "");
                    }


                } else if (parkId != null && channelId == null) {
                    // With only a park id, the arrears payment page opens for that park.
                    Intent intent = new Intent(ScanActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "https://h5.service.example/app-h5/#/pages/parking/pay/index?isArrearage=1&parkId=" + parkId + "&authToken=" + MyApplication.getInstance().getToken());
                    startActivity(intent);
                } else {

                    // Any other long address opens as is. Token and mobile number are appended
                    // only when the host matches the service's own page host, using & if the
                    // address already has a ? and ? otherwise.
                    Intent intent = new Intent(ScanActivity.this, WebViewActivity.class);
                    String mobile = SPUtils.getString(MyApplication.getInstance(), "account");//登录的手机号码
                    if (!"h5.service.example".equals(Uri.parse(LongLink).getHost())) {
                        intent.putExtra("url", LongLink);
                    } else if (LongLink.contains("?")) {
                        intent.putExtra("url", LongLink + "&authToken=" + MyApplication.getInstance().getToken() + "&mobile=" + mobile);
                    } else {
                        intent.putExtra("url", LongLink + "?authToken=" + MyApplication.getInstance().getToken() + "&mobile=" + mobile);
                    }
                    startActivity(intent);
                }
            } else {
                // An empty long address shows the server message and keeps the scanner open.
                showToast(content.getMsg());
            }
        } else {
            showToast("二维码格式错误");
            finish();
        }
    }

    @Override
    public void onChannelInfo(Object rst, String plateNo) {
        // A parse error shows a toast and finishes, and channerlInfoBean then stays null, so
        // nothing below runs.
        String channelInfoJson = JSON.toJSONString(rst);
        ChannerlInfoBean channerlInfoBean = null;
        try {


            channerlInfoBean = GsonUtils.parseJSON(channelInfoJson, ChannerlInfoBean.class);
        } catch (JsonSyntaxException e) {
            ToastUtils.showShort("请扫描正确的二维码");
            finish();
        }
        if (channerlInfoBean != null) {
            // Only code "200" continues; any other code leaves the screen as it is, without a
            // message.
            if ("200".equals(channerlInfoBean.getContent().getCode())) {
                List<ChannerlInfoBean> list = new ArrayList<>();
                list.add(channerlInfoBean);
                // The list holds just the one parsed bean, so data ends up as that bean's channel
                // data.
                for (int i = 0; i < list.size(); i++) {
                    data = list.get(i).getContent().getData();
                }
                // There are three outcomes. No plate opens the plate-less channel page. Passing
                // "01" opens the record page and closes the scanner. Any other case queries the
                // bill, using the parkId and channelId fields stored by the scan.
                if (data.getPlate() == null) {

                    //无车牌进入无牌车界面
                    Intent intent = new Intent(ScanActivity.this, WebViewActivity.class);
                    intent.putExtra("url", "https://h5.service.example/app-h5/#/pages/parking/channel/index?forbiddenReason=88&channelType=01&plate=&parkName=" + data.getParkName() + "&channelName=" + data.getChannelName() + "&authToken=" + MyApplication.getInstance().getToken());

                    // 启动 WebViewActivity
                    startActivity(intent);
                } else if ("01".equals(plateNo)) {
                    Intent intent = new Intent(ScanActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "订单记录");
                    intent.putExtra("url", "https://h5.service.example/app-h5/#/pagesA/searchCar/parkCarRecord?plate=" + data.getPlate() + "&plateColor=" + data.getPlateColor() + "&interceptFlag=" + plateNo + "&channelId=" + channelId + "&parkCode=" + data.getParkCode() + "&authToken=" + MyApplication.getInstance().getToken());
                    // 启动 WebViewActivity
                    startActivity(intent);
                    finish();
                } else {
                    //查询计费信息
                    toQueryBill(parkId, channelId);
                }
            }

        }
    }

    @Override
    public void onQueryBill(Object rst) {

        String queryBillJson = JSON.toJSONString(rst);
        // Success stores plate and colour in plate1/plateColor1 for onGetArrears and then asks for
        // arrears. Missing data stops without a message; a code other than "200" shows the message
        // and closes.
        QuerBillBean querBillBean = GsonUtils.parseJSON(queryBillJson, QuerBillBean.class);

        if (querBillBean != null) {
            if ("200".equals(querBillBean.getContent().getCode())) {

                List<QuerBillBean> list = new ArrayList<>();

                list.add(querBillBean);
                for (int i = 0; i < list.size(); i++) {
                    datas = list.get(i).getContent().getData();
                }
                if (datas == null) {
                    return;
                }
                plate1 = datas.getPlate();
                plateColor1 = datas.getPlateColor();

                if (plate1 == null || plateColor1 == null) {
                    return;
                }
                getCarInfo(plate1, plateColor1);
                return;
            }
            showToast(querBillBean.getContent().getMsg());
            finish();

        }

    }

    @Override
    public void onGetArrears(Object rst) {
        // A parse failure or missing body returns silently.
        String arrearsJson = JSON.toJSONString(rst);
        ArrearsBean arrearsBean = null;
        try {
            arrearsBean = GsonUtils.parseJSON(arrearsJson, ArrearsBean.class);
        } catch (JsonSyntaxException e) {
            return;
        }
        if (arrearsBean == null) {
            return;
        }
        if ("200".equals(arrearsBean.getContent().getCode())) {


            List<ArrearsBean> list = new ArrayList<>();
            list.add(arrearsBean);
            for (int i = 0; i < list.size(); i++) {
                Arrearsdata = list.get(i).getContent().getData();
            }
            if (Arrearsdata == null || Arrearsdata.getArrearsRecordList() == null) {
                return;
            }
            // A non-empty arrears list opens the record list for plate1/plateColor1. An empty one
            // opens the order detail using the returned order id and switchTab "05".
            int i = Arrearsdata.getArrearsRecordList().size();
            if (i != 0) {
                //欠费
                Intent intent = new Intent(ScanActivity.this, WebViewActivity.class);
                intent.putExtra("title", "订单记录");
                intent.putExtra("url", "https://h5.service.example/app-h5/#/pagesA/searchCar/parkCarRecord?plate=" + plate1 + "&plateColor=" + plateColor1 + "&authToken=" + MyApplication.getInstance().getToken());
                // 启动 WebViewActivity
                startActivity(intent);
            } else {

                Intent intent = new Intent(ScanActivity.this, WebViewActivity.class);
                intent.putExtra("title", "订单详情");
                intent.putExtra("url", "https://h5.service.example/app-h5/#/pagesA/parkingRecord/detail?pkOrderId=" + Arrearsdata.getOrderId() + "&switchTab=05" + "&authToken=" + MyApplication.getInstance().getToken());
                // 启动 WebViewActivity
                startActivity(intent);

            }
        } else {
            showToast(arrearsBean.getContent().getMsg());
        }
    }

    @Override
    public void onGetGroundLock(Object rst) {
        String groundLockJson = JSON.toJSONString(rst);
        // An empty result list reports that no order was found and closes the screen.
        GroundLockBean groundLockBean = GsonUtils.parseJSON(groundLockJson, GroundLockBean.class);
        if (groundLockBean == null) {
            return;
        }
        if ("200".equals(groundLockBean.getContent().getCode())) {
            if (groundLockBean.getContent().getData() == null) {
                return;
            }
            if (groundLockBean.getContent().getData().size() == 0) {

                showToast("未查询到任何订单");
                finish();
            } else {


                List<GroundLockBean> list = new ArrayList<>();
                list.add(groundLockBean);
                // The outer list has one entry, so i is only 0 and just the first ground-lock
                // record is read; a missing plate or colour closes the screen.
                for (int i = 0; i < list.size(); i++) {

                    List<GroundLockBean.ContentBean.DataBean> data = list.get(i).getContent().getData();
                    if (data.get(i).getPlate() == null || data.get(i).getPlateColor() == null) {
                        ToastUtils.showShort("请扫描正确的二维码");
                        finish();
                    } else {
                        plate1 = data.get(i).getPlate();
                        plateColor1 = data.get(i).getPlateColor();
                        getCarInfo(plate1, plateColor1);
                    }

                }

            }
        } else {
            showToast("请扫描正确的二维码");
            return;
        }
    }

    @Override
    public void onGetOrderRecord(Object rst) {
        String orderRecordJson = JSON.toJSONString(rst);
        // A code other than "200" shows the server message, while a missing body or data returns
        // without one.
        OrderRecordBean orderRecordBean = GsonUtils.parseJSON(orderRecordJson, OrderRecordBean.class);
        if (orderRecordBean == null) {
            return;
        }
        if ("200".equals(orderRecordBean.getContent().getCode())) {
            if (orderRecordBean.getContent().getData() == null) {
                return;
            }
            List<OrderRecordBean> list = new ArrayList<>();
            list.add(orderRecordBean);
            for (int i = 0; i < list.size(); i++) {

                OrderRecordBean.ContentBean.DataBean data = list.get(i).getContent().getData();

                plateColor1 = data.getPlateColor();
                plate1 = data.getPlate();
                newPlate = plate1;//车牌

                // Cuts the plate at "占", so "AB123占9" becomes "AB123". plate1 keeps the full text
                // that onGetArrears later puts into its page address.
                String plateSub = "占";
                if (newPlate != null && newPlate.contains(plateSub)) {
                    int index = newPlate.indexOf(plateSub); // 找到"占"在字符串中的位置

                    if (index != -1) { // 确保找到了"占"
                        newPlate = newPlate.substring(0, index); // 截取"占"之前的部分
                    }

                }
                // Cutting a plate that begins with "占" leaves an empty string, which passes this
                // null check.
                if (plateColor1 == null || newPlate == null) {
                    ToastUtils.showShort("请扫描正确的二维码");
                    finish();
                    return;
                }
                getCarInfo(newPlate, plateColor1);

            }
        } else {
            showToast(orderRecordBean.getContent().getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from manual input, with request code 1, closes this screen as well; any
        // other result keeps the scanner open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
