/*
 * Hosts the app's four bottom tabs, swapping fragments in one container as the radio group's
 * checked button changes, and also handles first-run privacy consent, back-key exit, login-gated
 * button clicks and location permission. initView attaches the presenter, stores the static
 * instance, wires the tab listener (checking the home tab builds the first fragment at once),
 * shows the consent dialog if needed, and then reports privacy state to the map SDK. The
 * "first_open" preference is shared by the consent dialog and privacyCompliance. Tab fragments are
 * created lazily and afterwards only hidden or shown, so each keeps its state across switches. A
 * single location fix, once permission is granted, is written to preferences as "lat" and "lng"
 * strings.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.app.MyApplication;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.dialog.UserDealDialog;
import com.lanlatro.epark.pub.jingzhou.fragment.HomeFragment;
import com.lanlatro.epark.pub.jingzhou.fragment.MyFragment;
import com.lanlatro.epark.pub.jingzhou.fragment.NearbyFragment;
import com.lanlatro.epark.pub.jingzhou.fragment.NearbychongdianFragment;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.MainContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.MainPresenter;
import com.lanlatro.epark.pub.jingzhou.receive.AlarmReceiver;
import com.lanlatro.epark.pub.jingzhou.utils.KeyboardUtil;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SignatureUtils;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;
import com.lanlatro.epark.pub.jingzhou.utils.VersionUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View, EasyPermissions.PermissionCallbacks {
    private static final String TAG = "SignatureUtils";
    /**
     * Assigned in initView, so getInstance returns null until the activity has set up its views.
     */
    private static MainActivity instance;

    /**
     * Returns the stored activity or null; both branches give the same result as returning the
     * field directly.
     */
    public static MainActivity getInstance() {
        if (instance != null) {
            return instance;
        }
        return null;
    }

    @BindView(R.id.main_fl)
    FrameLayout mainFl;
    @BindView(R.id.main_rg)
    RadioGroup mainRg;
    @BindView(R.id.keyboard_view_rl)
    RelativeLayout keyboardViewRl;
    public static final int LOCATION_PERM_CODE = 123;

    public static String[] PERMS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Tab fragments stay null until their tab is first selected; hideFragment and
     * requestPermission null-check each one for that reason.
     */
    private HomeFragment homeFragment;
    private NearbychongdianFragment nearbychongdianFragment;
    private Fragment myFragment;
    private Fragment nearbyFragment;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always gives now minus 0 > 2000 and only shows the toast.
     */
    private long mExitTime;

    public RelativeLayout getKeyboardViewRl() {
        return keyboardViewRl;
    }

    public static String clientId = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The presenter is attached before anything that could trigger a request, so its callbacks
        // find a view.
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        instance = this;
        setTitle(R.string.home);
        setToolbarVisible(false);
        titleBack.setVisibility(View.GONE);
        // Must run after the views are bound, because it uses mainRg. Checking the home button
        // inside it calls setTab(0) immediately.
        init();
        // Runs before privacyCompliance, which reads "first_open" at this moment. If the user
        // agrees later, the dialog callback reports agreement to the map SDK itself.
        firstLogin();
        VersionUtil.getVersion(MainActivity.this, false);
        privacyCompliance();
        String sHA1 = SignatureUtils.getSHA1(getApplicationContext());
        Log.d(TAG, "SHA1: " + sHA1);
    }

    /**
     * Shows the consent dialog unless "first_open" reads true. Agreeing stores the flag, so the
     * dialog is not shown on later starts, and passes agreement to the map SDK. Declining closes
     * the activity.
     */
    private void firstLogin() {
        if (!SPUtils.getBoolean(this, "first_open")) {
            new UserDealDialog(this, new UserDealDialog.OnDialogClickListener() {
                @Override
                public void onClick(boolean isClickAgree) {
                    if (isClickAgree) {
                        SPUtils.setParam(MainActivity.this, "first_open", true);
                        MapsInitializer.updatePrivacyAgree(MainActivity.this, true);
                    } else {
                        finish();
                    }
                }
            }).show();
        }
    }

    public AMapLocationClient mLocationClient = null;
    /**
     * Tells the map SDK that the privacy notice is shown and contained. Agreement mirrors the
     * stored flag, so on a first run it is false until the dialog is accepted.
     */
    private void privacyCompliance() {

        MapsInitializer.updatePrivacyShow(this, true, true);

        MapsInitializer.updatePrivacyAgree(this, SPUtils.getBoolean(this, "first_open"));

    }

    private void init() {
        // Maps each radio button to a tab index (main_chongzhi goes to index 2, the charging
        // fragment) and resets the status bar to transparent. Only the "my" tab switches to light
        // status-bar text.
        mainRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.main_chongzhi:
                        setTab(2);
                        ImmersionBar.with(MainActivity.this).keyboardEnable(false).statusBarColor(R.color.transparent).statusBarDarkFont(true, 0.2f).init();
                        break;
                    case R.id.main_home:
                        setTab(0);
                        ImmersionBar.with(MainActivity.this).keyboardEnable(false).statusBarColor(R.color.transparent).statusBarDarkFont(true, 0.2f).init();
                        break;
                    case R.id.main_nearby:
                        setTab(1);
                        ImmersionBar.with(MainActivity.this).keyboardEnable(false).statusBarColor(R.color.transparent).statusBarDarkFont(true, 0.2f).init();
                        break;
                    case R.id.main_my:
                        setTab(3);
                        ImmersionBar.with(MainActivity.this).keyboardEnable(false).statusBarColor(R.color.transparent).statusBarDarkFont(false).init();
                        break;

                }
            }
        });
        mainRg.check(R.id.main_home);
    }

    /**
     * Uses one transaction to hide every created fragment and then add or show the chosen one. An
     * index outside 0–3 leaves all fragments hidden. commitAllowingStateLoss avoids an exception
     * if the state is already saved, but then the change can be lost.
     */
    private void setTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.main_fl, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (nearbyFragment == null) {
                    nearbyFragment = new NearbyFragment();
                    transaction.add(R.id.main_fl, nearbyFragment);
                } else {
                    transaction.show(nearbyFragment);
                }
                // Records which of the two map tabs was opened last. Tabs 0 and 3 leave the
                // previous value in place.
                SPUtils.setParam(this, "to_parkSearch_type", "tingcheng");
                break;
            case 2:
                if (nearbychongdianFragment == null) {
                    nearbychongdianFragment = new NearbychongdianFragment();
                    transaction.add(R.id.main_fl, nearbychongdianFragment);
                } else {
                    transaction.show(nearbychongdianFragment);
                }
                SPUtils.setParam(this, "to_parkSearch_type", "chongdian");
                break;
            case 3:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.main_fl, myFragment);
                } else {
                    transaction.show(myFragment);
                }
                break;
        }
        changeTitle(index);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The title is updated even though the toolbar is hidden in initView. Indexes outside 0–3 keep
     * the old title.
     */
    private void changeTitle(int index) {
        if (index == 0) {
            setTitle(getResources().getString(R.string.home));
        } else if (index == 1) {
            setTitle(getResources().getString(R.string.nearby));
        } else if (index == 2) {
            setTitle(getResources().getString(R.string.quick_chongdian));
        } else if (index == 3) {
            setTitle(getResources().getString(R.string.my));
        }
    }

    /**
     * Hides only the fragments that have been created. An uncreated tab is null and has nothing to
     * hide.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (nearbyFragment != null) {
            transaction.hide(nearbyFragment);
        }
        if (myFragment != null) {
            transaction.hide(myFragment);
        }
        if (nearbychongdianFragment != null) {
            transaction.hide(nearbychongdianFragment);
        }
    }

    /**
     * An empty stored "accesstoken" sends the user to login. Otherwise the call goes to the home
     * fragment, which exists once init has checked the home tab.
     */
    @OnClick(R.id.main_recharge)
    public void torecharge() {
        if (SPUtils.getString(this, "accesstoken").isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (homeFragment != null) {
            homeFragment.GetCharge();
        }
    }

    /**
     * Uses the same login check as torecharge, then opens the recharge web page in
     * WebViewActivity. The URL carries the token from MyApplication rather than the preference
     * checked above.
     */
    @OnClick(R.id.main_mall)
    public void ToTopUp() {
        if (SPUtils.getString(this, "accesstoken").isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        Intent mallIntent = new Intent(MainActivity.this, WebViewActivity.class);
        mallIntent.putExtra("title", "快速充值");
        mallIntent.putExtra("url", "https://parking.example/app-h5/#/pagesA/myWallet/recharge"
                + "?authToken=" + MyApplication.getInstance().getToken());
        startActivity(mallIntent);
    }


    /**
     * Posts the toast to the UI thread, so this can be called from a background thread.
     */
    private void showMsg(final String msg) {
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.showToast(msg);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void showLoading() {
        startLoading();
    }

    @Override
    public void hideLoading() {
        stopLoading();
    }

    /**
     * Turns the throwable into a response bean for its message. Code 4 also logs the user out.
     */
    @Override
    public void onError(Throwable e) {
        stopLoading();
        BaseObjectBean baseEntity = Utils.getResponse(e);
        showToast(baseEntity.getMsg());

        if (baseEntity.getCode() == 4) {
            setLogout();
        }
    }

    /**
     * Returns early when "session_id" is already empty, so repeated code-4 errors open the login
     * screen only once. Otherwise it clears the nickname and session and starts LoginActivity.
     */
    public void setLogout() {
        if (SPUtils.getParam(this, "session_id", "").toString().isEmpty()) {
            return;
        }
        SPUtils.setParam(this, "nickname", "");
        SPUtils.setParam(this, "session_id", "");
        startActivity(LoginActivity.class);
    }


    /**
     * Back always gets consumed by returning true. It first closes the custom keyboard panel if it
     * is visible, and otherwise goes to the double-press exit check.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardViewRl.getVisibility() == View.VISIBLE) {
                hideKeyboard();
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void hideKeyboard() {
        KeyboardUtil keyboardUtil = new KeyboardUtil(this);
        keyboardUtil.hideKeyboard();
    }

    /**
     * Example: a press at 10,000 ms gives 10,000 − 0 > 2000, so it shows the toast and stores
     * 10,000. A press at 11,500 gives 1,500 ≤ 2000, so it finishes and System.exit(0) ends the
     * whole process.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showToast("再按一次退出荆州停车");
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    private AlarmReceiver alarmReceiver;
    public final String ACTION = "com.jzcstc.alarmreceiver";

    /**
     * Unregisters the receiver only when it is non-null, since unregistering one that was never
     * registered throws.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alarmReceiver != null) {
            unregisterReceiver(alarmReceiver);
        }
    }

    /**
     * Without permission, it asks with a rationale. After a grant, the annotation calls it again
     * and the else branch fetches a location and re-runs init on any map fragment already created.
     */
    @AfterPermissionGranted(LOCATION_PERM_CODE)
    public void requestPermission() {
        if (!EasyPermissions.hasPermissions(this, PERMS)) {
            EasyPermissions.requestPermissions(this, "需要使用位置信息权限，您是否允许", LOCATION_PERM_CODE, PERMS);
        } else {
            getLocation();
            if (nearbyFragment != null) {
                ((NearbyFragment) nearbyFragment).init();
            }
            if (nearbychongdianFragment != null) {
                nearbychongdianFragment.init();
            }
        }

    }

    /**
     * Requests one high-accuracy fix, taking the latest one available. The listener stores
     * coordinates as strings and stops the client after the first callback, even when the location
     * is null. Any exception while creating or starting the client is printed, and no location is
     * fetched.
     */
    private void getLocation() {
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    SPUtils.setParam(MainActivity.this, "lat", "" + amapLocation.getLatitude());
                    SPUtils.setParam(MainActivity.this, "lng", "" + amapLocation.getLongitude());
                }
                // Goes through the field, which each call to getLocation replaces with a new
                // client.
                mLocationClient.stopLocation();
            }
        };

        try {
            //设置定位属性
            AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
            //高精度模式
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //仅仅单次定位
            locationClientOption.setOnceLocationLatest(true);
            //实例化定位服务
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationOption(locationClientOption);
            mLocationClient.setLocationListener(mLocationListener);
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Passing results to EasyPermissions is what triggers the granted/denied callbacks and the
        // @AfterPermissionGranted re-run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Only a permanent denial ("don't ask again") shows the dialog that leads to the app's system
     * settings. An ordinary denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("需要使用位置信息权限")
                    .setPositiveButton("同意")
                    .setNegativeButton("拒绝")
                    .build()
                    .show();
        }
    }
}
