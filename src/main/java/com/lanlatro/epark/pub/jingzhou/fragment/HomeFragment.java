/*
 * Drives the home screen: it loads menus and banners, the latest announcement and, when a token is
 * stored, the profile and the user's cars with their parking fees, then keeps the views in step
 * with those results. Loads run from onResume and onHiddenChanged whenever the fragment is
 * visible, and from pull-to-refresh. HomePresenter and MyPresenter send the requests and call back
 * into the on* handlers, while the menu and banner request goes through Retrofit directly. carFees
 * and currentCar are shared by the fee card, the plate switcher and the automatic-payment toggle;
 * recent plate queries are kept in preferences under query_car_plate, at most two.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.activity.LoginActivity;
import com.lanlatro.epark.pub.jingzhou.activity.CardDealActivity;
import com.lanlatro.epark.pub.jingzhou.activity.DebtOrderActivity;
import com.lanlatro.epark.pub.jingzhou.activity.InfoActivity;
import com.lanlatro.epark.pub.jingzhou.activity.InvoiceActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MoreServiceActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyCouponActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyInfoActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyOrderActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyWalletActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyWalletRechargeActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ParkBillDetailActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ScanActivity;
import com.lanlatro.epark.pub.jingzhou.activity.WebViewActivity;
import com.lanlatro.epark.pub.jingzhou.adapter.ClassesAdapter;
import com.lanlatro.epark.pub.jingzhou.adapter.ItemAdapter;
import com.lanlatro.epark.pub.jingzhou.app.MyApplication;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpFragment;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.CarFeeBean;
import com.lanlatro.epark.pub.jingzhou.bean.KongBean;
import com.lanlatro.epark.pub.jingzhou.bean.User;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.HomeContract;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.MyContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.HomePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.MyPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.net.RetrofitClient;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.lanlatro.epark.pub.jingzhou.widget.MyGridView;
import com.lanlatro.epark.pub.jingzhou.widget.PlateNoView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View, MyContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.bga_banner)
    BGABanner xBanner;
    @BindView(R.id.gridView)
    MyGridView gridView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.info_stv)
    SuperTextView infoStv;
    @BindView(R.id.my_car_ll)
    LinearLayout myCarLl;
    @BindView(R.id.plate_view)
    PlateNoView plateNoView;
    @BindView(R.id.lately_query_ll)
    LinearLayout latelyQueryLl;
    @BindView(R.id.delete)
    ImageView deleteIv;
    @BindView(R.id.homeFragment_layout)
    LinearLayout homeFragment_layout;
    @BindView(R.id.car_img_Ll)
    LinearLayout car_img_Ll;
    @BindView(R.id.weather)
    TextView weatherTv;
    @BindView(R.id.city)
    TextView cityTv;
    @BindView(R.id.gonggaoTx)
    TextView gonggaoTx;
    @BindView(R.id.avatar)
    RoundedImageView avatarIv;
    @BindView(R.id.nickname)
    TextView nicknameTv;
    @BindView(R.id.my_wallet)
    TextView my_wallet_Tx;
    @BindView(R.id.my_coupon)
    TextView my_coupon_Tx;
    @BindView(R.id.my_points)
    TextView my_points_Tx;
    @BindView(R.id.wallet)
    LinearLayout walletLl;
    @BindView(R.id.coupon)
    LinearLayout couponLl;
    @BindView(R.id.points)
    LinearLayout pointsLl;
    @BindView(R.id.car_info)
    TextView car_infoTx;
    @BindView(R.id.login_avatar)
    LinearLayout login_avatar;
    @BindView(R.id.voluntary_payment)
    ImageButton voluntary_payment;
    @BindView(R.id.plateTv)
    TextView plateTv;
    @BindView(R.id.plate_Ll)
    LinearLayout plate_Ll;
    @BindView(R.id.lower_triangle)
    ImageView lower_triangle;
    @BindView(R.id.entrance)
    TextView entranceTv;
    @BindView(R.id.mobile)
    TextView mobileTv;
    @BindView(R.id.automatic_payment_Rl)
    LinearLayout automatic_payment_Rl;

    /**
     * Second presenter, for the profile request; this fragment implements MyContract.View so it
     * receives onGetUser.
     */
    private MyPresenter myPresenter;
    /**
     * Set by onGetUser and reset to null by loadData when logged out; toProfile opens the profile
     * screen only while it is non-null.
     */
    private User user;
    private ClassesAdapter classesAdapter;
    /**
     * Backs classesAdapter: up to seven nav items plus a trailing "more" entry, replaced in place
     * so the adapter keeps the same list.
     */
    private List<KongBean.DataBean.PuttingListBean> menus = new ArrayList<>();
    /**
     * Cars from the fee request, cleared when logged out; the plate switcher opens only with at
     * least two entries.
     */
    private List<CarFeeBean.ContentBean.DataBean> carFees = new ArrayList<>();
    /**
     * Car currently shown, or null; set only through showCar and read by the automatic-payment
     * toggle and its result handler.
     */
    private CarFeeBean.ContentBean.DataBean currentCar;
    /**
     * Id of the first announcement from the last successful load; null when there is none, which
     * makes the announcement row do nothing.
     */
    private String announcementId;
    /**
     * Plate from the input, updated on every text change, or a recent plate that was tapped.
     */
    private String carPlate;
    /**
     * Starts as "蓝" and is replaced by whichever color button was tapped last.
     */
    private String plateColor = "蓝";
    /**
     * Recent queried plates, newest first, read from and written back to preferences as a JSON
     * array.
     */
    private List<String> queryPlateList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // Both presenters attach this fragment as their view; onDestroy detaches myPresenter.
        mPresenter = new HomePresenter();
        mPresenter.attachView(this);
        myPresenter = new MyPresenter();
        myPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        cityTv.setText("荆州");
        // Four columns, so seven nav items plus "more" fill exactly two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        classesAdapter = new ClassesAdapter(menus);
        classesAdapter.setOnItemClickListener(this::classesItemClick);
        recyclerView.setAdapter(classesAdapter);
        xBanner.setAdapter(new BGABanner.Adapter<ImageView, KongBean.DataBean.PuttingListBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, KongBean.DataBean.PuttingListBean model, int position) {
                Glide.with(itemView.getContext()).load(model.getImgUrl()).into(itemView);
            }
        });
        xBanner.setDelegate(new BGABanner.Delegate<ImageView, KongBean.DataBean.PuttingListBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, KongBean.DataBean.PuttingListBean model, int position) {
                // A banner with no extend config or an empty outer link does nothing on tap;
                // otherwise its outer link opens in the web view under the banner title.
                if (model.getExtendCfg() == null || TextUtils.isEmpty(model.getExtendCfg().getOuterLink())) {
                    return;
                }
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("title", model.getTitle());
                intent.putExtra("url", model.getExtendCfg().getOuterLink());
                startActivity(intent);
            }
        });
        infoStv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(InfoActivity.class);
            }
        });
        // Only pull-to-refresh is used; load-more is off and its callback is empty.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
            }
        });
        plateNoView.setOnCodeFinishListener(new PlateNoView.OnCodeFinishListener() {
            @Override
            public void onTextChange(View view, String content) {
                // Stores the input whether complete or not; queryBill checks the length later.
                carPlate = content;
            }

            @Override
            public void onComplete(View view, String content) {
                plateNoView.hideKeyboard();
            }

            @Override
            public void isVisible() {
            }
        });
        // Builds the recent-plate row from preferences when the view is created.
        showQueryPlate();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again after being hidden.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while hidden; onHiddenChanged covers it once the fragment is shown.
        if (!isHidden()) {
            loadData();
        }
    }

    private boolean isLogin() {
        // Any non-empty stored accesstoken counts as logged in; the token is not validated here.
        return !SPUtils.getString(mActivity, "accesstoken").isEmpty();
    }

    /**
     * Menus, banners and the announcement load for everyone; the profile and car-fee requests go
     * out only when logged in, otherwise the card is reset to logged-out defaults.
     */
    private void loadData() {
        getOnKong();
        mPresenter.getAnnounceMent(Api.getRequestBody(Api.getAnnounceMent, null));
        if (isLogin()) {
            myPresenter.getUser(Api.getRequestBody(Api.getUser, null));
            mPresenter.getCarFee(Api.getRequestBody(Api.getCarFee, null));
        } else {
            user = null;
            nicknameTv.setText("登录/注册");
            mobileTv.setText("");
            my_wallet_Tx.setText("0.00");
            my_coupon_Tx.setText("0");
            my_points_Tx.setText("0");
            carFees.clear();
            // carFees is emptied before showCar(null), so the card hides the plate and payment
            // rows and shows the login hint.
            showCar(null);
        }
        // The refresh indicator stops right after the requests are sent, not when their responses
        // arrive.
        refreshLayout.finishRefresh();
    }

    /**
     * 首页菜单（home-nav 前 7 项 + 更多）与轮播图（home-banner）
     */
    private void getOnKong() {
        // Asks for two placements, home-nav and home-banner, with fixed conditions and extra
        // parameters that are sent exactly as written.
        Map<String, Object> map = new HashMap<>();
        map.put("accessId", "m0UtHj7wTyYN9Oq");
        map.put("standCodes", new String[]{"home-nav", "home-banner"});
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("platform", "APP");
        conditions.put("userId", "10000");
        map.put("conditions", conditions);
        Map<String, Object> extParams = new HashMap<>();
        extParams.put("version", "1037");
        map.put("extParams", extParams);
        RetrofitClient.getInstance().getApi().getKong(Api.getRequestBody1(Api.getappMenuChart, map)).enqueue(new Callback<KongBean>() {
            @Override
            public void onResponse(Call<KongBean> call, Response<KongBean> response) {
                KongBean bean = response.body();
                // Ignores the result on HTTP failure, an empty body, or when the fragment is no
                // longer added and its views may be gone.
                if (!response.isSuccessful() || bean == null || !isAdded()) {
                    return;
                }
                // Any code other than "10000", or missing data, shows the server message as a
                // toast instead.
                if (!"10000".equals(bean.getCode()) || bean.getData() == null) {
                    showToast(bean.getMsg());
                    return;
                }
                for (KongBean.DataBean dataBean : bean.getData()) {
                    List<KongBean.DataBean.PuttingListBean> puttingList = dataBean.getPuttingList();
                    if ("home-banner".equals(dataBean.getStandCode())) {
                        // Replaces all banner items at once; no tips are passed.
                        xBanner.setData(puttingList, null);
                    } else if ("home-nav".equals(dataBean.getStandCode())) {
                        menus.clear();
                        // Copies at most seven nav items: ten items give seven plus "more", three
                        // give three plus "more".
                        for (int i = 0; i < puttingList.size() && i < 7; i++) {
                            menus.add(puttingList.get(i));
                        }
                        // The added entry is marked by imgUrl "more", which is how
                        // classesItemClick recognises it; any item whose imgUrl is "more" is
                        // handled the same way.
                        KongBean.DataBean.PuttingListBean more = new KongBean.DataBean.PuttingListBean();
                        more.setImgUrl("more");
                        more.setTitle(getString(R.string.more_service));
                        menus.add(more);
                        classesAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Network failures are ignored, so the previous menus and banners stay on screen.
            @Override
            public void onFailure(Call<KongBean> call, Throwable t) {
            }
        });
    }

    /**
     * Routes a menu tap in order: the "more" entry, the "找车位" tab switch, a login gate, fixed
     * titles mapped to screens, then the item's configured web link.
     */
    private void classesItemClick(int position) {
        KongBean.DataBean.PuttingListBean item = menus.get(position);
        if ("more".equals(item.getImgUrl())) {
            startActivity(MoreServiceActivity.class);
            return;
        }
        // Switches to the nearby tab by checking its radio button in the host activity; no login
        // is needed.
        if ("找车位".equals(item.getTitle())) {
            ((RadioButton) mActivity.findViewById(R.id.main_nearby)).setChecked(true);
            return;
        }
        // Every case after this point requires a stored token; without one the login screen opens.
        if (!isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        switch (item.getTitle()) {
            case "订单记录":
                startActivity(MyOrderActivity.class);
                return;
            case "扫码充电":
                GetCharge();
                return;
            case "欠费补缴":
                startActivity(DebtOrderActivity.class);
                return;
            case "快速充值":
                startActivity(MyWalletRechargeActivity.class);
                return;
            case "月卡办理":
                startActivity(CardDealActivity.class);
                return;
            case "电子发票":
                startActivity(InvoiceActivity.class);
                return;
        }
        // Titles not matched above fall back to their link config; an item without one does
        // nothing.
        if (item.getExtendCfg() == null) {
            return;
        }
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("title", item.getTitle());
        // "inner" links append the app link and pass the token as authToken, "outer" links append
        // the outer link and pass it as token; any other link type opens nothing.
        if ("inner".equals(item.getExtendCfg().getLinkType())) {
            intent.putExtra("url", "https://portal.example/app-h5/#" + item.getExtendCfg().getAppLink() + "?authToken=" + MyApplication.getInstance().getToken());
            startActivity(intent);
        } else if ("outer".equals(item.getExtendCfg().getLinkType())) {
            intent.putExtra("url", "https://portal.example/" + item.getExtendCfg().getOuterLink() + "?token=" + MyApplication.getInstance().getToken());
            startActivity(intent);
        }
    }

    /**
     * 扫码充电（MainActivity 中间按钮、菜单“扫码充电”）
     */
    public void GetCharge() {
        // Only launches ScanActivity; the login check is done by the caller in classesItemClick.
        startActivity(ScanActivity.class);
    }

    /**
     * The only place that sets currentCar and fills the car card; null means no car, with a hint
     * that depends on login state.
     */
    private void showCar(CarFeeBean.ContentBean.DataBean car) {
        currentCar = car;
        if (car == null) {
            plate_Ll.setVisibility(View.GONE);
            automatic_payment_Rl.setVisibility(View.GONE);
            entranceTv.setText("");
            car_infoTx.setText(isLogin() ? "暂无绑定车辆" : "登录后查看我的车辆");
            return;
        }
        plate_Ll.setVisibility(View.VISIBLE);
        automatic_payment_Rl.setVisibility(View.VISIBLE);
        // The drop-down triangle appears only with two or more cars, matching the check in
        // getCarFee.
        lower_triangle.setVisibility(carFees.size() > 1 ? View.VISIBLE : View.GONE);
        plateTv.setText(car.getPlate());
        // A null parkRecordId means the car is not parked, so no entrance line or amount is shown.
        if (car.getParkRecordId() == null) {
            entranceTv.setText("未在场");
            car_infoTx.setText("");
        } else {
            entranceTv.setText(car.getParkName() + "  " + car.getEnterTime() + " 入场");
            // The unpaid amount is divided by 100 and shown with two decimals, e.g. 1250 becomes
            // 12.50; setScale(2) has no rounding mode, so it works only when the quotient has at
            // most two decimals, which holds for whole-number amounts.
            car_infoTx.setText("待缴 " + new BigDecimal(car.getUnpaidAmount()).divide(new BigDecimal(100)).setScale(2) + " 元");
        }
    }

    @OnClick(R.id.plateTv)
    public void getCarFee() {
        // With fewer than two cars there is nothing to switch to, so the tap is ignored.
        if (carFees.size() < 2) {
            return;
        }
        RecyclerView list = new RecyclerView(mActivity);
        list.setLayoutManager(new LinearLayoutManager(mActivity));
        list.setAdapter(new ItemAdapter(carFees));
        final PopupWindow popupWindow = new PopupWindow(list, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // The listener is registered through a static method on ItemAdapter, so it is not tied to
        // this adapter instance; a pick shows that car and closes the popup.
        ItemAdapter.setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showCar(carFees.get(position));
                popupWindow.dismiss();
            }
        });
        popupWindow.showAsDropDown(plate_Ll);
    }

    @OnClick(R.id.voluntary_payment)
    public void GetvoluntaryPayment() {
        Map<String, String> map = new HashMap<>();
        // Sends the current plate and flips automatic payment: closes it when noFeel is set, opens
        // it otherwise; currentCar must be non-null here.
        map.put("plate", currentCar.getPlate());
        if (currentCar.isNoFeel()) {
            mPresenter.getCloseNofeelService(Api.getRequestBody(Api.closeNofeelService, map));
        } else {
            mPresenter.getOpenNofeelService(Api.getRequestBody(Api.openNofeelService, map));
        }
    }

    @OnClick(R.id.wallet)
    public void toWallet() {
        // Wallet, coupon and points all send logged-out users to login first.
        if (!isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        startActivity(MyWalletActivity.class);
    }

    @OnClick(R.id.coupon)
    public void toCoupon() {
        if (!isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        startActivity(MyCouponActivity.class);
    }

    @OnClick(R.id.points)
    public void toPoints() {
        if (!isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        // Points have no screen of their own; the toast repeats the number already on the card.
        showToast("当前积分：" + my_points_Tx.getText());
    }

    @OnClick(R.id.login_avatar)
    public void toProfile() {
        // Needs a loaded profile as well as a token, because the User object is passed to the
        // profile screen as a Serializable extra.
        if (!isLogin() || user == null) {
            startActivity(LoginActivity.class);
            return;
        }
        Intent intent = new Intent(mActivity, MyInfoActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    @OnClick(R.id.blue_plate)
    public void blueCar() {
        plateColor = "蓝";
    }

    @OnClick(R.id.green_plate)
    public void greenCar() {
        plateColor = "绿";
    }

    @OnClick(R.id.yellow_plate)
    public void yellowCar() {
        plateColor = "黄";
    }

    @OnClick(R.id.white_plate)
    public void whiteCar() {
        plateColor = "白";
    }

    @OnClick(R.id.black_plate)
    public void blackCar() {
        plateColor = "黑";
    }

    @OnClick(R.id.yellow_green_plate)
    public void yellow_greenCar() {
        plateColor = "黄绿";
    }

    @OnClick(R.id.phone_dialog)
    public void showPhone() {
        // Shows the service number from resources and dials it only after the user confirms.
        final String phone = getString(R.string.home_service_phone);
        new AlertDialog.Builder(mActivity)
                .setTitle("客服电话")
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PhoneUtils.dial(phone);
                    }
                })
                .show();
    }

    @OnClick(R.id.gonggaoRl)
    public void Togonggao() {
        // Does nothing until an announcement has loaded; otherwise it requests the details, which
        // onGetAnnounceMentInfo shows.
        if (announcementId == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("announcementId", announcementId);
        mPresenter.getAnnounceMentInfo(Api.getRequestBody(Api.getAnnounceMentInfo, map));
    }

    @OnClick(R.id.delete)
    public void deletePlate() {
        // Clears the list, the stored copy and the row together so the three stay consistent.
        queryPlateList.clear();
        SPUtils.setParam(mActivity, "query_car_plate", JSON.toJSONString(queryPlateList));
        latelyQueryLl.removeAllViews();
        deleteIv.setVisibility(View.GONE);
    }

    @OnClick(R.id.query_bill)
    public void queryBill() {
        // Rejects an empty plate, then one shorter than seven characters, before saving it to
        // history and opening its bill.
        if (TextUtils.isEmpty(carPlate)) {
            showToast(getResources().getString(R.string.car_plate_tip));
            return;
        }
        if (carPlate.length() < 7) {
            showToast(getResources().getString(R.string.complete_car_plate));
            return;
        }
        saveQueryPlate();
        toBill(carPlate);
    }

    private void toBill(String plate) {
        Intent intent = new Intent(mActivity, ParkBillDetailActivity.class);
        intent.putExtra("car_plate", plate);
        startActivity(intent);
    }

    private void showQueryPlate() {
        latelyQueryLl.removeAllViews();
        // Re-reads the list from preferences, defaulting to an empty JSON array, so the field gets
        // a fresh parsed list on each call.
        queryPlateList = JSON.parseArray((String) SPUtils.getParam(mActivity, "query_car_plate", "[]"), String.class);
        deleteIv.setVisibility(queryPlateList.size() > 0 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < queryPlateList.size(); i++) {
            View view = View.inflate(mActivity, R.layout.item_car_plate, null);
            final TextView tv = view.findViewById(R.id.car_plate);
            tv.setText(queryPlateList.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a recent plate makes it current, moves it to the front and opens its
                    // bill.
                    carPlate = tv.getText().toString();
                    saveQueryPlate();
                    toBill(carPlate);
                }
            });
            // Rows are added in list order, so the newest plate comes first.
            latelyQueryLl.addView(view, i);
        }
    }

    /**
     * Keeps at most two plates, newest first, without duplicates: [A, B] plus C gives [C, A],
     * while [C, A] plus A gives [A, C].
     */
    private void saveQueryPlate() {
        queryPlateList.remove(carPlate);
        if (queryPlateList.size() >= 2) {
            queryPlateList.remove(queryPlateList.size() - 1);
        }
        queryPlateList.add(0, carPlate);
        SPUtils.setParam(mActivity, "query_car_plate", JSON.toJSONString(queryPlateList));
        // Rebuilds the row from what was just written, which also replaces queryPlateList with the
        // parsed copy.
        showQueryPlate();
    }

    @Override
    public void onGetUser(Object object) {
        // Results arrive as untyped objects, so each handler turns them into JSON and parses the
        // bean it needs; an unsuccessful result leaves the card unchanged.
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (!baseObjectBean.isSuccess()) {
            return;
        }
        user = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), User.class);
        nicknameTv.setText(user.getNickName());
        mobileTv.setText(user.getMobile());
        my_wallet_Tx.setText(user.getWalletBalance());
        // Counts become text by concatenation; the wallet balance string is shown as received.
        my_coupon_Tx.setText(user.getCouponNum() + "");
        my_points_Tx.setText(user.getIntegral() + "");
        // The launcher icon shows while the avatar loads.
        Glide.with(this).load(user.getAvatar()).placeholder(R.mipmap.ic_launcher).into(avatarIv);
    }

    @Override
    public void onGetCarFee(Object result) {
        CarFeeBean bean = GsonUtils.parseJSON(JSON.toJSONString(result), CarFeeBean.class);
        // Missing content or a code other than 200 leaves the previous car list and card as they
        // were.
        if (bean.getContent() == null || bean.getContent().getCode() != 200) {
            return;
        }
        carFees.clear();
        if (bean.getContent().getData() != null) {
            carFees.addAll(bean.getContent().getData());
        }
        // The first car is shown by default; an empty list falls back to the no-car hint.
        showCar(carFees.isEmpty() ? null : carFees.get(0));
    }

    @Override
    public void onGetAnnounceMent(Object result) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(result), BaseObjectBean.class);
        if (!baseObjectBean.isSuccess()) {
            return;
        }
        // Only the first announcement is used; an empty list clears the id and shows a
        // placeholder.
        JSONArray list = JSON.parseArray(baseObjectBean.getJsonArray());
        if (list.isEmpty()) {
            announcementId = null;
            gonggaoTx.setText("暂无公告");
        } else {
            announcementId = list.getJSONObject(0).getString("announcementId");
            gonggaoTx.setText(list.getJSONObject(0).getString("title"));
        }
    }

    @Override
    public void onGetAnnounceMentInfo(Object result) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(result), BaseObjectBean.class);
        if (!baseObjectBean.isSuccess()) {
            // Failure shows the server message; success shows the title and content in a plain
            // dialog.
            showToast(baseObjectBean.getMsg());
            return;
        }
        JSONObject info = JSON.parseObject(baseObjectBean.getJsonObject());
        new AlertDialog.Builder(mActivity)
                .setTitle(info.getString("title"))
                .setMessage(info.getString("content"))
                .setPositiveButton("知道了", null)
                .show();
    }

    @Override
    public void onGetThirdToken(Object result) {
    }

    @Override
    public void onGetOpenNofeelService(Object result) {
        onNofeelService(result, true);
    }

    @Override
    public void onGetCloseNofeelService(Object result) {
        onNofeelService(result, false);
    }

    /**
     * Shared by the open and close results: the local noFeel flag changes only on success, so
     * after a failure the next tap sends the same request again.
     */
    private void onNofeelService(Object result, boolean open) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(result), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            currentCar.setNoFeel(open);
        }
        showToast(baseObjectBean.isSuccess() ? (open ? "无感支付已开通" : "无感支付已关闭") : baseObjectBean.getMsg());
    }

    /**
     * These callbacks and the loading hooks are required overrides with no work on this screen.
     */
    @Override
    public void onGetArrears(Object result) {
    }

    @Override
    public void onGetArrears1(Object result) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroy() {
        // Detaches myPresenter, which initData attached alongside mPresenter, before the parent's
        // own teardown.
        if (myPresenter != null) {
            myPresenter.detachView();
        }
        super.onDestroy();
    }
}
