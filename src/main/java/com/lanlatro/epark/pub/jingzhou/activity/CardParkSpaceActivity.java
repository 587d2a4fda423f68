/*
 * Lists the parking spaces for a package so the user can pick one and return it to the caller. The
 * park name, package id and fixed flag come in as Intent extras. initView creates and attaches the
 * presenter, builds the list, then sends a first search with an empty name and page 1 of 15.
 * onGetParkSpace refills the shared spaces list that the adapter draws from. A row tap sets
 * selectSpace, and confirmSelect returns it under SELECT_PARK_SPACE.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.ParkSpace;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ParkSpaceContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.ParkSpacePresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 停车场车位列表
 */
public class CardParkSpaceActivity extends BaseMvpActivity<ParkSpacePresenter> implements ParkSpaceContract.View {

    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.search)
    EditText searchEt;
    @BindView(R.id.confirm_select)
    ShapeButton confirmSelectBtn;
    @BindView(R.id.park)
    TextView parkTv;

    private CommonAdapter<ParkSpace> commonAdapter;
    /**
     * The adapter holds this same list object, so results are copied into it rather than assigned.
     */
    List<ParkSpace> spaces = new ArrayList<>();
    /**
     * pageNo and pageSize are sent on every request and never change here, so only the first 15
     * matches are ever fetched.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    public final static String PARK = "park";//停车场名称
    /**
     * When the caller omits this extra, search sends 1.
     */
    public final static String FIXED = "fixed";//是否固定车位，默认1
    public static final String PACKAGE_ID = "package_id";

    private String searchStr = "";//搜索的车位名称
    /**
     * Null until a row is tapped, and confirmSelect blocks while it is null. A new search leaves
     * it unchanged.
     */
    private ParkSpace selectSpace;//选择的车位
    public static final String SELECT_PARK_SPACE = "select_park_space";

    @Override
    public int getLayoutId() {
        return R.layout.activity_park_space;
    }

    @Override
    public void initView() {
        // The presenter must be attached before the search() call at the end of this method.
        mPresenter = new ParkSpacePresenter();
        mPresenter.attachView(this);
        setToolbarVisible(false);
        // Title text comes straight from the PARK extra given by the caller.
        parkTv.setText(getIntent().getStringExtra(PARK));
        initListener();
        initListView();
        search();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // Row binder: it shows the space code, the area, the number converted to text, and a radio
        // image that follows the checked flag.
        commonAdapter = new CommonAdapter<ParkSpace>(this, R.layout.item_park_space, spaces) {
            @Override
            protected void convert(ViewHolder holder, final ParkSpace item, int i) {
                holder.setText(R.id.park_space_sn, item.getParkSpaceCode());
                holder.setText(R.id.area, item.getAreaName());
                holder.setText(R.id.park_space_num, item.getNumber() + "");
                holder.setImageResource(R.id.is_checked, item.isChecked() ? R.mipmap.radio_checked : R.mipmap.radio);

                // A row tap records the space and then rewrites every item's checked flag.
                holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectSpace = item;
                        setChecked(item);
                    }
                });
            }
        };
        xListView.setAdapter(commonAdapter);
        //不允许刷新
        xListView.setPullRefreshEnable(false);
        // Both pull directions are disabled, so the empty callbacks below never run.
        xListView.setPullLoadEnable(false);
        // The empty view is added beside the list and shown when the adapter has no rows.
        EmptyView emptyView = new EmptyView(this);
        ((ViewGroup) xListView.getParent()).addView(emptyView);
        xListView.setEmptyView(emptyView);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * The parameter shadows the selectSpace field, so only the tapped item's flag is set here; the
     * field is assigned by the caller. All other flags are cleared first, so at most one stays
     * checked.
     */
    private void setChecked(ParkSpace selectSpace) {
        for (ParkSpace item : spaces) {
            item.setChecked(false);
        }
        selectSpace.setChecked(true);
        commonAdapter.notifyDataSetChanged();
    }


    /**
     * It shows a toast when nothing is picked. Otherwise it returns RESULT_OK with the space and
     * finishes.
     */
    @OnClick(R.id.confirm_select)
    public void confirmSelect() {
        if (selectSpace == null) {
            showToast("请选择车位");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(SELECT_PARK_SPACE, selectSpace);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initListener() {
        searchEt.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search, which gives one search per key
                // press.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //处理事件
                    searchStr = searchEt.getText().toString().trim();
                    search();
                }
                // The key event is not consumed, so the EditText still handles it.
                return false;
            }
        });
    }

    private void search() {
        Map<String, String> param = new HashMap<>();
        param.put("name", searchStr);
        param.put("pageNo", pageNo + "");
        param.put("pageSize", pageSize + "");
        // Read from the Intent on every search; it is null if the caller did not supply
        // PACKAGE_ID.
        param.put("packageId", getIntent().getStringExtra(PACKAGE_ID));
        param.put("fixed", getIntent().getIntExtra(FIXED, 1) + "");
        mPresenter.getParkSpace(Api.getRequestBody(Api.getParkSpace, param));
    }

    /**
     * Finishing without setResult gives the caller RESULT_CANCELED.
     */
    @OnClick(R.id.back)
    @Override
    public void back() {
        finish();
    }

    @Override
    public void onGetParkSpace(Object response) {
        // The response goes through fastjson to JSON text, and then Gson parses that text into
        // BaseObjectBean.
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(response), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            List<ParkSpace> list = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<ParkSpace>>() {
            }.getType());
            // The cutoff is 10 while the page size is 15, so 12 rows do not mark the end but 9
            // rows do.
            if (list.size() < 10) {
                //没有更多数据
                xListView.setNoMoreData();
            }
            // The confirm button is only ever shown here, never hidden, so it stays visible after
            // a later empty result.
            if (!list.isEmpty()) {
                confirmSelectBtn.setVisibility(View.VISIBLE);
            }
            // On failure the previous rows are kept and only the server message is shown as a
            // toast.
            spaces.clear();
            spaces.addAll(list);
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }
}
