/*
 * Drives a map screen that finds nearby charging stations and parking lots around the user's
 * location or a searched destination, showing them both as map markers and as rows in a pull-up
 * list panel. A one-shot location fix or a search-result event sets the query centre, and from
 * there one of two paths runs: charging stations come back through a Retrofit callback in
 * get_chongdianz, and parking lots through the presenter into onParkNear. Both paths fill the
 * shared listParkdate, sort it by the checked sort button through paixu_Listdate, refresh the
 * adapter and redraw markers with show. TYPE_Now picks the path and also changes how sorting and
 * button labels behave, so the type handlers must set it before any query runs. Drag callbacks
 * from the container resize the list panel while the finger moves, and zidong_add settles its
 * height in fixed steps after release.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.lanlatro.epark.pub.jingzhou.H5.ClosePageEvent;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.activity.MainActivity;
import com.lanlatro.epark.pub.jingzhou.activity.WebViewActivity;
import com.lanlatro.epark.pub.jingzhou.adapter.NearbySearchAdapter;
import com.lanlatro.epark.pub.jingzhou.app.MyApplication;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpFragment;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.MapParkNear;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.NearbyContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.NearbyPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.net.RetrofitClient;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;
import com.lanlatro.epark.pub.jingzhou.widget.HuadongListview;
import com.lanlatro.epark.pub.jingzhou.widget.LinearLayoutZoom;
import com.lanlatro.epark.pub.jingzhou.widget.LinearLayoutZoomitem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearbychongdianFragment extends BaseMvpFragment<NearbyPresenter> implements NearbyContract.View, AMap.OnMyLocationChangeListener,
        AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    /**
     * Category codes kept in TYPE_Now; TYPE_ALL is static so it can also be the default of the
     * local in getIcon. Any value other than TYPE_CHARGING_PILE sends queries through
     * get_parkNear.
     */
    public static final int TYPE_ALL = -1;
    public final int TYPE_PARKING_IOT = 0;
    public final int TYPE_ROAD = 1;
    public final int TYPE_CHARGING_PILE = 2;
    /**
     * Starts as the charging-station category, and the first camera change sets it to that value
     * again before locating, so the first query on this screen goes to the charging endpoint.
     */
    public int TYPE_Now = TYPE_CHARGING_PILE;
    public static final String IS_ONLY_PARK = "is_only_park";
    private static final int LOCATION_PERM_CODE = 123;

    @BindView(R.id.lubianRadioButton)
    RadioButton lubianRadioButton;
    @BindView(R.id.chongdianRadioButton)
    RadioButton chongdianRadioButton;
    @BindView(R.id.tingcheRadioButton)
    RadioButton tingcheRadioButton;
    @BindView(R.id.zongheRadioButton)
    RadioButton zongheRadioButton;
    @BindView(R.id.zuijinRadioButton)
    RadioButton zuijinRadioButton;
    @BindView(R.id.yuweiRadioButton)
    RadioButton yuweiRadioButton;
    @BindView(R.id.parklistView)
    HuadongListview parklistView;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.back)
    ImageView backIv;
    @BindView(R.id.search)
    TextView searchTv;
    @BindView(R.id.parktypeRadioGroup)
    View parktypeRadioGroup;
    @BindView(R.id.no_park)
    View noParkView;
    @BindView(R.id.road)
    RadioButton road;
    @BindView(R.id.parking_lot)
    RadioButton parking_lot;
    @BindView(R.id.charging_pile)
    RadioButton charging_pile;
    @BindView(R.id.paixun_type)
    RadioGroup paixun_type;
    @BindView(R.id.zhan_type_Layout)
    RadioGroup zhan_type_Layout;
    @BindView(R.id.park_info)
    LinearLayout park_info;
    @BindView(R.id.park_info_layout)
    LinearLayout park_info_layout;

    /**
     * The pull-up list panel, resized by drag and by zidong_add; its height always stays between
     * zuxiao_height and the full height of alayout.
     */
    public LinearLayoutZoomitem linearLayout;
    private AMap aMap;
    private Marker locationMarker;
    private LatLng centerLatLng;//定位点
    private LatLng chaxuan_LatLng;//查询中心点，可以是定位点，也可以是搜索目的地
    public static final int DEFAULT_NEAR_DISTANCE = 2000;//默认查询2公里
    /**
     * Set once init() has run; it guards against loading icons and listeners twice, and
     * onHiddenChanged checks it to decide whether to ask for permission again.
     */
    private boolean isInit;
    private Marker showingMarking;//正在显示的标记
    private boolean isOnlyPark = false;
    private int type = TYPE_ALL;
    /**
     * Searched destination, null until onCloseEvent receives a search result. While it is
     * non-null, each item also gets a distance to it and each row shows the search-distance line.
     */
    private LatLng sousuo_LatLng = null;
    /**
     * Backing list shared by the adapter, the markers drawn by show and the sort in
     * paixu_Listdate. In TYPE_ALL mode it gathers parking results first and then has charging
     * results appended.
     */
    List<MapParkNear.DataBean> listParkdate = new ArrayList<>();
    /**
     * Marker icons built in init(); getIcon picks among the four ziying_* icons by lot model and
     * by whether the lot has a charging facility.
     */
    public BitmapDescriptor ziying_c_d;
    public BitmapDescriptor ziying_no_c_d;
    public BitmapDescriptor ziying_c;
    public BitmapDescriptor ziying_no_c;
    public BitmapDescriptor iconParkingIot;
    public BitmapDescriptor iconRoad;
    public BitmapDescriptor iconChargingPile;
    private RelativeLayout mpop;

    /**
     * Finger Y position and panel height saved when a drag starts; onMyScroll measures how far the
     * finger moved from here. A zero value means no down event was recorded, so the first scroll
     * event fills it in.
     */
    private float initialY;

    private float initialHeight;

    private String[] PERMS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * Container whose height is the largest the list panel may take; half of that height is the
     * middle resting stop used by zidong_add.
     */
    LinearLayoutZoom alayout;
    int begin_zonggao = 0;
    /**
     * Smallest panel height, 90dp converted to pixels, at which a collapse stops.
     */
    int zuxiao_height = Utils.dip2px(90);
    /**
     * Pixel step added or removed on each timed tick of zidong_add.
     */
    int bianhua = 100;
    int previousFirstVisibleItem = 0;


    @Override
    protected int setLayoutId() {
        // 必须保证 调用的时候返回值
        return R.layout.fragment_nearby;
    }

    @Override
    protected void initData() {
    }

    /**
     * Moves the panel to a resting height after release, one step of bianhua per tick, by posting
     * a Runnable that changes the height and then calls this method again. scollType 1 expands and
     * any other value collapses. Below half the container it moves toward half or toward
     * zuxiao_height; between half and full it moves toward full or back to half. Example with a
     * 1600px container: a 500px panel expanding goes 600, 700, 800 and then stops, since 800 is
     * neither below nor above half.
     */
    public void zidong_add(int scollType) {
        begin_zonggao = linearLayout.getHeight();
        // begin_zonggao holds the same value as the inner check, so this branch runs only while
        // the panel is below half the container height.
        if (begin_zonggao < alayout.getHeight() / 2) {
            if (linearLayout.getHeight() < alayout.getHeight() / 2) {

                // The 1ms delay lets each step run on a later main-thread message, so the change
                // appears as a short animation and not as a single jump.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
                        // Expanding is capped at half the container. Collapsing stops once the
                        // height equals zuxiao_height; that equality check is the only thing that
                        // ends the recursion at the bottom.
                        if (scollType == 1) {
                            if (linearLayout.getHeight() != alayout.getHeight() / 2) {
                                params2.height = linearLayout.getHeight() + bianhua;
                                if (params2.height > alayout.getHeight() / 2)
                                    params2.height = alayout.getHeight() / 2;
                                linearLayout.setLayoutParams(params2);
                                zidong_add(scollType);
                            }
                        } else {
                            // Example with zuxiao_height of 270px: a 400px panel collapses to
                            // 300px, is then clamped to 270px, and the next call posts no more
                            // steps because the height now equals the minimum.
                            if (linearLayout.getHeight() != zuxiao_height) {
                                params2.height = linearLayout.getHeight() - bianhua;
                                if (params2.height < zuxiao_height) {
                                    params2.height = zuxiao_height;

                                }
                                linearLayout.setLayoutParams(params2);
                                zidong_add(scollType);
                            }
                        }
                    }
                }, 1);


            }

        } else if (linearLayout.getHeight() < alayout.getHeight() && linearLayout.getHeight() > alayout.getHeight() / 2) {
            // Reached only when the height lies strictly between half and full container height. A
            // panel sitting exactly at half or at full takes neither branch, so those heights are
            // where the steps stop.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
                    // On reaching full height, the sort-button group is swapped for the type group
                    // so the expanded panel shows the category choices.
                    if (scollType == 1) {
                        params2.height = linearLayout.getHeight() + bianhua;
                        if (params2.height > alayout.getHeight()) {
                            params2.height = alayout.getHeight();
                            paixun_type.setVisibility(View.GONE);
                            zhan_type_Layout.setVisibility(View.VISIBLE);
                        }
                        linearLayout.setLayoutParams(params2);
                        zidong_add(scollType);
                    } else {
                        // A collapse from the upper range stops at half height. A later release
                        // must start from below half for the panel to reach the minimum.
                        params2.height = linearLayout.getHeight() - bianhua;
                        if (params2.height < alayout.getHeight() / 2) {
                            params2.height = alayout.getHeight() / 2;
                        }
                        linearLayout.setLayoutParams(params2);
                        zidong_add(scollType);
                    }

                }
            }, 1);
        }
    }

    @Override
    protected void initView() {
        // When the IS_ONLY_PARK argument is true, the back button is shown for returning to
        // MainActivity through backHome.
        if (getArguments() != null) {
            isOnlyPark = getArguments().getBoolean(NearbychongdianFragment.IS_ONLY_PARK);
            if (isOnlyPark) {
                backIv.setVisibility(View.VISIBLE);
            }
        }
        parktypeRadioGroup.setVisibility(View.GONE);
        //注册eventbus自己接收到事件
        EventBus.getDefault().register(this);
        // The presenter is built and attached here and not injected; onParkNear and onParkFind are
        // its callbacks into this view.
        mPresenter = new NearbyPresenter();
        mPresenter.attachView(this);
        alayout = mRootView.findViewById(R.id.alayout);
        linearLayout = mRootView.findViewById(R.id.linearLayout2);
        // The container reports raw drag events: down saves the starting point, scroll resizes the
        // panel directly, and up hands the release direction to zidong_add.
        alayout.setScrollinterface(new LinearLayoutZoom.Scrollinterface() {
            @Override
            public void onMyScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // These fallbacks cover a scroll that arrives without a preceding onMyDown, so
                // moveY is taken from this first event and not from zero.
                if (initialY == 0) {
                    initialY = e2.getY();
                }
                if (initialHeight == 0) {
                    initialHeight = linearLayout.getHeight();
                }
                // Dragging up gives a negative moveY and grows the panel. Example: starting height
                // 800 with the finger moving from y 1200 to 1000 gives moveY -200 and a new height
                // of 1000. The height is not clamped here.
                float moveY = e2.getY() - initialY;
                float newHeight = initialHeight
                        - moveY;


                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
                params2.height = (int) newHeight;
                Log.e("ee", " params2.height：" + initialHeight + "---" + moveY);
                // The type group replaces the sort group only when the dragged height exactly
                // equals the container height; every other height shows the sort buttons.
                if (newHeight == alayout.getHeight()) {
                    paixun_type.setVisibility(View.GONE);
                    zhan_type_Layout.setVisibility(View.VISIBLE);
                } else {
                    paixun_type.setVisibility(View.VISIBLE);
                    zhan_type_Layout.setVisibility(View.GONE);
                }
                linearLayout.setLayoutParams(params2);


            }

            @Override
            public void onMyDown(MotionEvent event) {
                initialY = event.getY();
                initialHeight = linearLayout.getHeight();
            }

            @Override
            public void onMyUp(int type) {
                // type is the direction chosen by the container on release; 1 means expand for
                // zidong_add.
                zidong_add(type);
            }
        });
        // The adapter reads listParkdate directly, so every change to that list must be followed
        // by notifyDataSetChanged, as both query paths do.
        parklistView.setAdapter(baseAdapter);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map view must receive onCreate with the saved state before it is used. The other
        // lifecycle forwards below, from onResume to onSaveInstanceState, keep it in step with the
        // fragment.
        mapView.onCreate(savedInstanceState);
        // Location permission is requested through the hosting activity; init(), which builds the
        // map, is not called anywhere in this class.
        MainActivity.getInstance().requestPermission();
    }

    /**
     * A RadioButton becomes checked before its click listener runs, so paixu_Listdate sees this
     * button as checked. Parking sort codes follow the get_parkNear doc: 03 comprehensive, 02
     * nearest, 01 most free spaces. Charging uses its own codes.
     */
    @OnClick(R.id.zongheRadioButton)
    public void zongheRadioButton() {
        if (TYPE_Now != TYPE_CHARGING_PILE)
            get_parkNear("03");
        else
            get_chongdianz("01");
    }

    @OnClick(R.id.zuijinRadioButton)
    public void zuijinRadioButton() {
        if (TYPE_Now != TYPE_CHARGING_PILE)
            get_parkNear("02");
        else
            get_chongdianz("02");
    }

    @OnClick(R.id.yuweiRadioButton)
    public void yuweiRadioButton() {
        if (TYPE_Now != TYPE_CHARGING_PILE)
            get_parkNear("01");
        else
            get_chongdianz("03");
    }

    /**
     * Clicking the single-item card brings back the list panel and hides the card that
     * show_parkinf0 displayed.
     */
    @OnClick(R.id.park_info)
    public void showList_tv() {
        linearLayout.setVisibility(View.VISIBLE);
        park_info_layout.setVisibility(View.GONE);
    }

    /**
     * Opens the search page in a WebView with the app's auth token in the query. The preference
     * written right after launch marks this screen as the source of the search, which both
     * onCloseEvent and the location listener check.
     */
    @OnClick(R.id.search)
    public void search() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", "搜索");
        intent.putExtra("url", "https://parking.example/app-h5/#/pages/parking/nearby/parkSearch" + "?authToken=" + MyApplication.getInstance().getToken());

        startActivity(intent);
        SPUtils.setParam(getActivity(), "to_parkSearch_type", "chongdian");
    }


    /**
     * 返回首页。
     */
    @OnClick(R.id.back)
    public void backHome() {
        // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity instance and finishes the
        // activities above it, where one is already in the task.
        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 点击全部传入-1；
     */
    @OnClick(R.id.parktypeLayout)
    public void showAll() {
        // Clears all three type buttons, so paixu_Listdate falls into its parking branches.
        // onParkNear in this mode then also requests charging stations and combines both sets.
        TYPE_Now = TYPE_ALL;
        lubianRadioButton.setChecked(false);
        chongdianRadioButton.setChecked(false);
        tingcheRadioButton.setChecked(false);
        zongheRadioButton.setText("综合排序");
        zuijinRadioButton.setText("距离最近");
        yuweiRadioButton.setText("余位最多");

        get_parkNear("03");
    }

    /**
     * 停车场、停车场按钮。
     */
    @OnClick({R.id.tingcheRadioButton, R.id.parking_lot})
    public void showParkingIot() {
        // Both the side type button and the panel type button are checked so the two groups stay
        // in agreement. Park results are later filtered to baseParkType 0.
        TYPE_Now = TYPE_PARKING_IOT;
        tingcheRadioButton.setChecked(true);
        parking_lot.setChecked(true);
        zongheRadioButton.setText("综合排序");
        zuijinRadioButton.setText("距离最近");
        yuweiRadioButton.setText("余位最多");
        get_parkNear("03");
    }

    /**
     * 点击路边停车按钮时触发。
     */
    @OnClick({R.id.lubianRadioButton, R.id.road})
    public void showRoad() {
        // Road parking keeps park results whose baseParkType is 1.
        TYPE_Now = TYPE_ROAD;
        lubianRadioButton.setChecked(true);
        road.setChecked(true);
        zongheRadioButton.setText("综合排序");
        zuijinRadioButton.setText("距离最近");
        yuweiRadioButton.setText("余位最多");
        get_parkNear("03");
    }

    /**
     * 充电站按钮。
     */
    @OnClick({R.id.chongdianRadioButton, R.id.charging_pile})
    public void showChargingPile() {
        // Switching to charging relabels the three sort buttons, since for stations they sort by
        // distance, by free piles and by price. TYPE_Now must be set before the query, because the
        // response handler and the sort both read it.
        TYPE_Now = TYPE_CHARGING_PILE;
        chongdianRadioButton.setChecked(true);
        charging_pile.setChecked(true);

        zongheRadioButton.setText("距离较近");
        zuijinRadioButton.setText("空闲较多");
        yuweiRadioButton.setText("价格较低");
        get_chongdianz("01");
    }

    @OnClick(R.id.location)
    public void zoomMyPosition() {
        // Centres on the map's own location dot when one exists, then always starts a fresh
        // one-shot fix, whose listener re-runs the current query around the new position.
        if (aMap != null) {
            Location myLocation = aMap.getMyLocation();
            if (myLocation != null) {
                CameraUpdate position = CameraUpdateFactory.newLatLng(
                        new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
                aMap.animateCamera(position);
            }
            getLocation();
        }
    }

    /**
     * Requests charging stations around chaxuan_LatLng and handles the reply on the Retrofit
     * callback. Unlike get_parkNear it does not go through the presenter. Returns with a toast
     * when no query centre is known yet.
     */
    public void get_chongdianz(String sortType) {
        if (chaxuan_LatLng == null) {
            showToast("地图加载中");
            return;
        }
        startLoading("");
        Map<String, Object> map = new HashMap<>();
        // Fixed query options sent on every request; only sortType and the coordinates change
        // between calls. The coordinates are sent as strings.
        map.put("isCluster", false);
        map.put("scaleDistance", 100);
        map.put("optimizeDistance", 100);
        map.put("sortType", sortType);
        map.put("pageNum", 1);
        map.put("lon", "" + chaxuan_LatLng.longitude);
        map.put("lat", "" + chaxuan_LatLng.latitude);
        RetrofitClient.getInstance().getApi().get_chongdianz(
                Api.getRequestBody1(Api.getQrzhuang, map)
        ).enqueue(new Callback<MapParkNear>() {
            @Override
            public void onResponse(Call<MapParkNear> call, Response<MapParkNear> response) {
                if (response.isSuccessful()) {
                    MapParkNear o = response.body();

                    // In TYPE_ALL mode the list already holds the parking results from onParkNear,
                    // so it is not cleared and stations are appended to them.
                    if (TYPE_Now != TYPE_ALL)
                        listParkdate.clear();
                    for (int i = 0; i < o.getData().size(); i++) {

                        // Distance is measured from the user's fix in centerLatLng, not from the
                        // query centre, so after a search it still shows how far each station is
                        // from the user.
                        double juli = AMapUtils.calculateLineDistance(centerLatLng, new LatLng(o.getData().get(i).getLat(),
                                o.getData().get(i).getLon()));

                        // Pile counts are copied into the fields that park rows use, so sorting by
                        // getRemainNum also works for stations.
                        o.getData().get(i).setRemainNum(o.getData().get(i).getStraightIdle());
                        o.getData().get(i).setPlateNum(o.getData().get(i).getStraightTotal());
                        // The slow price is checked second and overrides the fast one when both
                        // are non-zero. Example: fast 1.2 with slow 0.8 sets jiage to 0.8; fast
                        // 1.2 with slow 0 keeps 1.2. The price sort in paixu_Listdate uses jiage.
                        if (o.getData().get(i).getFastPrice() != 0)
                            o.getData().get(i).setJiage(o.getData().get(i).getFastPrice());
                        if (o.getData().get(i).getSlowPrice() != 0)
                            o.getData().get(i).setJiage(o.getData().get(i).getSlowPrice());
                        // Distance to the searched destination is filled in only after a search
                        // has set sousuo_LatLng; rows show it on a separate line.
                        if (sousuo_LatLng != null) {
                            double sous_juli = AMapUtils.calculateLineDistance(sousuo_LatLng, new LatLng(o.getData().get(i).getLat(),
                                    o.getData().get(i).getLon()));
                            o.getData().get(i).setSousuo_juli(sous_juli);
                        }
                        o.getData().get(i).setJuli(juli);
                    }

                    // Sort, adapter refresh and marker redraw run in that order so the list and
                    // the markers show the same data.
                    listParkdate.addAll(o.getData());
                    //排序
                    paixu_Listdate(listParkdate);
                    baseAdapter.notifyDataSetChanged();
                    show(listParkdate);
                } else {
                    // An HTTP error status and a network failure both go to onError.
                    onError(null);
                }

            }

            @Override
            public void onFailure(Call<MapParkNear> call, Throwable t) {
                onError(t);
            }
        });
    }

    /**
     * 导航去这里
     *
     * @param item 目的地数据
     */
    public void navTo(MapParkNear.DataBean item) {
        // Parking items, which have a parkId, carry coordinates as strings that are parsed here;
        // stations carry numeric lat and lon and a station name. The first installed app from the
        // two package names checked gets the route, and a toast is shown when neither is found.
        if (item != null) {
            String pAddress = item.getAddress();
            double endLatitude = 0.0;
            double endLongitude = 0.0;
            String pName = "";
            if (item.getParkId() != null) {
                endLatitude = Double.parseDouble(item.getLatitude());
                endLongitude = Double.parseDouble(item.getLongitude());
                pName = item.getParkName();
            } else {
                endLatitude = item.getLat();
                endLongitude = item.getLon();
                pName = item.getStationName();
            }
            if (isInstalled(getContext(), "com.baidu.BaiduMap")) {

                try {
                    // The intent URI names the target package and scheme, so the route opens in
                    // that specific app. Parsing or launch errors are logged and not rethrown.
                    Intent intent = Intent.getIntent("intent://map/direction?" +
                            "destination=latlng:" + endLatitude + "," +
                            endLongitude + "|name:" + pName + "&mode=driving&" +
                            "&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    startActivity(intent); //启动调用
                } catch (Exception e) {
                    Log.e("intent", e.getMessage());
                }

            } else if (isInstalled(getContext(), "com.autonavi.minimap")) {

                // The second app gets a route-plan URI with the destination's coordinates and
                // name. This launch is not wrapped in a try block.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("amapuri://route/plan/?did=BGVIS2&dlat=" + endLatitude + "&dlon=" + endLongitude + "&dname=" + pName + "&dev=0&t=0"));
                startActivity(intent);
            } else {

                showToast("请先安装高德或者百度地图");
            }

        }
    }


    /**
     * Builds the list of all installed package names and checks for an exact match; a null package
     * list counts as not installed.
     */
    public boolean isInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }


    /**
     * Runs its body only once because of isInit. It loads marker icons, binds the map and sets up
     * its listeners, and adds the fixed centre marker once the map has loaded.
     */
    public void init() {
        if (!isInit) {

            ziying_c_d = BitmapDescriptorFactory.fromResource(R.mipmap.ziying_c_d);
            ziying_no_c_d = BitmapDescriptorFactory
                    .fromResource(R.mipmap.ziying_no_c_d);
            ziying_c = BitmapDescriptorFactory
                    .fromResource(R.mipmap.ziying_c);
            ziying_no_c = BitmapDescriptorFactory
                    .fromResource(R.mipmap.ziying_no_c);
            iconParkingIot = BitmapDescriptorFactory
                    .fromResource(R.mipmap.nearby_map_tingchechagn_position_ic_full);
            iconRoad = BitmapDescriptorFactory
                    .fromResource(R.mipmap.nearby_map_lubian_position_ic_full);
            iconChargingPile = BitmapDescriptorFactory
                    .fromResource(R.mipmap.nearby_map_chongdianzhuang_position_ic_full);

            if (aMap == null) {
                aMap = mapView.getMap();
                setUpMap();
            }
            // The camera listener is attached even when aMap already existed, because it belongs
            // to this guarded one-time setup and not to setUpMap.
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    // 首次镜头变化时定位并查询充电站
                    map_int = map_int + 1;
                    // map_int counts camera changes, so the first change only starts a location
                    // fix and a charging-station query; later pans do not re-query.
                    if (map_int == 1) {
                        TYPE_Now = TYPE_CHARGING_PILE;
                        getLocation();
                    }
                }


                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // Each time the camera stops moving, the pinned centre marker plays a jump.
                    startJumpAnimation();

                }
            });
            // The centre marker needs screen coordinates, so it is added only after the map has
            // loaded and can project positions.
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    addMarkerInScreenCenter(null);
                }
            });


            isInit = true;
        }

    }

    /**
     * Count of camera changes since the fragment was created; only the value 1 triggers a fix.
     */
    int map_int = 0;

    /**
     * Replaced by a new client on every getLocation call; the listener stops whichever client the
     * field holds when it fires.
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * Starts a single high-accuracy fix. The listener saves it, makes it both the user's position
     * and the query centre, and re-runs the query for the current category.
     */
    private void getLocation() {
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {

                if (null != location) {
                    // The fix is used only when the preference written by search() says this
                    // screen is the search source; otherwise it is dropped. This early return also
                    // skips stopLocation, though the client is in one-shot mode.
                    if (!SPUtils.getString(getActivity(), "to_parkSearch_type").equals("chongdian"))
                        return;
                    SPUtils.setParam(getActivity(), "lat", "" + location.getLatitude());
                    SPUtils.setParam(getActivity(), "lng", "" + location.getLongitude());
                    // The fix is saved to preferences as strings. It also replaces the query
                    // centre, which drops any searched destination as the centre for later
                    // queries.
                    centerLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    chaxuan_LatLng = centerLatLng;
                    // Only the charging category goes to get_chongdianz; the TYPE_ALL, IoT and
                    // road categories go to the parking query.
                    if (TYPE_Now != TYPE_ALL && TYPE_Now != TYPE_PARKING_IOT && TYPE_Now != TYPE_ROAD) {
                        get_chongdianz("01");
                    } else {
                        get_parkNear("03");
                    }


                }
                // Reached for a null location too, so a failed fix still stops the client.
                mLocationClient.stopLocation();
            }
        };
        try {
            // 地址与定位
            AMapLocationClientOption mLocationOption;

            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One-shot mode makes the client deliver one result and stop, which fits the
            // call-per-button use in zoomMyPosition.
            mLocationOption.setOnceLocation(true);
            mLocationClient = new AMapLocationClient(getActivity());
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.setLocationListener(mLocationListener);
            mLocationClient.startLocation();


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取公园/路边停车场信息
     *
     * @param sortType 排序类型 01:余位最多;02:距离最近;03:综合排序;
     */

    public void get_parkNear(String sortType) {
        // Returns with a toast when no query centre is known, for example before the first fix or
        // search. The reply arrives through the presenter in onParkNear.
        if (chaxuan_LatLng == null) {
            showToast("地图加载中");
            return;
        }

        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", "" + chaxuan_LatLng.longitude);
        map.put("latitude", "" + chaxuan_LatLng.latitude);
        // The search radius is DEFAULT_NEAR_DISTANCE in metres; every value in this map is sent as
        // a string.
        map.put("distance", "" + DEFAULT_NEAR_DISTANCE);
        map.put("url", Api.map_parkNear);
        map.put("sortType", sortType);
        map.put("currPage", "1");
        map.put("queryDistance", "99999999");
        map.put("optimizeDistance", "100");
        // The endpoint name goes both into the body map and as the first argument of the
        // request-body builder.
        mPresenter.parkNear(Api.getRequestBody1(Api.map_parkNear, map));
    }

    /**
     * Places a marker at the camera target's screen pixel and pins it there, so it stays at the
     * screen centre while the map pans. startJumpAnimation animates this marker.
     */
    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location_central)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // A z-index of 1 draws the centre marker above the result markers, which keep the default.
        locationMarker.setZIndex(1);

    }

    /**
     * 屏幕中心marker 跳动
     */
    public void startJumpAnimation() {
        // Raises the centre marker by 125dp and lets it fall back. The target is worked out in
        // screen pixels and turned back into map coordinates, since the animation takes a LatLng.
        if (locationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= Utils.dip2px(125);
            LatLng target = aMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            // The curve rises from 0 to 0.5 and back to 0, so the marker travels half the way up
            // and lands where it began. Samples: input 0.25 gives 0.375, 0.5 gives 0.5, 0.75 gives
            // about 0.067, and 1 gives 0.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            locationMarker.setAnimation(animation);
            //开始动画
            locationMarker.startAnimation();

        } else {
            Log.e("ama", "screenMarker is null");
        }
    }


    /**
     * Sets up the blue location dot with a 2-second interval, a start zoom of 14 and a zoom cap of
     * 17, and routes marker, map-click and location-change events to this fragment.
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // LOCATION_TYPE_LOCATE moves the camera to the first fix. That camera move is what makes
        // onCameraChange fire and start the first query.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位、且将视角移动到地图中心点。
        myLocationStyle.showMyLocation(true);

        myLocationStyle.interval(2000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_loc));
        myLocationStyle.strokeColor(getResources().getColor(R.color.blue));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.blue_trans));
        myLocationStyle.strokeWidth(2.0f);
        //设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.setMyLocationEnabled(true);

        aMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放控件
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        //设置最大缩放级别
        aMap.setMaxZoomLevel(17);
        //设置marker 点击事件

        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        //定位位置变化的监听
        aMap.setOnMyLocationChangeListener(this);
        //设置点击事件
        aMap.setOnMarkerClickListener(this);
    }

    @Override
    public void onMyLocationChange(Location location) {
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    private BitmapDescriptor ImageNormal(int holderNumId) {
        View view_tv = getLayoutInflater().inflate(R.layout.poi_view, null);
        return BitmapDescriptorFactory.fromView(view_tv);
    }


    private BitmapDescriptor ImagePress(int holderNumId) {
        View view_tv = getLayoutInflater().inflate(R.layout.poi_view, null);
        return BitmapDescriptorFactory.fromView(view_tv);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view pauses and resumes with the fragment so its rendering and location work
        // stop while the fragment is not shown.
        mapView.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregistering from EventBus here matches the register in initView, so the bus holds no
        // destroyed fragment.
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again and the map has not been set up yet, permission is
        // asked for again.
        if (!hidden && !isInit) {
            MainActivity.getInstance().requestPermission();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public boolean onMarkerClick(Marker marker) {

        // Only result markers carry a bean from show(); the centre marker has none and does
        // nothing. Returning true tells the map the click has been handled, so its default marker
        // handling does not run.
        if (marker.getObject() != null) {
            markerLarge(marker);
            show_parkinf0((MapParkNear.DataBean) marker.getObject());

        }
        return true;
    }

    //停车信息
    public void show_parkinf0(MapParkNear.DataBean item) {
        // Swaps the list panel for a single card built by the same init_item_view that fills list
        // rows, so the card and the rows look alike.
        linearLayout.setVisibility(View.GONE);
        park_info_layout.setVisibility(View.VISIBLE);
        park_info.removeAllViews();
        View inflate = LinearLayout.inflate(getActivity(), R.layout.item_nearby_parkinfo, null);
        init_item_view(inflate, item);
        park_info.addView(inflate);
    }

    @Override
    public void onParkNear(Object o) {
        // The presenter's reply is turned into a JSON string with fastjson and parsed back with
        // Gson; the content field is parsed again as MapParkNear.
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(o), BaseObjectBean.class);
        if (bean.isSuccess()) {
            MapParkNear data = GsonUtils.parseJSONArray(JSON.toJSONString(bean.getContent()),
                    MapParkNear.class);
            // For TYPE_CHARGING_PILE no case matches, so the list is cleared and nothing else is
            // done.
            listParkdate.clear();
            switch (TYPE_Now) {
                case TYPE_PARKING_IOT:
                    // A non-null parkId marks a parking lot, and baseParkType 0 picks the IoT lots
                    // among them. Coordinates are strings that are parsed to build the distance.
                    for (int i = 0; i < data.getData().size(); i++) {
                        //查找ParkId 不为null的是IOT停车
                        if (data.getData().get(i).getParkId() != null && data.getData().get(i).getBaseParkType() == 0) {
                            // Distance from the user's fix, stored in juli for display and detail
                            // links.
                            double juli = AMapUtils.calculateLineDistance(centerLatLng, new LatLng(Double.parseDouble(data.getData().get(i).getLatitude()),
                                    Double.parseDouble(data.getData().get(i).getLongitude())));
                            data.getData().get(i).setJuli(juli);
                            if (sousuo_LatLng != null) {
                                double sousuo_jl = AMapUtils.calculateLineDistance(sousuo_LatLng, new LatLng(Double.parseDouble(data.getData().get(i).getLatitude()),
                                        Double.parseDouble(data.getData().get(i).getLongitude())));
                                data.getData().get(i).setSousuo_juli(sousuo_jl);
                            }
                            listParkdate.add(data.getData().get(i));
                        }
                    }
                    paixu_Listdate(listParkdate);
                    baseAdapter.notifyDataSetChanged();
                    show(listParkdate);

                    break;
                case TYPE_ROAD:
                    for (int i = 0; i < data.getData().size(); i++) {
                        // Same filter as above, except that baseParkType must be 1 to keep road
                        // parking.
                        if (data.getData().get(i).getParkId() != null && 1 == data.getData().get(i).getBaseParkType()) {
                            double juli = AMapUtils.calculateLineDistance(centerLatLng, new LatLng(Double.parseDouble(data.getData().get(i).getLatitude()),
                                    Double.parseDouble(data.getData().get(i).getLongitude())));
                            data.getData().get(i).setJuli(juli);
                            if (sousuo_LatLng != null) {
                                double sousuo_jl = AMapUtils.calculateLineDistance(sousuo_LatLng, new LatLng(Double.parseDouble(data.getData().get(i).getLatitude()),
                                        Double.parseDouble(data.getData().get(i).getLongitude())));
                                data.getData().get(i).setSousuo_juli(sousuo_jl);
                            }

                            listParkdate.add(data.getData().get(i));
                        }
                    }
                    paixu_Listdate(listParkdate);
                    baseAdapter.notifyDataSetChanged();
                    show(listParkdate);

                    break;
                case TYPE_ALL://查询全部的时候也把充电站一起查询
                    // In this mode every entry is kept without filtering; sorting and drawing wait
                    // until the charging reply arrives in get_chongdianz, which appends to this
                    // list.
                    for (int i = 0; i < data.getData().size(); i++) {

                        double juli = AMapUtils.calculateLineDistance(centerLatLng, new LatLng(Double.parseDouble(data.getData().get(i).getLatitude()),
                                Double.parseDouble(data.getData().get(i).getLongitude())));
                        data.getData().get(i).setJuli(juli);
                        if (sousuo_LatLng != null) {
                            double sousuo_jl = AMapUtils.calculateLineDistance(sousuo_LatLng, new LatLng(Double.parseDouble(data.getData().get(i).getLatitude()),
                                    Double.parseDouble(data.getData().get(i).getLongitude())));
                            data.getData().get(i).setSousuo_juli(sousuo_jl);
                        }
                        listParkdate.add(data.getData().get(i));
                    }
                    // The charging query takes its sort code from whichever sort button is
                    // checked. If none is checked, no charging request is made, and the list stays
                    // unsorted and undrawn.
                    if (zongheRadioButton.isChecked())
                        get_chongdianz("01");
                    else if (zuijinRadioButton.isChecked())
                        get_chongdianz("02");
                    else if (yuweiRadioButton.isChecked())
                        get_chongdianz("03");
                    break;
            }
        } else {
            // A failed result only shows the server's message; the list has already been left
            // untouched, since the clear above runs only on success.
            showToast(bean.getMsg());
        }
    }

    @Override
    public void onParkFind(Object o) {
        // Only failure is acted on here, by showing the server's message.
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(o), BaseObjectBean.class);
        if (!bean.isSuccess()) {
            showToast(bean.getMsg());
        }
    }

    /**
     * Markers drawn by the latest show call, kept so the next call can remove them first.
     */
    List<Marker> markerList_show = new ArrayList<>();

    //显示
    synchronized void show(List<MapParkNear.DataBean> data) {
        // Loading is hidden before the null check, so the spinner from either query path is closed
        // even when nothing is drawn.
        hideLoading();
        if (data == null) {
            return;
        }


        // Old markers are removed from the map before new ones are added, so repeated queries do
        // not stack markers.
        for (int i = 0; i < markerList_show.size(); i++) {
            markerList_show.get(i).remove();
        }
        markerList_show.clear();
        for (MapParkNear.DataBean bean : data) {
            MarkerOptions options = new MarkerOptions();
            options.icon(getIcon(bean));
            // Parks give string coordinates and stations give numeric ones; parkId being null or
            // not decides which pair is used, the same rule as getIcon and navTo.
            if (bean.getParkId() != null)
                options.position(new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude())));
            else
                options.position(new LatLng(bean.getLat(), bean.getLon()));
            Marker addMarker = aMap.addMarker(options);
            // The bean is attached to the marker so onMarkerClick can show its card.
            addMarker.setObject(bean);
            markerList_show.add(addMarker);
        }
    }

    /**
     * 获取Marker的图标
     *
     * @param info 车场/充电站数据
     * @return 对应的图标
     */
    private BitmapDescriptor getIcon(MapParkNear.DataBean info) {
        int type = TYPE_ALL;
        // Any item with a parkId is a park and the rest are charging stations. baseParkType 0 is
        // an IoT lot and any other value is road parking.
        if (info.getParkId() != null) {
            if (info.getBaseParkType() == 0)
                type = TYPE_PARKING_IOT;
            else
                type = TYPE_ROAD;

            // IoT lots get one of four icons from two checks: whether the model equals the
            // self-run label, and whether the raw facilities string contains "01", the charging
            // code. Example: a self-run lot whose facilities string holds "01" gets ziying_c_d.
            // Road parking gets iconRoad.
            return type == TYPE_PARKING_IOT
                    ? ("自营车场".equals(info.getBaseParkModel())
                    ? (info.getSupportingFacilities() == null || !info.getSupportingFacilities().contains("01")
                    ? ziying_c
                    : ziying_c_d)
                    : (info.getSupportingFacilities() == null || !info.getSupportingFacilities().contains("01")
                    ? ziying_no_c
                    : ziying_no_c_d))
                    : iconRoad;
        } else
            return iconChargingPile;

    }


    /**
     * 放大选中的标记
     *
     * @param marker
     */
    private void markerLarge(Marker marker) {
        // Clicking the marker that is already enlarged does nothing, so it is not enlarged again.
        if (showingMarking == marker) {
            return;
        }
        // The previous marker is shrunk back only if it is still on the map; show() may have
        // removed it when results were redrawn.
        if (showingMarking != null && !showingMarking.isRemoved()) {
            markerNormal(showingMarking);
        }
        // Scales from normal to 1.5 times on both axes; markerNormal plays the reverse animation.
        Animation selectedAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f);
        selectedAnimation.setFillMode(0);
        marker.setAnimation(selectedAnimation);
        marker.startAnimation();
        showingMarking = marker;
    }

    /**
     * 恢复选中的标记
     *
     * @param marker
     */
    private void markerNormal(Marker marker) {
        Animation normalAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f);
        normalAnimation.setFillMode(0);
        marker.setAnimation(normalAnimation);
        marker.startAnimation();
    }


    /**
     * 地图移动到 选中的公园/停车场/充电站
     *
     * @param item
     */
    @Subscribe
    public void zoomTo(NearbySearchAdapter.Item item) {
        // EventBus subscriber for list-item picks sent elsewhere. It runs on the posting thread
        // because no thread mode is given, and does nothing before the map exists.
        if (aMap != null) {
            CameraUpdate position = CameraUpdateFactory.newLatLng(
                    new LatLng(item.lat, item.lng));
            aMap.animateCamera(position);
        }
    }


    // 排序
    public void paixu_Listdate(List<MapParkNear.DataBean> listParkdate) {
        if (zongheRadioButton.isChecked()) {
            // For charging, the first button sorts by ascending distance. For parking it leaves
            // the server's order for the comprehensive code 03.
            if (TYPE_Now == TYPE_CHARGING_PILE)
                Collections.sort(listParkdate, Comparator.comparing(MapParkNear.DataBean::getDistance));
        } else if (zuijinRadioButton.isChecked()) {
            // For charging, the second button sorts by most free piles, using the count copied
            // from straightIdle. For parking it sorts by ascending distance.
            if (TYPE_Now == TYPE_CHARGING_PILE)
                Collections.sort(listParkdate, Comparator.comparingInt(MapParkNear.DataBean::getRemainNum).reversed());
            else
                Collections.sort(listParkdate, Comparator.comparing(MapParkNear.DataBean::getDistance));
        } else if (yuweiRadioButton.isChecked()) {
            // For charging, the third button sorts by lowest jiage. For parking it sorts by most
            // free spaces.
            if (TYPE_Now == TYPE_CHARGING_PILE)
                Collections.sort(listParkdate, Comparator.comparing(MapParkNear.DataBean::getJiage));
            else
                Collections.sort(listParkdate, Comparator.comparingInt(MapParkNear.DataBean::getRemainNum).reversed());

        }
    }

    /**
     * Adapter over listParkdate. Each row is built by init_item_view, so rows share the click and
     * navigation behaviour of the marker card.
     */
    BaseAdapter baseAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return listParkdate.size();
        }

        @Override
        public Object getItem(int position) {
            return listParkdate.size();
        }

        @Override
        public long getItemId(int position) {
            return listParkdate.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated for each position, and all of its fields are set from the
            // item at that position.
            View inflate = View.inflate(getActivity(), R.layout.item_nearby_parkinfo, null);
            return init_item_view(inflate, listParkdate.get(position));
        }
    };

    //item 赋值
    public View init_item_view(View inflate, MapParkNear.DataBean item) {
        // Fills one row or card from an item and wires its navigation link and its click to the
        // detail page. Parks and stations use different fields and show different blocks of the
        // layout.
        TextView name = inflate.findViewById(R.id.name);
        TextView address = inflate.findViewById(R.id.address);
        TextView time_tv = inflate.findViewById(R.id.time_tv);
        TextView park_kong = inflate.findViewById(R.id.park_kong);
        TextView park_zong = inflate.findViewById(R.id.park_zong);
        TextView zhuang_zong = inflate.findViewById(R.id.zhuang_zong);
        TextView zhuang_kong = inflate.findViewById(R.id.zhuang_kong);
        TextView zhuang_price = inflate.findViewById(R.id.zhuang_price);
        Button chongdianzhuang = inflate.findViewById(R.id.chongdianzhuang);
        Button chaoshi = inflate.findViewById(R.id.chaoshi);
        Button xishoujian = inflate.findViewById(R.id.xishoujian);
        Button xiche = inflate.findViewById(R.id.xiche);
        Button meirong = inflate.findViewById(R.id.meirong);
        TextView zhuang_type = inflate.findViewById(R.id.zhuang_type);
        TextView park_staus = inflate.findViewById(R.id.park_staus);
        TextView juli = inflate.findViewById(R.id.juli);
        LinearLayout zhuang_type2 = inflate.findViewById(R.id.zhuang_type2);
        LinearLayout sousjuli_layout = inflate.findViewById(R.id.sousjuli_layout);
        TextView sousjuli = inflate.findViewById(R.id.sousjuli);

        // Navigation uses the item captured when the view was filled, so a reused card always
        // targets the item it shows.
        inflate.findViewById(R.id.daohang_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navTo(item);
            }
        });
        // Distances above 1000m are shown in km with one decimal, and others as whole metres.
        // Example: 1534 shows as 1.5Km, 850 as 850m, and exactly 1000 as 1000m.
        if (sousuo_LatLng != null) {
            sousjuli_layout.setVisibility(View.VISIBLE);
            double s_juli = item.getSousuo_juli();
            String jl = "";
            if (s_juli > 1000)
                jl = new DecimalFormat("#.0").format(s_juli / 1000) + "Km";
            else
                jl = new DecimalFormat("#").format(s_juli) + "m";


            sousjuli.setText("距搜索目的地：" + jl);
        } else {
            sousjuli_layout.setVisibility(View.GONE);
        }
        // Park branch: shows the space counts and the park status badge, and hides the pile block.
        if (item.getParkId() != null) {
            double jli = item.getJuli();
            String jl = jli > 1000 ? new DecimalFormat("#.0").format(jli / 1000) + "Km" :
                    new DecimalFormat("#").format(jli) + "m";


            inflate.findViewById(R.id.park_staus).setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.park_num).setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.zhuang_num).setVisibility(View.GONE);
            name.setText(item.getParkName());
            address.setText(item.getLocation());
            park_kong.setText(item.getRemainNum() + "");
            park_zong.setText("/" + item.getPlateNum());
            juli.setText(jl + "");
            if (item.getSupportingFacilities() != null) {
                inflate.findViewById(R.id.park_type).setVisibility(View.VISIBLE);
                // The facilities field is a JSON array of code strings; each facility button is
                // shown only when its code is in the parsed list.
                Gson gson = new Gson();
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                List<String> supportingFacilities = gson.fromJson(item.getSupportingFacilities(), listType);

                // 支持设施:01 充电桩;02 超市;03 洗手间;04 洗车;05 美容
                setFacilityVisibility(supportingFacilities, "01", chongdianzhuang);
                setFacilityVisibility(supportingFacilities, "02", chaoshi);
                setFacilityVisibility(supportingFacilities, "03", xishoujian);
                setFacilityVisibility(supportingFacilities, "04", xiche);
                setFacilityVisibility(supportingFacilities, "05", meirong);
            } else {
                inflate.findViewById(R.id.park_type).setVisibility(View.GONE);
            }

            // The badge text and colour follow the lot model label; a label matching none of the
            // three leaves the layout's default.
            if ("社会车场".equals(item.getBaseParkModel())) {
                park_staus.setText("社会车场");
                park_staus.setTextColor(getResources().getColor(R.color.white));
                park_staus.setBackgroundResource(R.color.yellow_bg);
            } else if ("自营车场".equals(item.getBaseParkModel())) {
                park_staus.setText("自营车场");
                park_staus.setTextColor(getResources().getColor(R.color.white));
                park_staus.setBackgroundResource(R.color.tab_login_press);
            } else if ("合作车场".equals(item.getBaseParkModel())) {
                park_staus.setText("合作车场");
                park_staus.setTextColor(getResources().getColor(R.color.white));
                park_staus.setBackgroundResource(R.color.blue);
            }

        } else {
            // Station branch: hides the park blocks and shows the pile counts, opening hours and
            // address.
            double jli = item.getJuli();
            String jl = jli > 1000 ? new DecimalFormat("#.0").format(jli / 1000) + "Km" :
                    new DecimalFormat("#").format(jli) + "m";
            inflate.findViewById(R.id.park_staus).setVisibility(View.GONE);
            inflate.findViewById(R.id.park_num).setVisibility(View.GONE);
            inflate.findViewById(R.id.park_type).setVisibility(View.GONE);
            inflate.findViewById(R.id.zhuang_num).setVisibility(View.VISIBLE);
            name.setText(item.getStationName());
            time_tv.setText("周一至周日" + item.getBusinessHours());
            address.setText(item.getStationAddress());
            zhuang_kong.setText(item.getStraightIdle() + "");
            zhuang_zong.setText("/" + item.getStraightTotal());
            juli.setText(jl + "");

            // A fast price above zero selects the fast styling and price. Otherwise the slow price
            // is shown, and the counts switch to the exchange idle and total fields.
            if (item.getFastPrice() > 0) {
                zhuang_type.setText("快");
                zhuang_type.setBackgroundResource(R.color.common_green);
                zhuang_price.setText("¥" + item.getFastPrice() + "/度");
                zhuang_kong.setTextColor(getResources().getColor(R.color.green));
                zhuang_type2.setBackgroundResource(R.color.common_green2);

            } else {
                zhuang_type.setText("慢");
                park_staus.setBackgroundResource(R.color.orange_ea5a18);
                zhuang_price.setText("¥" + item.getSlowPrice() + "/度");
                zhuang_kong.setTextColor(getResources().getColor(R.color.orange_ea5a18));
                zhuang_type2.setBackgroundResource(R.color.yellow_bg2);
                zhuang_kong.setText(item.getExchangeIdle() + "");
                zhuang_zong.setText("/" + item.getExchangeTotal());
            }
        }

        // A click on the row opens the detail page in a WebView. Parks and stations use different
        // pages, and each URL carries the app's auth token.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double jli = item.getJuli();

                String jl = jli > 1000 ? new DecimalFormat("#.0").format(jli / 1000) :
                        new DecimalFormat("#").format(jli);
                String url = "";
                // For parks, distance is sent in km with one decimal. Example: juli 2345.6 sends
                // 2.3. distanceDest is the raw search distance after a search, and otherwise the
                // user distance rounded to whole metres.
                if (item.getParkId() != null) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.0");
                    DecimalFormat decimalFormat2 = new DecimalFormat("#");

                    if (sousuo_LatLng != null)//记录距离目的地
                        url = "https://parking.example/app-h5/#/pages/parking/nearby/parkDetail?parkId=" + item.getParkId()
                                + "&distance=" + decimalFormat.format(item.getJuli() / 1000) + "&distanceDest=" + item.getSousuo_juli() + "&baseParkType=" + item.getBaseParkType() + "&authToken=" + MyApplication.getInstance().getToken();
                    else
                        url = "https://parking.example/app-h5/#/pages/parking/nearby/parkDetail?parkId=" + item.getParkId() + "&distance=" + decimalFormat.format(item.getJuli() / 1000)
                                + "&distanceDest=" + decimalFormat2.format(item.getJuli()) + "&baseParkType=" + item.getBaseParkType() + "&authToken=" + MyApplication.getInstance().getToken();
                } else {
                    // Stations are identified only by stationId and the token.
                    url = "https://parking.example/app-h5/#/pages/nearby/station-detail/index?stationId=" + item.getStationId() + "&authToken=" + MyApplication.getInstance().getToken();
                }
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "站点详情");
                intent.putExtra("url", url);

                startActivity(intent);
            }
        });
        return inflate;
    }

    /**
     * Receives the result sent when the search page closes, delivered on the main thread because
     * the map and views are changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(ClosePageEvent event) {
        String to_parkSearch_type = SPUtils.getString(getActivity(), "to_parkSearch_type");
        // A null parameter is ignored before any JSON parsing, and so is a search started from
        // another screen, which the preference check rules out.
        if (event.getParam() == null)
            return;
        if (to_parkSearch_type.equals("chongdian")) {

            // The parameter is parsed as a JSON object with search_text, lat and lng; the
            // coordinates are strings parsed into doubles.
            JSONObject obj = JSON.parseObject(event.getParam().toString());
            if (obj == null) {
                searchTv.setHint("你想去哪里");
                return;
            } else
                searchTv.setHint(obj.getString("search_text"));
            //现在跳到搜索后的目的地
            CameraUpdate position = CameraUpdateFactory.newLatLng(sousuo_LatLng
                    = new LatLng(Double.parseDouble(obj.getString("lat")), Double.parseDouble(obj.getString("lng"))));
            aMap.animateCamera(position);
            // The destination becomes the query centre, while centerLatLng stays at the user's
            // fix, so distances in results are still measured from the user.
            chaxuan_LatLng = sousuo_LatLng;
            // The list is cleared before the query. In TYPE_ALL mode get_chongdianz does not clear
            // it, so old stations do not mix with the new results.
            listParkdate.clear();
            // Charging re-queries with sort code 01, and the other categories with 03.
            if (TYPE_Now == TYPE_ALL || TYPE_Now == TYPE_PARKING_IOT || TYPE_Now == TYPE_ROAD)
                get_parkNear("03");
            else
                get_chongdianz("01");
        }
    }

    /**
     * 设置设施按钮的可见性。
     *
     * @param facilities 支持设施列表
     * @param facilityId 设施ID
     * @param button     对应的按钮
     */
    private void setFacilityVisibility(List<String> facilities, String facilityId, View button) {
        // Matches whole codes in the parsed list, unlike the substring check in getIcon.
        if (facilities.contains(facilityId)) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }
}
