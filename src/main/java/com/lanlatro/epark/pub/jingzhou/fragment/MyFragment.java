/*
 * Shows the "My" screen: a profile header, a menu list built from the server, an auto-payment
 * switch and a logout button. initView fetches the menu once. refresh reads the stored access
 * token, re-applies the cached menu and, when signed in, asks the presenters for the user and the
 * auto-payment status; when signed out it resets the header. The presenters answer through the on*
 * callbacks, which update the views and preferences. refresh needs both presenters, which initData
 * attaches. Menu clicks map titles to activities, or fall back to web pages described by each
 * item's extend config.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.shape.ShapeButton;
import com.bumptech.glide.Glide;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.activity.LoginActivity;
import com.lanlatro.epark.pub.jingzhou.activity.BusinessServiceActivity;
import com.lanlatro.epark.pub.jingzhou.activity.CarManagerActivity;
import com.lanlatro.epark.pub.jingzhou.activity.EditMobileActivity;
import com.lanlatro.epark.pub.jingzhou.activity.EnterpriseActivity;
import com.lanlatro.epark.pub.jingzhou.activity.FeedbackActivity;
import com.lanlatro.epark.pub.jingzhou.activity.InvoiceActivity;
import com.lanlatro.epark.pub.jingzhou.activity.LockActivity;
import com.lanlatro.epark.pub.jingzhou.activity.LogoffActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MoreServiceActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyCardActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyCouponActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyInfoActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyOrderActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyWalletActivity;
import com.lanlatro.epark.pub.jingzhou.activity.PayForOtherActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MainActivity;
import com.lanlatro.epark.pub.jingzhou.activity.WebViewActivity;
import com.lanlatro.epark.pub.jingzhou.adapter.viewholder.MylistAdapter;
import com.lanlatro.epark.pub.jingzhou.app.MyApplication;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpFragment;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.MyTitleListBean;
import com.lanlatro.epark.pub.jingzhou.bean.User;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.MyContract;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.SettingContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.MyPresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.SettingPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.net.RetrofitClient;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 我的
 */
public class MyFragment extends BaseMvpFragment<MyPresenter> implements MyContract.View, SettingContract.View {

    /**
     * Public and static, so any code can set it to force the next onResume to reload; refresh sets
     * it back to false.
     */
    public static boolean isRefresh = false;

    @BindView(R.id.my_avatar)
    ImageView avatarIv;
    @BindView(R.id.my_nickname)
    TextView nicknameTv;
    @BindView(R.id.my_mobile)
    TextView mobileTv;
    @BindView(R.id.my_car_num)
    TextView carNumTv;
    @BindView(R.id.my_menu)
    RecyclerView menuRv;
    @BindView(R.id.my_logout)
    ShapeButton logoutBtn;
    @BindView(R.id.my_voluntary_pay)
    Switch voluntaryPaySw;

    private SettingPresenter settingPresenter;
    private User user;
    /**
     * Token seen at the last refresh; it stays null until the first refresh, so onResume does
     * nothing before initView has run.
     */
    private String loadedToken;
    /**
     * Raw response of the last menu request, kept so refresh can filter the menu again against the
     * current "zhengqi" and "shanghu" preferences without another request.
     */
    private Object menuResult;
    private MylistAdapter mylistAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<MyTitleListBean.DataBean.PuttingListBean> menus = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initData() {
        mPresenter = new MyPresenter();
        mPresenter.attachView(this);
        settingPresenter = new SettingPresenter();
        settingPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        menuRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mylistAdapter = new MylistAdapter(menus);
        // Set through a static setter, so the listener belongs to the adapter class;
        // onHiddenChanged sets it again each time the fragment is shown.
        MylistAdapter.setOnItemClickListener(this::menuItemClick);
        menuRv.setAdapter(mylistAdapter);
        // The menu request is sent only here; later refreshes reuse menuResult.
        getMenus();
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the user signs in on another screen, so the stored token no longer equals
        // loadedToken and the profile reloads on return.
        if (loadedToken != null && (isRefresh || !SPUtils.getString(mActivity, "accesstoken").equals(loadedToken))) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            MylistAdapter.setOnItemClickListener(this::menuItemClick);
            refresh();
        }
    }

    private boolean isLogin() {
        // Signed in means a non-empty stored token; onLogout blanks it.
        return !SPUtils.getString(mActivity, "accesstoken").isEmpty();
    }

    private void refresh() {
        isRefresh = false;
        loadedToken = SPUtils.getString(mActivity, "accesstoken");
        // Replaying the cached response lets items hidden by a "00" preference value follow values
        // that changed since the last load.
        if (menuResult != null) {
            onGetMenus(menuResult);
        }
        if (isLogin()) {
            logoutBtn.setVisibility(View.VISIBLE);
            voluntaryPaySw.setVisibility(View.VISIBLE);
            // Both requests are asynchronous; results arrive in onGetUser and
            // onVoluntaryPayStatus.
            mPresenter.getUser(Api.getRequestBody(Api.getUser, null));
            settingPresenter.voluntaryPayStatus(Api.getRequestBody(Api.voluntaryPayStatus, null));
        } else {
            // Cleared so toProfile and the enterprise item cannot use the previous account's data.
            user = null;
            avatarIv.setImageResource(R.mipmap.home_more);
            nicknameTv.setText("登录/注册");
            mobileTv.setText("");
            carNumTv.setText("0");
            logoutBtn.setVisibility(View.GONE);
            voluntaryPaySw.setVisibility(View.GONE);
        }
    }

    /**
     * 我的菜单（getappMenuChart my-nav）
     */
    private void getMenus() {
        // Fixed request values: the "my-nav" stand code, the APP platform, and fixed user and
        // version values; the body is built with getRequestBody1, not getRequestBody.
        Map<String, Object> map = new HashMap<>();
        map.put("accessId", "m0UtHj7wTyYN9Oq");
        map.put("standCodes", new String[]{"my-nav"});
        Map<String, Object> conditions = new HashMap<>();
        conditions.put("platform", "APP");
        conditions.put("userId", "10000");
        map.put("conditions", conditions);
        Map<String, Object> extParams = new HashMap<>();
        extParams.put("version", "1037");
        map.put("extParams", extParams);
        RetrofitClient.getInstance().getApi().postJson(Api.getRequestBody1(Api.getappMenuChart, map))
                .compose(RxScheduler.Obs_io_main())
                .to(this.<Object>bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object result) {
                        onGetMenus(result);
                    }

                    // Errors are ignored, so the menu keeps its current items, which are none on
                    // the first load.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onGetMenus(Object result) {
        // Cached before the checks, so a failed response is parsed again on every refresh and its
        // message is shown again.
        menuResult = result;
        // Turned back into JSON text with fastjson, then parsed into the typed bean with
        // GsonUtils.
        MyTitleListBean bean = GsonUtils.parseJSON(JSON.toJSONString(result), MyTitleListBean.class);
        // Only code "10000" with data counts as success; otherwise the current menu is left
        // untouched.
        if (!"10000".equals(bean.getCode()) || bean.getData() == null) {
            showToast(bean.getMsg());
            return;
        }
        menus.clear();
        for (MyTitleListBean.DataBean dataBean : bean.getData()) {
            // The puttingList of every data group is flattened into one list, in response order.
            for (MyTitleListBean.DataBean.PuttingListBean item : dataBean.getPuttingList()) {
                // Example: with "zhengqi" stored as "00" the item titled "政企商户" is skipped;
                // "shanghu" as "00" likewise drops "商家服务".
                if ("00".equals(SPUtils.getString(mActivity, "zhengqi")) && "政企商户".equals(item.getTitle())) {
                    continue;
                }
                if ("00".equals(SPUtils.getString(mActivity, "shanghu")) && "商家服务".equals(item.getTitle())) {
                    continue;
                }
                menus.add(item);
            }
        }
        mylistAdapter.notifyDataSetChanged();
    }

    private void menuItemClick(int position) {
        // Every menu item requires sign-in.
        if (!isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        MyTitleListBean.DataBean.PuttingListBean item = menus.get(position);
        Class<?> target = null;
        // Items are matched by their displayed title, so any title not listed here falls through
        // to the web-link handling below.
        switch (item.getTitle()) {
            case "我的车辆":
                target = CarManagerActivity.class;
                break;
            case "我的钱包":
                target = MyWalletActivity.class;
                break;
            case "我的优惠券":
                target = MyCouponActivity.class;
                break;
            case "我的月卡":
                target = MyCardActivity.class;
                break;
            case "订单记录":
                target = MyOrderActivity.class;
                break;
            case "电子发票":
                target = InvoiceActivity.class;
                break;
            case "我的地锁":
                target = LockActivity.class;
                break;
            case "帮人缴费":
                target = PayForOtherActivity.class;
                break;
            case "意见反馈":
                target = FeedbackActivity.class;
                break;
            case "商家服务":
                target = BusinessServiceActivity.class;
                break;
            case "政企商户":
                // Passes the user's enterprise id and name, both null if the user has not loaded
                // yet.
                Bundle enterprise = new Bundle();
                enterprise.putString(EnterpriseActivity.ENTERPRISE_ID, user == null ? null : user.getEnterpriseId());
                enterprise.putString(EnterpriseActivity.ENTERPRISE_NAME, user == null ? null : user.getEnterpriseName());
                startActivity(EnterpriseActivity.class, enterprise);
                return;
            case "修改手机号":
                target = EditMobileActivity.class;
                break;
            case "注销账号":
                target = LogoffActivity.class;
                break;
        }
        if (target != null) {
            startActivity(target);
            return;
        }
        // For unmatched titles, "inner" links append appLink after the H5 base address's hash with
        // authToken, and "outer" links append outerLink to the base path with token. Any other
        // type, or a missing config, shows a "coming soon" toast.
        MyTitleListBean.DataBean.PuttingListBean.ExtendCfgBean cfg = item.getExtendCfg();
        if (cfg != null && "inner".equals(cfg.getLinkType())) {
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("title", item.getTitle());
            intent.putExtra("url", "https://portal.example/app-h5/#" + cfg.getAppLink() + "?authToken=" + MyApplication.getInstance().getToken());
            startActivity(intent);
        } else if (cfg != null && "outer".equals(cfg.getLinkType())) {
            Intent intent = new Intent(mActivity, WebViewActivity.class);
            intent.putExtra("title", item.getTitle());
            intent.putExtra("url", "https://portal.example/" + cfg.getOuterLink() + "?token=" + MyApplication.getInstance().getToken());
            startActivity(intent);
        } else {
            showToast("敬请期待");
        }
    }

    @OnClick(R.id.my_header)
    public void toProfile() {
        if (!isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        // Signed in but user not yet loaded: the click does nothing.
        if (user != null) {
            Intent intent = new Intent(mActivity, MyInfoActivity.class);
            intent.putExtra("user", user);
            startActivity(intent);
        }
    }

    /**
     * 自动支付开关
     */
    @OnClick(R.id.my_voluntary_pay)
    public void voluntaryPay() {
        Map<String, String> map = new HashMap<>();
        // The switch has already toggled when this click runs, so its state is the requested one:
        // checked sends "1".
        map.put("status", voluntaryPaySw.isChecked() ? "1" : "0");
        settingPresenter.voluntaryPay(Api.getRequestBody(Api.voluntaryPay, map));
    }

    @OnClick(R.id.my_logout)
    public void logout() {
        // Local data is cleared only in onLogout, after the server reports success.
        settingPresenter.logout(Api.getRequestBody(Api.logout, null));
    }

    @Override
    public void onGetUser(Object object) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        // On success the header is filled, nickname and full mobile are stored ("account"), and
        // the user id goes into MoreServiceActivity's static merchantId.
        if (baseObjectBean.isSuccess()) {
            user = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), User.class);
            nicknameTv.setText(user.getNickName());
            mobileTv.setText(user.getMobile());
            carNumTv.setText(user.getBindCarNum() + "");
            Glide.with(this).load(user.getAvatar()).placeholder(R.mipmap.home_more).into(avatarIv);
            SPUtils.setParam(mActivity, "nickname", user.getNickName());
            SPUtils.setParam(mActivity, "account", user.getFullMobile());
            MoreServiceActivity.merchantId = user.getUserId();
        } else if (baseObjectBean.getCode() == 4 && mActivity instanceof MainActivity) {
            showToast(baseObjectBean.getMsg());
            ((MainActivity) mActivity).setLogout();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onLogout(Object object) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (!baseObjectBean.isSuccess()) {
            showToast(baseObjectBean.getMsg());
            return;
        }
        // Keys are set to empty strings, not removed, which makes isLogin false so refresh shows
        // the signed-out header.
        String[] keys = {"accesstoken", "refreshtoken", "session_id", "zhengqi", "shanghu", "account", "user_id", "nickname"};
        for (String key : keys) {
            SPUtils.setParam(mActivity, key, "");
        }
        showToast("已退出登录");
        refresh();
    }

    @Override
    public void onVoluntaryPay(Object object) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (!baseObjectBean.isSuccess()) {
            showToast(baseObjectBean.getMsg());
            // The click already flipped the switch, so a failure flips it back.
            voluntaryPaySw.setChecked(!voluntaryPaySw.isChecked());
            return;
        }
        // On success the switch follows the server's data, "1" meaning on, not the local state.
        voluntaryPaySw.setChecked("1".equals(baseObjectBean.getData()));
        showToast(voluntaryPaySw.isChecked() ? "自动支付已开启" : "自动支付已关闭");
    }

    @Override
    public void onVoluntaryPayStatus(Object object) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            // A failed status request leaves the switch as it is.
            voluntaryPaySw.setChecked("1".equals(baseObjectBean.getData()));
        }
    }

    @Override
    public void onDestroy() {
        // Null-checked because initData may not have run; the detach happens before
        // super.onDestroy.
        if (settingPresenter != null) {
            settingPresenter.detachView();
        }
        super.onDestroy();
    }
}
