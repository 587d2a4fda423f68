/*
 * Shows an AMap map of nearby parking lots, roadside spaces and charging stations, with a
 * draggable list panel underneath it. A one-shot location fix, or a point returned from the web
 * search page over EventBus, sets chaxuan_LatLng. get_parkNear then sends that point through the
 * presenter, and get_chongdianz sends it directly through Retrofit. onParkNear and the Retrofit
 * callback compute distances, filter by TYPE_Now and sort with paixu_Listdate. They then pass the
 * shared listParkdate to show for markers and to baseAdapter for rows. In TYPE_ALL mode the park
 * reply is not drawn alone; onParkNear chains a station query whose reply is appended before
 * drawing. show relies on aMap, which only init assigns.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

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

@SuppressWarnings("unchecked")
public class NearbyFragment extends BaseMvpFragment<NearbyPresenter> implements NearbyContract.View, AMap.OnMyLocationChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener {
    /**
     * 2 * 1000 = 2000; get_parkNear sends the same radius, but as the string literal "2000" rather
     * than through this constant.
     */
    public static final int DEFAULT_NEAR_DISTANCE = 2 * 1000;
    /**
     * Argument key read in initView; when true, the back button is made visible.
     */
    public static final String IS_ONLY_PARK = "is_only_park";
    private static final int LOCATION_PERM_CODE = 123;
    public final int TYPE_PARKING_IOT = 0;  //停车场
    public final int TYPE_ROAD = 1;         //路边
    public final int TYPE_CHARGING_PILE = 2;    //充电桩
    public static final int TYPE_ALL = -1;// 全部显示
    /**
     * Current filter. It decides which query the sort buttons, the location callback and
     * onCloseEvent run, how onParkNear filters the reply and how paixu_Listdate sorts. The first
     * camera change sets it to TYPE_ROAD again.
     */
    public int TYPE_Now = TYPE_ROAD;
    private boolean isOnlyPark = false;     //只显示停车场
    public BitmapDescriptor iconParkingIot;     //停车场图标
    public BitmapDescriptor iconRoad;    //路边图标
    public BitmapDescriptor iconChargingPile;    //充电桩图标

    public BitmapDescriptor ziying_c_d;    //自营有充电 icon
    public BitmapDescriptor ziying_no_c_d;    //非自营有充电 icon
    public BitmapDescriptor ziying_c;    //自营无充电 icon
    public BitmapDescriptor ziying_no_c;    //非自营无充电 icon
    @BindView(R.id.chongdianRadioButton)
    RadioButton chongdianRadioButton;
    @BindView(R.id.tingcheRadioButton)
    RadioButton tingcheRadioButton;
    @BindView(R.id.lubianRadioButton)
    RadioButton lubianRadioButton;
    @BindView(R.id.yuweiRadioButton)
    RadioButton yuweiRadioButton;
    @BindView(R.id.zuijinRadioButton)
    RadioButton zuijinRadioButton;
    @BindView(R.id.zongheRadioButton)
    RadioButton zongheRadioButton;


    /**
     * Second set of type buttons. Each type click handler is bound to one button here and its
     * counterpart above, and checks both, so the two groups stay in agreement.
     */
    @BindView(R.id.parking_lot)
    RadioButton parking_lot;
    @BindView(R.id.charging_pile)
    RadioButton charging_pile;

    @BindView(R.id.road)
    RadioButton road;

    private int type = TYPE_ALL;    //默认显示所有的
    private LatLng sousuo_LatLng = null;    //搜索点的经纬度

    private String[] PERMS = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    @BindView(R.id.back)
    ImageView backIv;
    @BindView(R.id.map_view)
    MapView mapView;        //地图
    @BindView(R.id.parklistView)
    HuadongListview parklistView;
    @BindView(R.id.no_park)
    View noParkView;    //附近无车场View
    @BindView(R.id.search)
    TextView searchTv;  //搜素停车场、充电站按钮
    /**
     * Null until init assigns it from mapView. show, startJumpAnimation and onCloseEvent use it
     * without a null check.
     */
    private AMap aMap;
    /**
     * Set at the end of init so the icon loading, listener setup and setUpMap run only once.
     * onHiddenChanged re-requests permission while this is still false.
     */
    private boolean isInit;
    private Marker locationMarker;  //中心的定位图标
    /**
     * Marker currently shown at 1.5 scale by markerLarge, so that the next selection can shrink it
     * back first.
     */
    private Marker showingMarking;
    @BindView(R.id.park_info_layout)
    LinearLayout park_info_layout;
    @BindView(R.id.zhan_type_Layout)
    RadioGroup zhan_type_Layout;
    @BindView(R.id.paixun_type)
    RadioGroup paixun_type;
    @BindView(R.id.park_info)
    LinearLayout park_info;
    /**
     * Last device fix from getLocation. Every juli distance is measured from this point, even
     * after a search moves the query centre elsewhere.
     */
    private LatLng centerLatLng;
    /**
     * Centre point sent to both queries. getLocation sets it to the device fix and onCloseEvent
     * sets it to the search point. While it is null, both query methods show a toast and return
     * without a request.
     */
    private LatLng chaxuan_LatLng;
    /**
     * Drag baseline: the finger's y and the panel height at the moment of touch-down. onMyScroll
     * measures every move against these two values.
     */
    private float initialY;
    private float initialHeight;

    private RelativeLayout mpop;
    /**
     * Outer container whose height stays fixed. Half of its height and its full height are the two
     * rest points for the panel.
     */
    LinearLayoutZoom alayout;
    /**
     * Resizable list panel inside alayout. Drags change its height, and zidong_add steps that
     * height toward a rest point.
     */
    public LinearLayoutZoomitem linearLayout;

    /**
     * Replaced with a new client on every getLocation call. The listener stops the client after
     * its first callback.
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * Moves the panel toward a rest height in steps of bianhua pixels. Each posted step calls this
     * method again, and the height is re-read on every call. Below half of alayout's height, it
     * grows to the half (scollType 1) or shrinks to zuxiao_height. Between half and full, it grows
     * to full or shrinks to half. At exactly half or exactly full height, neither band matches and
     * stepping stops.
     */
    public void zidong_add(int scollType) {
        // Re-read on every recursive call, so the band test always uses the current height.
        begin_zonggao = linearLayout.getHeight();
        if (begin_zonggao < alayout.getHeight() / 2) {
            if (linearLayout.getHeight() < alayout.getHeight() / 2) {
                // Each step is posted with a 1 ms delay rather than looped, so layout can run
                // between steps.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //设置自动滚动的距离
                        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
                        //scollType=1 逐步增高，否则逐步降低
                        if (scollType == 1) {
                            // Example with alayout at 1600 px (half is 800) and the panel at 500:
                            // steps go to 600, 700, 800. At 800 the height is no longer below half
                            // and not above it, so the recursion ends.
                            if (linearLayout.getHeight() != alayout.getHeight() / 2) {
                                params2.height = linearLayout.getHeight() + bianhua;//每次滚动的值
                                if (params2.height > (alayout.getHeight() / 2)) {
                                    params2.height = alayout.getHeight() / 2;//设置最大值
                                }
                                linearLayout.setLayoutParams(params2);
                                zidong_add(scollType);
                            }
                        } else {
                            // Shrinking in the lower band stops at zuxiao_height. A last step that
                            // overshoots is clamped to exactly that value. A panel already below
                            // the minimum is lifted to it by the same clamp.
                            if (linearLayout.getHeight() != zuxiao_height) {
                                params2.height = linearLayout.getHeight() - bianhua;//每次滚动的值
                                if (params2.height < zuxiao_height) {
                                    params2.height = zuxiao_height;//设置最小值
                                }
                                linearLayout.setLayoutParams(params2);
                                zidong_add(scollType);
                            }
                        }
                    }
                }, 1);
            }
        } else if (linearLayout.getHeight() <alayout.getHeight() && linearLayout.getHeight() >alayout.getHeight()/2) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //设置自动滚动的距离
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
                    //scollType=1 逐步增高，否则逐步降低
                    if (scollType == 1) {
                        params2.height = linearLayout.getHeight() + bianhua;//每次滚动的值
                        // The group swap happens only when a step overshoots the full height and
                        // is clamped. For example, 1050 px steps to 1550 and then to 1650, which
                        // clamps to 1600 and swaps. Reaching 1600 exactly with 1500 + 100 leaves
                        // the visible groups as they were.
                        if (params2.height > alayout.getHeight()) {
                            params2.height = alayout.getHeight();//设置最大值
                            paixun_type.setVisibility(View.GONE);
                            zhan_type_Layout.setVisibility(View.VISIBLE);
                        }
                        linearLayout.setLayoutParams(params2);
                        zidong_add(scollType);
                    } else {
                        params2.height = linearLayout.getHeight() - bianhua;//每次滚动的值
                        // Shrinking in the upper band stops at the half height, which is then the
                        // boundary the lower band also treats as its rest point.
                        if (params2.height < alayout.getHeight() / 2) {
                            params2.height = alayout.getHeight() / 2;//设置最小值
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
        // Arguments are optional. Without them isOnlyPark stays false and the back button keeps
        // its layout visibility.
        if (getArguments() != null) {
            isOnlyPark = getArguments().getBoolean(IS_ONLY_PARK);
            if (isOnlyPark) {
                backIv.setVisibility(View.VISIBLE);
            }
        }
        // Only the other two type buttons in this group stay usable. The chongdianRadioButton in
        // the other group still switches to stations.
        charging_pile.setVisibility(View.GONE);
        // Registration is needed for zoomTo and onCloseEvent to receive events. It is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter = new NearbyPresenter();
        mPresenter.attachView(this);
        alayout = mRootView.findViewById(R.id.alayout);
        linearLayout = mRootView.findViewById(R.id.linearLayout2);
        // alayout reports touch-down, move and release through this interface. This code turns
        // those events into height changes of linearLayout.
        alayout.setScrollinterface(new LinearLayoutZoom.Scrollinterface() {
            @Override
            public void onMyScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float deltaY;
                // Zero means no touch-down baseline was recorded. The first move event then
                // supplies the baseline instead.
                if (initialY == 0) {
                    initialY = e2.getY();
                }
                if (initialHeight == 0) {
                    initialHeight = linearLayout.getHeight();
                }
                deltaY = e2.getY() - initialY;
                // Dragging up makes deltaY negative and grows the panel. For example, with
                // initialHeight 800 and the finger moving from y 1000 to 900, deltaY is -100 and
                // newHeight is 900.
                float newHeight = initialHeight - (deltaY);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
                params2.height = (int) newHeight;
                //params2.height:linearLayout高度是可变的
                //alayout.getHeight:alayout的高度是不变的
                Log.e("ee"," params2.height："+initialHeight+"---"+deltaY);
                // Exact float equality with the container height is needed before the type group
                // replaces the sort group. Any other height during a drag shows the sort group.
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
            public void onMyDown(MotionEvent e) {
                // Fresh baseline for each gesture, so a new drag starts from the panel's current
                // height instead of the previous gesture's start.
                initialY = e.getY();
                initialHeight = linearLayout.getHeight();
            }

            @Override
            public void onMyUp(int scollType) {
                // scollType comes from the container's own gesture handling. It sets the direction
                // zidong_add steps toward.
                zidong_add(scollType);
            }
        });
        // The adapter reads listParkdate directly, so callers must call notifyDataSetChanged after
        // changing that list.
        parklistView.setAdapter(baseAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MapView needs its lifecycle forwarded. onCreate must run here before the map is used,
        // and onResume, onPause, onSaveInstanceState and onDestroy below forward the rest.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // The permission request goes through the MainActivity singleton; this fragment does not
        // request the permission itself.
        MainActivity.getInstance().requestPermission();

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_nearby;
    }

    @OnClick(R.id.zongheRadioButton)
    public void zongheRadioButton() {
        // 2 is the value of TYPE_CHARGING_PILE. This button sends park sort "03" but station sort
        // "01", matching the labels showChargingPile gives these buttons. The next two buttons
        // follow the same scheme: "02"/"02" and "01"/"03".
        if (TYPE_Now != 2) {
            get_parkNear("03");

        } else {
            get_chongdianz("01");
        }
    }

    @OnClick(R.id.zuijinRadioButton)
    public void zuijinRadioButton() {
        if (TYPE_Now != 2) {
            get_parkNear("02");

        } else {
            get_chongdianz("02");
        }
    }

    @OnClick(R.id.yuweiRadioButton)
    public void yuweiRadioButton() {
        if (TYPE_Now != 2) {
            get_parkNear("01");

        } else {
            get_chongdianz("03");
        }
    }


    @OnClick(R.id.showList_tv)
    public void showList_tv() {
        linearLayout.setVisibility(View.VISIBLE);
        park_info_layout.setVisibility(View.GONE);
    }

    @OnClick(R.id.search)
    public void search() {
        //跳转到h5搜索停车点
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", "搜索");
        // The web search page receives the app's current token as a query parameter. Its result
        // comes back later as a ClosePageEvent.
        intent.putExtra("url", "https://parking.example/app-h5/#/pages/parking/nearby/parkSearch?authToken=" + MyApplication.getInstance().getToken());
        startActivity(intent);
        // The location listener and onCloseEvent both act only while this preference holds
        // "tingcheng", so this value must match their checks.
        SPUtils.setParam(getActivity(), "to_parkSearch_type", "tingcheng");

    }

    @OnClick(R.id.back)
    public void backHome() {
        Intent intent = new Intent(mActivity, MainActivity.class);
        //FLAG_ACTIVITY_SINGLE_TOP :
        //如果要启动的activity位于任务栈的顶端,则不需要新建activity.直接复用栈顶的activity
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.all)
    public void showAll() {
        // TYPE_ALL makes onParkNear keep every park record and chain a station query. The sort
        // labels are reset to their parking texts, since showChargingPile may have replaced them.
        TYPE_Now = TYPE_ALL;

        // Only the first type group is unchecked. The buttons in the second group keep their
        // state.
        lubianRadioButton.setChecked(false);
        chongdianRadioButton.setChecked(false);
        tingcheRadioButton.setChecked(false);
        zongheRadioButton.setText("综合排序");
        zuijinRadioButton.setText("距离最近");
        yuweiRadioButton.setText("余位最多");
        get_parkNear("03");

    }

    //----------停车场
    @OnClick({R.id.tingcheRadioButton, R.id.parking_lot})
    public void showParkingIot() {
        // Both radio buttons for the type are checked so the two groups match. The call then
        // re-queries with sort "03".
        TYPE_Now = TYPE_PARKING_IOT;
        tingcheRadioButton.setChecked(true);
        parking_lot.setChecked(true);
        zongheRadioButton.setText("综合排序");
        zuijinRadioButton.setText("距离最近");
        yuweiRadioButton.setText("余位最多");
        get_parkNear("03");
    }

    //    ------路边
    @OnClick({R.id.lubianRadioButton, R.id.road})
    public void showRoad() {
        TYPE_Now = TYPE_ROAD;
        lubianRadioButton.setChecked(true);
        road.setChecked(true);

        zongheRadioButton.setText("综合排序");
        zuijinRadioButton.setText("距离最近");
        yuweiRadioButton.setText("余位最多");
        get_parkNear("03");
    }

    //    ------充电站
    @OnClick({R.id.chongdianRadioButton, R.id.charging_pile})
    public void showChargingPile() {
        // Station mode relabels the three sort buttons, and the station sort codes follow those
        // labels. The default is sort "01".
        TYPE_Now = TYPE_CHARGING_PILE;
        chongdianRadioButton.setChecked(true);
        charging_pile.setChecked(true);

        zongheRadioButton.setText("距离较近");
        zuijinRadioButton.setText("空闲较多");
        yuweiRadioButton.setText("价格较低");
        get_chongdianz("01");
    }

    //我的位置
    @OnClick(R.id.myposition)
    public void zoomMyPosition() {
        if (aMap != null) {
            // Jumps to the last known position if the map has one. A fresh fix is requested either
            // way, and that fix re-runs the query for the current type.
            Location location = aMap.getMyLocation();
            if (location != null) {
                CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                aMap.animateCamera(update);
            }
            // getLocation replaces mLocationClient. Its result changes centerLatLng and
            // chaxuan_LatLng and triggers a new query.
            getLocation();
        }
    }

    /**
     * Station query sent directly through Retrofit rather than the presenter. Its reply is handled
     * inline in the callback below.
     */
    public void get_chongdianz(String sortType) {
        if (chaxuan_LatLng == null) {
            showToast("地图加载中");
            return;
        }
        startLoading("");
        Map<String, Object> map = new HashMap<>();
        map.put("isCluster", false);
        map.put("scaleDistance", 100);
        map.put("optimizeDistance", 100);
        map.put("sortType", sortType);
        map.put("pageNum", 1);
        map.put("lon", chaxuan_LatLng.longitude + "");
        map.put("lat", chaxuan_LatLng.latitude + "");
        RetrofitClient.getInstance().getApi().get_chongdianz(Api.getRequestBody1(Api.getQrzhuang, map)).enqueue(new Callback<MapParkNear>() {
            @Override
            public void onResponse(Call<MapParkNear> call, Response<MapParkNear> response) {
                if (response.isSuccessful()) {
                    MapParkNear data = response.body();
                    // In TYPE_ALL mode the list already holds park records added by onParkNear, so
                    // station records are appended instead of replacing them.
                    if (TYPE_Now != TYPE_ALL) {
                        listParkdate.clear();
                    }
                    for (int i = 0; i < data.getData().size(); i++) {
                        // juli is measured from centerLatLng, the device fix, not from the query
                        // centre.
                        double juli = AMapUtils.calculateLineDistance(centerLatLng, new LatLng(data.getData().get(i).getLat(), data.getData().get(i).getLon()));
                        // Idle and total counts are copied into the park count fields, so
                        // paixu_Listdate's remainNum sort also works for stations.
                        data.getData().get(i).setRemainNum(data.getData().get(i).getStraightIdle());
                        data.getData().get(i).setPlateNum(data.getData().get(i).getStraightTotal());

                        // When both prices are non-zero, the slow price overwrites the fast one.
                        // Example: fast 1.2 and slow 0.8 give jiage 0.8; fast 1.2 and slow 0 give
                        // 1.2.
                        if (data.getData().get(i).getFastPrice() != 0.0) {
                            data.getData().get(i).setJiage(data.getData().get(i).getFastPrice()); //充电桩价格排序
                        }
                        if (data.getData().get(i).getSlowPrice() != 0.0) {
                            data.getData().get(i).setJiage(data.getData().get(i).getSlowPrice()); //充电桩价格排序
                        }
                        //与搜索点的距离
                        if (sousuo_LatLng != null) {
                            double sousuo_juli = AMapUtils.calculateLineDistance(sousuo_LatLng, new LatLng(data.getData().get(i).getLat(), data.getData().get(i).getLon()));
                            data.getData().get(i).setSousuo_juli(sousuo_juli);
                        }
                        data.getData().get(i).setJuli(juli);
                    }
                    // In every mode this callback is where markers and rows are refreshed after a
                    // station query, including the chained TYPE_ALL case.
                    listParkdate.addAll(data.getData());
                    paixu_Listdate(listParkdate);
                    baseAdapter.notifyDataSetChanged();
                    show(listParkdate);
                } else {
                    // A non-2xx HTTP response is reported through onError with no throwable.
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
     * 导航
     */

    public void navTo(MapParkNear.DataBean data) {
        // Records with a parkId carry string latitude and longitude and a park name. Other
        // records, treated as stations, carry numeric lat and lon and a station name. A null
        // record does nothing.
        double lat, lng;
        String name;
        if (data != null) {
            String address = data.getAddress();
            if (data.getParkId() != null) {
                lat = Double.parseDouble(data.getLatitude());
                lng = Double.parseDouble(data.getLongitude());
                name = data.getParkName();
            } else {
                lat = data.getLat();
                lng = data.getLon();
                name = data.getStationName();
            }

            // Two navigation packages are tried in order. Only when neither is installed does the
            // user get a toast.
            if (isInstalled(getContext(), "com.baidu.BaiduMap")) {
                try {
                    // The intent is built from a URI string. Failure to parse or start it is
                    // logged and swallowed.
                    Intent intent = Intent.getIntent("intent://map/direction?"
                            + "destination=latlng:" + lat + "," + lng + "|name:" + name
                            + "&mode=driving&"
                            + "&src=appname"
                            + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e("intent", e.getMessage());
                }
            } else if (isInstalled(getContext(), "com.autonavi.minimap")) {
                // The destination name is concatenated unencoded into the route URI.
                String uri = "amapuri://route/plan/?did=BGVIS2&dlat=" + lat + "&dlon=" + lng + "&dname=" + name + "&dev=0&t=0";
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                Uri uri_baidu = Uri.parse(uri);
                intent.setData(uri_baidu);
                startActivity(intent);
            } else {
                showToast("请先安装高德或者百度地图");
            }
        }


    }


    /**
     * 判断应用是否安装
     */
    public boolean isInstalled(Context context, String packageName) {
        // Lists every installed package and tests membership of the exact name. A null list yields
        // false.
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> info = manager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (info != null) {
            for (int i = 0; i < info.size(); i++) {
                pName.add(info.get(i).packageName);
            }
        }
        return pName.contains(packageName);
    }

    //init----------------
    public void init() {
        // Runs only once per fragment because of isInit. aMap is fetched and configured only if it
        // is still null.
        if (!isInit) {
            ziying_c_d = BitmapDescriptorFactory.fromResource(R.mipmap.ziying_c_d);
            ziying_no_c_d = BitmapDescriptorFactory.fromResource(R.mipmap.ziying_no_c_d);
            ziying_c = BitmapDescriptorFactory.fromResource(R.mipmap.ziying_c);
            ziying_no_c = BitmapDescriptorFactory.fromResource(R.mipmap.ziying_no_c);

            iconParkingIot = BitmapDescriptorFactory.fromResource(R.mipmap.nearby_map_tingchechagn_position_ic_full);
            iconRoad = BitmapDescriptorFactory.fromResource(R.mipmap.nearby_map_lubian_position_ic_full);
            iconChargingPile = BitmapDescriptorFactory.fromResource(R.mipmap.nearby_map_chongdianzhuang_position_ic_full);
            if (aMap == null) {
                aMap = mapView.getMap();
                setUpMap();
            }
            AMap.OnCameraChangeListener monCameraChangeListener = new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    //首次移动时定位并加载路边车场
                    map_int++;
                    // map_int counts camera changes. Only the very first one triggers a location
                    // fix, which then loads roadside results.
                    if(map_int==1){
                        TYPE_Now=TYPE_ROAD;
                        getLocation();
                    }

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // The centre marker hops after every camera movement ends. startJumpAnimation
                    // only logs if the marker does not exist yet.
                    startJumpAnimation();
                }
            };
            aMap.setOnCameraChangeListener(monCameraChangeListener);
            AMap.OnMapLoadedListener onMapLoadedListener = new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    // The centre marker is created only after the map has loaded, so the camera
                    // target can be projected to screen pixels.
                    addMarkerInScreenCenter(null);
                }
            };
            aMap.setOnMapLoadedListener(onMapLoadedListener);
            isInit = true;
        }
    }

    /**
     * Requests a single high-accuracy fix. The listener's reply drives the next query for the
     * current type.
     */
    private void getLocation() {
        //声明AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = null;
        //地图定位控制
        AMapLocationListener mLocationListener = new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Fixes are ignored unless the search-type preference holds "tingcheng". That
                // value is written by search().
                if(!SPUtils.getString(getActivity(), "to_parkSearch_type").equals("tingcheng")){
                    return;
                }
                if (aMapLocation != null) {
                    // The fix is also stored in preferences as text, for code that reads "lat" and
                    // "lng".
                    SPUtils.setParam(getActivity(), "lat", aMapLocation.getLatitude()+"");
                    SPUtils.setParam(getActivity(), "lng", aMapLocation.getLongitude()+"");
                    centerLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // The device fix becomes both the distance origin and the query centre. This
                    // discards any earlier search point as query centre, though sousuo_LatLng
                    // itself stays set.
                    chaxuan_LatLng = centerLatLng;
                    if(TYPE_Now==TYPE_ALL||TYPE_Now==TYPE_PARKING_IOT||TYPE_Now==TYPE_ROAD){
                        get_parkNear("03");
                    }
                    else {
                        get_chongdianz("01");
                    }

                }
                // Stops the client after one callback, whether or not a location arrived. The
                // early return above skips this stop.
                mLocationClient.stopLocation();
            }
        };
        //初始化定位
        try {
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);//设置只定位一次
            // A new client is created on each call; the previous client is not stopped here.
            mLocationClient = new AMapLocationClient(getActivity());
            mLocationClient.setLocationOption(mLocationOption);
            //设置定位监听
            mLocationClient.setLocationListener(mLocationListener);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询附近停车场
     */
    public void get_parkNear(String sortType) {
        // Park query through the presenter. onParkNear, the contract callback, handles the result.
        if (chaxuan_LatLng == null) {
            showToast("地图加载中");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("longitude", chaxuan_LatLng.longitude + "");
        map.put("latitude", chaxuan_LatLng.latitude + "");
        map.put("distance", "2000");
        map.put("url", Api.map_parkNear);
        map.put("sortType", sortType);   //排序方式(01 余位最多,02 距离最近,03 综合最优)
        map.put("currPage", "1");
        map.put("queryDistance", "99999999" );
        map.put("optimizeDistance", "100");
        // The request body is built from the endpoint and the map; "url" is also included among
        // the parameters.
        mPresenter.parkNear(Api.getRequestBody1(Api.map_parkNear, map));

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only park and station markers carry a data object. The centre marker has none, so
        // clicking it does nothing.
        if (marker.getObject() != null) {
            markerLarge(marker);
            MapParkNear.DataBean data = (MapParkNear.DataBean) marker.getObject();
            show_parkinf0(data);
        }
        // Returning true marks the click as handled, so the map does not apply its own default
        // marker behaviour.
        return true;
    }

    /**
     * Swaps the list panel for a single-item card. showList_tv swaps them back. The card is bound
     * by the same init_item_view used for list rows.
     */
    public void show_parkinf0(MapParkNear.DataBean data) {
        linearLayout.setVisibility(View.GONE);
        park_info_layout.setVisibility(View.VISIBLE);
        park_info.removeAllViews();
        View convertView = LinearLayout.inflate(getActivity(), R.layout.item_nearby_parkinfo, null);
        init_item_view(convertView, data);
        park_info.addView(convertView);
    }

    /**
     * 查询附近停车场回调
     */
    @Override
    public void onParkNear(Object data) {
        // The presenter's object is serialised with fastjson and re-parsed with Gson into the
        // typed beans.
        BaseObjectBean baseINSI = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (baseINSI.isSuccess()) {
            MapParkNear mapParkNear = GsonUtils.parseJSONArray(JSON.toJSONString(baseINSI.getContent()), MapParkNear.class);
            listParkdate.clear();
            if (TYPE_Now == TYPE_PARKING_IOT) {//showParkingIot
                if (mapParkNear.getData().size() > 0) {
                    listParkdate.clear();
                    for (int i = 0; i < mapParkNear.getData().size(); i++) {
                        // Parking mode keeps only records that have a parkId and baseParkType 0. A
                        // distance is computed for each kept record.
                        if (mapParkNear.getData().get(i).getParkId() != null && mapParkNear.getData().get(i).getBaseParkType() == 0) {
                            LatLng center = centerLatLng;
                            double juli = AMapUtils.calculateLineDistance(center, new LatLng(Double.parseDouble(mapParkNear.getData().get(i).getLatitude()), Double.parseDouble(mapParkNear.getData().get(i).getLongitude())));
                            mapParkNear.getData().get(i).setJuli(juli);
                            if (sousuo_LatLng != null) {
                                double sousuo_juli = AMapUtils.calculateLineDistance(sousuo_LatLng, new LatLng(Double.parseDouble(mapParkNear.getData().get(i).getLatitude()), Double.parseDouble(mapParkNear.getData().get(i).getLongitude())));
                                mapParkNear.getData().get(i).setSousuo_juli(sousuo_juli);
                            }
                            listParkdate.add(mapParkNear.getData().get(i));
                        }
                    }
                }
                paixu_Listdate(listParkdate);
                baseAdapter.notifyDataSetChanged();
                show(listParkdate);
            } else if (TYPE_Now == TYPE_ROAD) {//路边
                if (mapParkNear.getData().size() > 0) {
                    listParkdate.clear();
                    for (int i = 0; i < mapParkNear.getData().size(); i++) {
                        // Roadside mode keeps only records that have a parkId and baseParkType 1.
                        if (mapParkNear.getData().get(i).getParkId() != null && 1 == mapParkNear.getData().get(i).getBaseParkType()) {
                            LatLng center = centerLatLng;
                            double juli = AMapUtils.calculateLineDistance(center, new LatLng(Double.parseDouble(mapParkNear.getData().get(i).getLatitude()), Double.parseDouble(mapParkNear.getData().get(i).getLongitude())));
                            mapParkNear.getData().get(i).setJuli(juli);
                            //与搜索点的距离
                            if (sousuo_LatLng != null) {
                                double sousuo_juli = AMapUtils.calculateLineDistance(sousuo_LatLng, new LatLng(Double.parseDouble(mapParkNear.getData().get(i).getLatitude()), Double.parseDouble(mapParkNear.getData().get(i).getLongitude())));
                                mapParkNear.getData().get(i).setSousuo_juli(sousuo_juli);
                            }
                            listParkdate.add(mapParkNear.getData().get(i));
                        }
                    }
                }
                paixu_Listdate(listParkdate);
                baseAdapter.notifyDataSetChanged();
                show(listParkdate);
            } else if (TYPE_Now == TYPE_ALL) {
                // All mode keeps every record but does not draw yet. The chained station reply
                // appends its records, sorts and draws.
                if (mapParkNear.getData().size() > 0) {
                    listParkdate.clear();
                    for (int i = 0; i < mapParkNear.getData().size(); i++) {
                        LatLng center = centerLatLng;
                        double juli = AMapUtils.calculateLineDistance(center, new LatLng(Double.parseDouble(mapParkNear.getData().get(i).getLatitude()), Double.parseDouble(mapParkNear.getData().get(i).getLongitude())));
                        mapParkNear.getData().get(i).setJuli(juli);
                        //与搜索点的距离
                        if (sousuo_LatLng != null) {
                            double sousuo_juli = AMapUtils.calculateLineDistance(sousuo_LatLng, new LatLng(Double.parseDouble(mapParkNear.getData().get(i).getLatitude()), Double.parseDouble(mapParkNear.getData().get(i).getLongitude())));
                            mapParkNear.getData().get(i).setSousuo_juli(sousuo_juli);
                        }
                        listParkdate.add(mapParkNear.getData().get(i));
                    }
                }
                //再追加充电站数据
                if (zongheRadioButton.isChecked()) {
                    get_chongdianz("01");
                } else if (zuijinRadioButton.isChecked()) {
                    get_chongdianz("02");
                } else if (yuweiRadioButton.isChecked()) {
                    get_chongdianz("03");
                }
            }

        } else {
            // A failed reply leaves listParkdate already cleared, but the markers and rows are not
            // refreshed.
            showToast(baseINSI.getMsg());
        }
    }


    /**
     * 查询停车场与停车位信息
     */
    @Override
    public void onParkFind(Object data) {
        // Only failure is acted on here, with a toast; a successful reply is not used.
        BaseObjectBean baseINSI = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (!baseINSI.isSuccess()) {
            showToast(baseINSI.getMsg());
        }
    }

    /**
     * Shared data source for the adapter and for show. Each reply handler clears it, except the
     * station reply in all mode.
     */
    List<MapParkNear.DataBean> listParkdate = new ArrayList<>();

    /**
     * Rebuilds every marker from the given list. Each marker's data object is what onMarkerClick
     * later reads back. A null list only hides loading.
     */
    synchronized void show(List<MapParkNear.DataBean> listparking) {
        hideLoading();
        if (listparking == null) {
            return;
        }
        // Old markers are removed from the map before new ones are added, so markers from an
        // earlier filter do not remain.
        for (int i = 0; i < markerList_show.size(); i++) {
            markerList_show.get(i).remove();
        }
        markerList_show.clear();
        for (MapParkNear.DataBean parking : listparking) {
            //0停车场，1路边
            MarkerOptions parkMarkerOptions = new MarkerOptions();
            parkMarkerOptions.icon(getIcon(parking));
            // Position fields differ by record kind: parsed strings for parks, numeric lat and lon
            // for stations.
            if (parking.getParkId() != null) {
                parkMarkerOptions.position(new LatLng(Double.parseDouble(parking.getLatitude()), Double.parseDouble(parking.getLongitude())));
            } else {
                parkMarkerOptions.position(new LatLng(parking.getLat(), parking.getLon()));
            }
            Marker mParkinImageMarker = aMap.addMarker(parkMarkerOptions);
            mParkinImageMarker.setObject(parking);
            markerList_show.add(mParkinImageMarker);
        }

    }

    List<Marker> markerList_show = new ArrayList<Marker>();

    /**
     * Chooses an icon by record kind. Records without a parkId get the station icon, and parks
     * whose type is not 0 get the roadside icon. Type-0 parks are split by model and by whether
     * facilities include "01".
     */
    private BitmapDescriptor getIcon(MapParkNear.DataBean parking) {
        if (parking.getParkId() != null) {
            if (parking.getBaseParkType() == 0) {
                if ("自营车场".equals(parking.getBaseParkModel())) {
                    // This is a substring test on the raw facilities text. init_item_view parses
                    // the same field as a JSON list instead.
                    if (parking.getSupportingFacilities() != null && parking.getSupportingFacilities().contains("01")) {
                        return ziying_c_d;
                    } else {
                        return ziying_c;
                    }

                } else {
                    if (parking.getSupportingFacilities() != null && parking.getSupportingFacilities().contains("01")) {
                        return ziying_no_c_d;
                    } else {
                        return ziying_no_c;
                    }

                }

            } else {
                return iconRoad;
            }
        } else {
            return iconChargingPile;
        }

    }

    //放大显示
    private void markerLarge(Marker object) {
        // Re-selecting the enlarged marker is a no-op. A different selection first shrinks the
        // previous one, unless that marker has been removed by show.
        if (showingMarking == object) {
            return;
        }
        if (showingMarking != null && !showingMarking.isRemoved()) {
            markerNormal(showingMarking);
        }

        //1.5，1.5
        ScaleAnimation animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f);
        animation.setFillMode(0);
        object.setAnimation(animation);
        object.startAnimation();
        showingMarking = object;
    }

    //恢复正常大小
    private void markerNormal(Marker showingMarking) {
        // Reverses markerLarge's 1.5 scale back to normal size.
        ScaleAnimation animation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f);
        animation.setFillMode(0);
        showingMarking.setAnimation(animation);
        showingMarking.startAnimation();
    }

    //------//地图-------------------
    @Subscribe
    public void zoomTo(NearbySearchAdapter.Item item) {
        // Centres the camera on the coordinates posted on the bus. Nothing happens before init has
        // set aMap.
        if (aMap != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(item.lat, item.lng));
            aMap.animateCamera(update);
        }
    }

    @Override
    public void onMyLocationChange(Location location) {

    }

    /**
     * Sorts listParkdate locally according to the checked sort button and TYPE_Now. If no button
     * is checked, the server order is kept.
     */
    public void paixu_Listdate(List<MapParkNear.DataBean> listparking) {
        // For parks, the combined sort keeps the server's order; only stations are re-sorted here.
        if (zongheRadioButton.isChecked()) {
            if (TYPE_Now == TYPE_CHARGING_PILE) {
                Collections.sort(listparking, Comparator.comparing(MapParkNear.DataBean::getDistance));// 距离较近
            }

        } else if (zuijinRadioButton.isChecked()) {
            if (TYPE_Now == TYPE_CHARGING_PILE) {
                // Descending remainNum. For example, 3, 10 and 5 become 10, 5, 3. For stations,
                // remainNum holds the straight idle count copied in get_chongdianz.
                Collections.sort(listparking, Comparator.comparingInt(MapParkNear.DataBean::getRemainNum).reversed());// 空闲较多
            } else {
                Collections.sort(listparking, Comparator.comparing(MapParkNear.DataBean::getDistance));// 距离最近
            }
        } else if (yuweiRadioButton.isChecked()) {
            if (TYPE_Now == TYPE_CHARGING_PILE) {
                // Ascending by jiage, the price chosen in get_chongdianz.
                Collections.sort(listparking, Comparator.comparing(MapParkNear.DataBean::getJiage));// 价格由低到高
            } else {
                Collections.sort(listparking, Comparator.comparingInt(MapParkNear.DataBean::getRemainNum).reversed());// 余位最多
            }
        }


    }

    /**
     * Panel height captured at the start of each zidong_add call.
     */
    int begin_zonggao;
    /**
     * Lower rest height of the panel, 90 dp converted to pixels.
     */
    int zuxiao_height = Utils.dip2px(90);
    /**
     * Pixel step size for each zidong_add step.
     */
    int bianhua = 100;
    int previousFirstVisibleItem = 0;
    /**
     * Camera change counter used by init to run the first location fix only once.
     */
    int map_int = 0;

    /**
     * Rows are backed directly by listParkdate. getView inflates a new row for every position
     * instead of reusing convertView.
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

            View parkView = LinearLayout.inflate(getActivity(), R.layout.item_nearby_parkinfo, null);
            // The same binder builds the marker info card, so list rows and the card look alike.
            return init_item_view(parkView, listParkdate.get(position));
        }

    };

    /**
     * Binds one record into an item_nearby_parkinfo view and attaches the navigation and detail
     * click handlers. Records with a parkId use the park fields; records without one use the
     * station fields.
     */
    public View init_item_view(View convertView, MapParkNear.DataBean data) {

        TextView name = convertView.findViewById(R.id.name);
        TextView address = convertView.findViewById(R.id.address);
        TextView time_tv = convertView.findViewById(R.id.time_tv);
        TextView park_kong = convertView.findViewById(R.id.park_kong);     //停车空位
        TextView park_zong = convertView.findViewById(R.id.park_zong);     //停车总位
        TextView zhuang_zong = convertView.findViewById(R.id.zhuang_zong);     //充电站总位
        TextView zhuang_kong = convertView.findViewById(R.id.zhuang_kong); //充电站空闲数
        TextView zhuang_price = convertView.findViewById(R.id.zhuang_price); //充电站价格 快 慢
        Button chongdianzhuangBtn = convertView.findViewById(R.id.chongdianzhuang);
        Button chaoshiBtn = convertView.findViewById(R.id.chaoshi);
        Button xishoujianBtn = convertView.findViewById(R.id.xishoujian);
        Button xicheBtn = convertView.findViewById(R.id.xiche);
        Button meirongBtn = convertView.findViewById(R.id.meirong);

        TextView zhuang_type = convertView.findViewById(R.id.zhuang_type); //充电站快 慢
        TextView park_staus = convertView.findViewById(R.id.park_staus);// 车场状态
        TextView juli = convertView.findViewById(R.id.juli);   //距离当前中心点
        LinearLayout zhuang_type2 = convertView.findViewById(R.id.zhuang_type2);//充电站快 慢 背景
        LinearLayout sousjuli_layout = convertView.findViewById(R.id.sousjuli_layout);// 距搜索点距离
        TextView sousjuli = convertView.findViewById(R.id.sousjuli);// 距搜索点距离

        View daohang_tv = convertView.findViewById(R.id.daohang_tv);

        // The navigation button passes the bound record to navTo, which picks coordinates
        // according to record kind.
        daohang_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navTo(data);
            }
        });

        // Search distance is shown only while a search point exists. sousuo_juli is set only in
        // replies that arrived after the search.
        if (sousuo_LatLng != null) {
            sousjuli_layout.setVisibility(View.VISIBLE);
            double distance = data.getSousuo_juli();
            String dis = null;
            // Over 1000 m shows one decimal in Km, for example 1534 gives "1.5Km". Otherwise the
            // value is rounded to whole metres, for example 850.4 gives "850m". Exactly 1000 stays
            // in metres.
            if (distance > 1000) {
                DecimalFormat df = new DecimalFormat("#.0");
                dis = df.format(distance / 1000) + "Km";
            } else {
                DecimalFormat df = new DecimalFormat("#");
                dis = df.format(distance) + "m";
            }
            String sousuoJi = "距搜索目的地：" + dis;
            sousjuli.setText(sousuoJi);
        } else {
            sousjuli_layout.setVisibility(View.GONE);
        }

        // Park and roadside records show park counts and the park status; the station count block
        // is hidden.
        if (data.getParkId() != null) {//车场 和 路边
            double distance = data.getJuli();
            String dis = null;
            if (distance > 1000) {
                DecimalFormat df = new DecimalFormat("#.0");
                dis = df.format(distance / 1000) + "Km";
            } else {
                DecimalFormat df = new DecimalFormat("#");
                dis = df.format(distance) + "m";
            }
            convertView.findViewById(R.id.park_staus).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.park_num).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.zhuang_num).setVisibility(View.GONE);
            name.setText(data.getParkName());
            address.setText(data.getLocation());
            park_kong.setText(data.getRemainNum() + "");
            park_zong.setText("/" + data.getPlateNum() + "");
            juli.setText(dis + "");
            if (data.getSupportingFacilities() != null) {
                convertView.findViewById(R.id.park_type).setVisibility(View.VISIBLE);
                // Facilities are parsed as a JSON list of codes "01" to "05". Each code controls
                // one button's visibility.
                Gson gson = new Gson();
                Type type = new TypeToken<List<String>>() {
                }.getType();
                List<String> facilities = gson.fromJson(data.getSupportingFacilities(), type);
                //对每种设施的按钮进行显示或隐藏
                setFacilityVisibility(facilities, "01", chongdianzhuangBtn);
                setFacilityVisibility(facilities, "02", chaoshiBtn);
                setFacilityVisibility(facilities, "03", xishoujianBtn);
                setFacilityVisibility(facilities, "04", xicheBtn);
                setFacilityVisibility(facilities, "05", meirongBtn);
            } else {
                convertView.findViewById(R.id.park_type).setVisibility(View.GONE);
            }
            // The status label and its colours are set only for the three known models. Any other
            // model leaves the layout's defaults.
            if ("社会车场".equals(data.getBaseParkModel())) {
                park_staus.setText("社会车场");
                park_staus.setTextColor(getResources().getColor(R.color.white));
                park_staus.setBackgroundResource(R.color.yellow_bg);
            } else if ("自营车场".equals(data.getBaseParkModel())) {
                park_staus.setText("自营车场");
                park_staus.setTextColor(getResources().getColor(R.color.white));
                park_staus.setBackgroundResource(R.color.tab_login_press);
            } else if ("合作车场".equals(data.getBaseParkModel())) {
                park_staus.setText("合作车场");
                park_staus.setTextColor(getResources().getColor(R.color.white));
                park_staus.setBackgroundResource(R.color.blue);
            }
        } else {
            //充电站
            double distance = data.getJuli();
            String dis = null;
            if (distance > 1000) {
                DecimalFormat df = new DecimalFormat("#.0");
                dis = df.format(distance / 1000) + "Km";
            } else {
                DecimalFormat df = new DecimalFormat("#");
                dis = df.format(distance) + "m";
            }
            // Station records hide the park blocks and show the station counts.
            convertView.findViewById(R.id.park_staus).setVisibility(View.GONE);
            convertView.findViewById(R.id.park_num).setVisibility(View.GONE);
            convertView.findViewById(R.id.park_type).setVisibility(View.GONE);
            convertView.findViewById(R.id.zhuang_num).setVisibility(View.VISIBLE);
            name.setText(data.getStationName());
            time_tv.setText("周一至周日" + data.getBusinessHours());
            address.setText(data.getStationAddress());
            zhuang_kong.setText("" + data.getStraightIdle()); //空闲
            zhuang_zong.setText("/" + data.getStraightTotal()); //总共
            juli.setText(dis + "");
            // A positive fast price marks the station as fast and shows straight idle and total
            // counts. Otherwise it is marked slow and shows the slow price.
            if (data.getFastPrice() > 0d) {
                zhuang_type.setText("快");
                zhuang_type.setBackgroundResource(R.color.common_green);
                zhuang_price.setText("¥" + data.getFastPrice() + "/度");

                zhuang_kong.setTextColor(getResources().getColor(R.color.green));
                zhuang_type2.setBackgroundResource(R.color.common_green2);
            } else {
                zhuang_type.setText("慢");
                zhuang_type.setBackgroundResource(R.color.orange_ea5a18);
                zhuang_price.setText("¥" + data.getSlowPrice() + "/度");
                zhuang_kong.setTextColor(getResources().getColor(R.color.orange_ea5a18));
                zhuang_type2.setBackgroundResource(R.color.yellow_bg2);
                // The slow case replaces the straight counts set above with the exchange idle and
                // total counts.
                zhuang_kong.setText(data.getExchangeIdle() + "");
                zhuang_zong.setText("/" + data.getExchangeTotal() + "");
            }
        }
        //详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double distance = data.getJuli();
                String dis = null;
                if (distance > 1000) {
                    DecimalFormat df = new DecimalFormat("#.0");
                    dis = df.format(distance / 1000);
                } else {
                    DecimalFormat df = new DecimalFormat("#");
                    dis = df.format(distance);
                }
                // Park detail pages receive the parkId, a distance in km with one decimal, a
                // second distance, the park type and the token. Stations receive only the
                // stationId and the token.
                if (data.getParkId() != null) {//车场 和 路边
                    String url_last_ = "https://parking.example/app-h5/#/pages/parking/nearby/parkDetail?parkId=" + data.getParkId() + "&distance=";
                    if (sousuo_LatLng != null) {
                        // With a search point, distanceDest is the raw sousuo_juli double appended
                        // as Java text, for example 1234.5678.
                        url_last_ += new DecimalFormat("#.0").format(data.getJuli() / 1000) + "&distanceDest=" + data.getSousuo_juli() + "&baseParkType=" + data.getBaseParkType() + "&authToken=" + MyApplication.getInstance().getToken();
                    } else {
                        // Without a search point, distanceDest reuses juli rounded to whole
                        // metres. For example, juli 1534.4 gives distance "1.5" and distanceDest
                        // "1534".
                        url_last_ += new DecimalFormat("#.0").format(data.getJuli() / 1000) + "&distanceDest=" + new DecimalFormat("#").format(data.getJuli()) + "&baseParkType=" + data.getBaseParkType() + "&authToken=" + MyApplication.getInstance().getToken();
                    }
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "站点详情");
                    intent.putExtra("url", url_last_);
                    startActivity(intent);

                } else {
                    String url = "https://parking.example/app-h5/#/pages/nearby/station-detail/index?stationId=" + data.getStationId() + "&authToken=" + MyApplication.getInstance().getToken();
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "站点详情");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }

            }
        });
        return convertView;
    }

    private void setFacilityVisibility(List<String> facilities, String facility, View button) {
        if (facilities.contains(facility)) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Animates the centre marker toward a point 125 dp above it on screen and back. It works in
     * screen pixels, then converts back to map coordinates.
     */
    public void startJumpAnimation() {
        if (locationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= Utils.dip2px(125);
            LatLng target = aMap.getProjection().fromScreenLocation(point);

            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            // The curve starts at 0, rises to 0.5 at the midpoint and returns to 0 at the end, so
            // the marker finishes where it began. Example: input 0.25 gives 0.375 and input 0.75
            // gives about 0.067.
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

    // 初始化地图
    private void setUpMap() {
        // Configures the location dot, the zoom range and this fragment's listeners. Called once
        // from init when aMap is first obtained.
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);// 定位一次，且将视角移动到地图中心点
        myLocationStyle.showMyLocation(true);
        // 设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.interval(2000);
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_loc));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(getResources().getColor(R.color.blue));
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(2);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.blue_trans));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // 缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 初始缩放和最大级别
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        // The initial zoom of 14 sits below this maximum of 17.
        aMap.setMaxZoomLevel(17);
        // The fragment handles marker clicks, map clicks and location changes for this map.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMarkerClickListener(this);

    }

    private BitmapDescriptor ImageNormal(int position) {
        return BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.poi_view, null));
    }

    private BitmapDescriptor ImagePress(int position) {
        return BitmapDescriptorFactory.fromView(getLayoutInflater().inflate(R.layout.poi_view, null));
    }

    /**
     * Places the centre marker at the camera target's screen pixel, pinned by pixels so it stays
     * put while the map pans. Called from init's map-loaded callback.
     */
    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location_central)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // A z-index of 1 draws it above markers that have a lower z-index.
        locationMarker.setZIndex(1);

    }

    @Override
    public void onMapClick(LatLng point) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the MapView, as its lifecycle contract requires.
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
        // Releases the map and unregisters from EventBus, pairing with the register in initView.
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible before init has ever run, the permission request is
        // made again.
        if (!hidden && !isInit) {
            MainActivity.getInstance().requestPermission();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state alongside the fragment's state.
        mapView.onSaveInstanceState(outState);
    }

    //搜索页关闭后按搜索点重新查询
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(ClosePageEvent event) {
        // Handles the search page's result. It acts only when a payload is present and the
        // search-type preference holds "tingcheng".
        String str = SPUtils.getString(getActivity(), "to_parkSearch_type");
        if (event.getParam() != null && str.equals("tingcheng")) {
            JSONObject obj = JSON.parseObject(event.getParam().toString());
            // A payload that parses to null resets the hint and leaves the previous search point
            // in place.
            if (obj == null) {
                searchTv.setHint("你想去哪里");
                return;
            } else {
                searchTv.setHint(obj.getString("search_text"));
            }

            // lat and lng arrive as strings in the payload and must parse as doubles.
            sousuo_LatLng = new LatLng(Double.parseDouble(obj.getString("lat")), Double.parseDouble(obj.getString("lng")));
            CameraUpdate update = CameraUpdateFactory.newLatLng(sousuo_LatLng);
            aMap.animateCamera(update);
            // The search point becomes the query centre, while centerLatLng stays the device fix.
            // Rows therefore show both juli and the search distance.
            chaxuan_LatLng = sousuo_LatLng;
            // The list is cleared before the new query, so a failed or refused query leaves it
            // empty until another reply arrives.
            listParkdate.clear();
            if(TYPE_Now==TYPE_ALL||TYPE_Now==TYPE_PARKING_IOT||TYPE_Now==TYPE_ROAD){
                get_parkNear("03");
            }
            else {
                get_chongdianz("01");
            }

        }


    }
}
