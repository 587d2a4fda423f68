/*
 * Shows a four-column grid of service menu entries fetched from a remote menu endpoint and opens a
 * tapped entry in a web view. initView attaches the presenter and sets up the RecyclerView over
 * ClassesBeans. It then starts two independent asynchronous requests: getOnKong/getKong fills
 * ClassesBeans and refreshes the adapter, while getMerchantToken stores merchantToken and
 * merchantId. classesItemClick uses both results on a tap. It sends users without a stored access
 * token to login, sends the mall entry through loginMall's form login, and sends other entries to
 * a URL built from the entry's link configuration plus a token.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.adapter.ClassesAdapter;
import com.lanlatro.epark.pub.jingzhou.app.MyApplication;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.Banner;
import com.lanlatro.epark.pub.jingzhou.bean.ClassesBean;
import com.lanlatro.epark.pub.jingzhou.bean.Enterprise;
import com.lanlatro.epark.pub.jingzhou.bean.GridItem;
import com.lanlatro.epark.pub.jingzhou.bean.KongBean;
import com.lanlatro.epark.pub.jingzhou.bean.MallLogin;
import com.lanlatro.epark.pub.jingzhou.bean.MerchantTokenBean;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ConvenienceContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.ConveniencePresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.net.RetrofitClient;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.SPUtils;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoreServiceActivity extends BaseMvpActivity<ConveniencePresenter> implements ConvenienceContract.View {

    /**
     * Static, so the value written by the most recent successful getMerchantToken callback of any
     * instance is visible everywhere; it stays null until one succeeds.
     */
    public static String merchantId;

    public static final int PERM_CODE = 123;
    public static String[] PERMS = {Manifest.permission.CAMERA}; //相机权限

    @BindView(R.id.gridView)
    GridView gridView;

    private CommonAdapter<GridItem> commonAdapter;
    List<GridItem> data = new ArrayList<>();
    private int scanType;

    private List<String> existdata;
    private List<Banner> banners;
    private List<Enterprise> enterprises;

    RecyclerView xrecyclerView;

    private ClassesAdapter classesAdapter;

    private List<ClassesBean.ContentBean.DataBean> Classesdata = new ArrayList<>();

    /**
     * The adapter is constructed over this same list, so getKong mutates it in place and then
     * notifies the adapter rather than replacing the reference.
     */
    private List<KongBean.DataBean.PuttingListBean> ClassesBeans = new ArrayList<>();

    /**
     * Written on the Retrofit callback in getMerchantToken. The merchant offers entry concatenates
     * it into its URL, so a tap before that response arrives puts the text null in the query.
     */
    private String merchantToken = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_service;
    }

    @Override
    public void initView() {
        mPresenter = new ConveniencePresenter();
        mPresenter.attachView(this);
        setTitle(R.string.more_service);
        initMenusRecyclerView();
        // Runs after initMenusRecyclerView, so classesAdapter already exists when the menu
        // response calls notifyDataSetChanged.
        getOnKong();

        //获取商家优惠码
        RequestBody requestBody2 = Api.getRequestBody(Api.getMerchantToken, null);
        getMerchantToken(requestBody2);
    }

    private void getOnKong() {

        // Assembles the menu query: a fixed access id, a stand code array with one code, platform
        // and user conditions, and a version in extParams. Api.getRequestBody1 turns the map into
        // the body for getKong.
        Map<String, Object> map = new HashMap<>();

        map.put("accessId", "m0UtHj7wTyYN9Oq");

        String[] standCodes = {"home-nav"};
        map.put("standCodes", standCodes);

        Map<String, Object> conditions = new HashMap<>();

        conditions.put("platform", "APP");
        conditions.put("userId", "10000");
        map.put("conditions", conditions);


        Map<String, Object> extParams = new HashMap<>();
        extParams.put("version", "1037");
        map.put("extParams", extParams);



        RequestBody requestBody = Api.getRequestBody1(Api.getappMenuChart, map);

        getKong(requestBody);
    }


    /**
     * 菜单recyclerview
     */
    private void initMenusRecyclerView() {
        xrecyclerView = findViewById(R.id.xrecyclerView);
        // Span count 4 lays the entries out four per row.
        xrecyclerView.setLayoutManager(new GridLayoutManager(MoreServiceActivity.this, 4));

        //菜单adapter
        classesAdapter = new ClassesAdapter(ClassesBeans);
        classesAdapter.setOnItemClickListener(this::classesItemClick);
        xrecyclerView.setAdapter(classesAdapter);

    }


    /**
     * 菜单跳转
     */
    private void classesItemClick(int position) {

        // Any tap without a stored access token goes to LoginActivity, before the entry is even
        // looked up.
        if (SPUtils.getString(this, "accesstoken").isEmpty()) {
            Intent intent = new Intent(MoreServiceActivity.this, LoginActivity.class);
            startActivity(intent);
            return;
        }

        KongBean.DataBean.PuttingListBean puttingBean;
        Intent intent;

        // An index outside ClassesBeans throws here; the throwable is printed and the tap is
        // ignored.
        try {
            puttingBean = ClassesBeans.get(position);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }


        // The two exact-title checks run before linkType is read, so the mall and merchant offers
        // entries never reach the inner or outer handling.
        if ("商城".equals(puttingBean.getTitle())) {
            loginMall();
            return;
        }
        if ("商家优惠".equals(ClassesBeans.get(position).getTitle())) {
            intent = new Intent(MoreServiceActivity.this, WebViewActivity.class);
            intent.putExtra("url", "https://portal.example/" + puttingBean.getExtendCfg().getOuterLink() + "?authToken=" + merchantToken);
            startActivity(intent);
            return;
        }

        // An inner link becomes a hash route on the h5 app with authToken. An outer link appends
        // outerLink with a token parameter. Any other linkType, including null, leaves the tap
        // without effect.
        if ("inner".equals(puttingBean.getExtendCfg().getLinkType())) {
            intent = new Intent(MoreServiceActivity.this, WebViewActivity.class);
            intent.putExtra("title", puttingBean.getTitle());
            intent.putExtra("url", "https://portal.example/app-h5/#" + puttingBean.getExtendCfg().getAppLink() + "?authToken=" + MyApplication.getInstance().getToken());
            startActivity(intent);
        } else if ("outer".equals(puttingBean.getExtendCfg().getLinkType())) {
            intent = new Intent(MoreServiceActivity.this, WebViewActivity.class);
            intent.putExtra("title", puttingBean.getTitle());
            intent.putExtra("url", "https://portal.example/" + puttingBean.getExtendCfg().getOuterLink() + "?token=" + MyApplication.getInstance().getToken());
            startActivity(intent);
        }
    }

    public void getKong(RequestBody token) {
        RetrofitClient.getInstance().getApi().getKong(token).enqueue(new Callback<KongBean>() {
            @Override
            public void onResponse(Call<KongBean> call, Response<KongBean> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                KongBean bean = response.body();
                if (bean == null) {
                    return;
                }
                // Only code "10000" with non-null data fills the grid, and any other code shows
                // the server message. An HTTP error, a null body or a network failure (onFailure
                // is empty) leaves the grid as it was.
                if ("10000".equals(bean.getCode()) && bean.getData() != null) {

                    for (KongBean.DataBean dataBean : bean.getData()) {
                        List<KongBean.DataBean.PuttingListBean> puttingList = dataBean.getPuttingList();

                        // This return leaves the whole callback, so later data beans are skipped
                        // and the adapter is not notified.
                        if (puttingList.isEmpty()) {
                            return;
                        }
                        // The list is cleared once per data bean, so with several data beans the
                        // grid ends up holding only the last one's entries.
                        ClassesBeans.clear();
                        int size = puttingList.size();
                        // The loop starts at index 7, so entries 0 to 6 never appear here. With 10
                        // entries, only indices 7, 8 and 9 are considered; with 7 or fewer, the
                        // grid ends up empty.
                        for (int i = 7; i < size; i++) {
                            // An entry is dropped when its stored flag ("zhengqi" or "shanghu")
                            // equals "00" and its title matches the corresponding menu name. Every
                            // other entry is added.
                            if ("00".equals(SPUtils.getString(MoreServiceActivity.this, "zhengqi")) && "政企商户".equals(puttingList.get(i).getTitle())) {
                                // 不显示该菜单
                            } else if ("00".equals(SPUtils.getString(MoreServiceActivity.this, "shanghu")) && "商家优惠".equals(puttingList.get(i).getTitle())) {
                                // 不显示该菜单
                            } else {
                                ClassesBeans.add(puttingList.get(i));
                            }
                        }
                        if (classesAdapter != null) {
                            classesAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<KongBean> call, Throwable t) {

            }
        });
    }


    //登录商城
    public void loginMall() {
        if (SPUtils.getString(this, "accesstoken").isEmpty()) {
            Intent intent = new Intent(MoreServiceActivity.this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        showLoading();
        // A fresh OkHttpClient with 60-second connect and read timeouts is built for each mall
        // login, separate from RetrofitClient.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .build();
        // The stored "account" value goes in as both phone and username inside the info JSON. The
        // auth JSON carries client_flag "02", and both are sent as form fields.
        com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();
        param.put("phone", SPUtils.getString(this, "account"));
        param.put("username", SPUtils.getString(this, "account"));

        com.alibaba.fastjson.JSONObject authInfo = new com.alibaba.fastjson.JSONObject();
        authInfo.put("client_flag", "02");
        RequestBody body = new FormBody.Builder()
                .add("info", param.toJSONString())
                .add("auth", authInfo.toJSONString())
                .build();

        // The host comes from a JVM system property when it is set, otherwise from the default,
        // and the fixed login path is appended.
        okHttpClient.newCall(new Request.Builder()
                .url(System.getProperty("jingzhou.mall", "https://mall.example/") + "platuser/apiapp/app/user/authLogin.do")
                .post(body)
                .build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // OkHttp invokes callbacks on a background thread, so onError is posted to the UI
                // thread.
                runOnUiThread(() -> onError(e));
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

                stopLoading();

                try {
                    // The body is read once. A parse failure, a null result, or a null data or
                    // user object throws, is caught and printed, and shows no toast. On success,
                    // WebViewActivity opens with its toolbar hidden and the uid in the query.
                    MallLogin mallLogin = GsonUtils.parseJSON(response.body().string(), MallLogin.class);
                    if (mallLogin.isSuccess()) {

                        Bundle bundle = new Bundle();
                        bundle.putBoolean(WebViewActivity.IS_SHOW_TOOLBAR, false);
                        bundle.putString("url", "https://mall.example/jztcuser" + "?uid=" + mallLogin.getData().getUser().getUid());
                        startActivity(WebViewActivity.class, bundle);
                    } else {
                        runOnUiThread(() -> showToast(mallLogin.getMsg()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //获取商家优惠使用码
    public void getMerchantToken(RequestBody token) {
        RetrofitClient.getInstance().getApi().getMerchantToken(token).enqueue(new Callback<MerchantTokenBean>() {
            @Override
            public void onResponse(Call<MerchantTokenBean> call, Response<MerchantTokenBean> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                MerchantTokenBean bean = response.body();
                // A token is stored only when the HTTP call succeeds, the code is "10000", and
                // both the data and its token are non-null. merchantId is set together with it
                // from userId. Any failure keeps the earlier values.
                if (bean != null && "10000".equals(bean.getCode())) {
                    if (bean.getData() == null) {
                        return;
                    }
                    MerchantTokenBean.DataBean data = bean.getData();
                    if (data.getMerchantToken() != null) {
                        merchantToken = data.getMerchantToken();
                        merchantId = String.valueOf(data.getUserId());
                    }
                }
            }

            @Override
            public void onFailure(Call<MerchantTokenBean> call, Throwable t) {

            }
        });
    }


}
