/*
 * Shows parks returned by a server search so the user can tick one and hand it back to the calling
 * screen. initView creates and attaches the presenter, wires the Enter-key search and the list
 * adapter, then sends a first search with an empty name. onCardParkList takes the response and
 * refills the shared parks list in place, which the adapter draws from. A row tap stores
 * selectPark and moves the check mark. confirmSelect returns that park in the result Intent under
 * SELECT_PARK and closes the screen.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Park;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CardParkContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CardParkPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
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
 * Park picker screen that implements the view side of CardParkContract, so the presenter can
 * deliver search results to onCardParkList.
 */
public class CardParkActivity extends BaseMvpActivity<CardParkPresenter> implements CardParkContract.View {

    @BindView(R.id.search)
    EditText searchEt;
    @BindView(R.id.to_map)
    ImageView toMapIv;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.confirm_select)
    ShapeButton confirmSelectBtn;

    private CommonAdapter<Park> commonAdapter;
    /**
     * This is the same list object given to the adapter, so results must be copied into it with
     * clear and addAll rather than by assigning a new list.
     */
    List<Park> parks = new ArrayList<>();
    private String[] tabs = {"自营停车场"};
    /**
     * Sent on every search as "baseParkModel"; nothing in this class changes it.
     */
    private String parkType = "00";
    /**
     * Starts empty, so the first search made from initView sends an empty name; it is replaced
     * with the trimmed text when Enter is pressed.
     */
    private String searchStr ="";//搜索的停车场名称
    /**
     * Null until a row is tapped, and confirmSelect refuses to finish while it is null. A later
     * search replaces parks but leaves this reference as it was.
     */
    private Park selectPark;//选择的停车场
    /**
     * Intent extra key under which the chosen Park is returned; putExtra only accepts it because
     * Park is Serializable or Parcelable.
     */
    public static final String SELECT_PARK = "select_park";

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_park;
    }

    @Override
    public void initView() {
        // The presenter must exist and be attached before search() runs at the end of this method,
        // or cardParkList would be called on null.
        mPresenter = new CardParkPresenter();
        mPresenter.attachView(this);
        setToolbarVisible(false);
        // The map icon is hidden, but its toMap click binding stays in place.
        toMapIv.setVisibility(View.GONE);
        // The listener and the adapter are set up before the first request, so onCardParkList
        // always finds commonAdapter built.
        initListener();
        initListView();
        search();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // Row binder: it shows the radio image, hides the detail arrow and the distance, and sets
        // the name and address from the Park.
        commonAdapter = new CommonAdapter<Park>(this, R.layout.item_park, parks) {
            @Override
            protected void convert(ViewHolder holder, final Park item, int i) {
                holder.setVisible(R.id.is_checked, true);
                holder.setVisible(R.id.to_detail, false);
                holder.setVisible(R.id.distance, false);
                holder.setText(R.id.park, item.getParkName());
                holder.setText(R.id.location, item.getAddress());
                LinearLayout infoLayout = holder.getView(R.id.info_ll);

                //计算距离
                holder.setText(R.id.distance, BigDecimalUtil.divide(item.getDistance(), 1000d).toString() + "km");
                // The radio image follows the item's checked flag, so setChecked followed by
                // notifyDataSetChanged is enough to move the mark.
                holder.setImageResource(R.id.is_checked, item.isChecked() ? R.mipmap.radio_checked : R.mipmap.radio);

                // Opens ParkDetailActivity with the park id under "id". The to_detail view is
                // hidden just above, so this only fires if that view is made visible.
                holder.setOnClickListener(R.id.to_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getParkId());
                        CardParkActivity.this.startActivity(ParkDetailActivity.class, bundle);
                    }
                });

                // A tap anywhere on the row both records the selection and updates every item's
                // checked flag.
                holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPark = item;
                        setChecked(item);
                    }
                });
            }
        };
        xListView.setAdapter(commonAdapter);
        //不允许刷新
        xListView.setPullRefreshEnable(false);
        // Load-more is disabled as well, so the empty refresh and load-more callbacks below never
        // run; the list only ever holds the result of one search.
        xListView.setPullLoadEnable(false);
        // The empty view is added to the list's parent and registered with the list, so it appears
        // whenever the adapter has no rows, for example after a search that finds nothing.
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
     * Clears every flag before setting the tapped one, so at most one park is checked. The whole
     * list is then redrawn.
     */
    private void setChecked(Park park) {
        for (Park item : parks) {
            item.setChecked(false);
        }
        park.setChecked(true);
        commonAdapter.notifyDataSetChanged();
    }


    /**
     * With nothing picked it shows a toast and stays open. Otherwise it returns RESULT_OK with the
     * park and finishes.
     */
    @OnClick(R.id.confirm_select)
    public void confirmSelect() {
        if (selectPark == null) {
            showToast("请选择车场");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(SELECT_PARK, selectPark);
        setResult(RESULT_OK,intent);
        finish();
    }

    private void initListener() {
        searchEt.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter is handled, so one key press starts one search,
                // not two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //处理事件
                    searchStr = searchEt.getText().toString().trim();
                    search();
                }
                // Returning false lets the EditText still receive the key event itself.
                return false;
            }
        });
    }

    private void search() {
        Map<String, String> param = new HashMap<>();
        param.put("name", searchStr);
        // No paging fields are sent; every search asks for the full matching list.
        param.put("baseParkModel", parkType);
        mPresenter.cardParkList(Api.getRequestBody(Api.cardParkList, param));
    }

    /**
     * Reached only through the to_map binding, whose icon initView hides.
     */
    @OnClick(R.id.to_map)
    public void toMap() {
        startActivity(MapActivity.class);
    }

    /**
     * Finishes without setResult, so the caller receives RESULT_CANCELED and no park.
     */
    @OnClick(R.id.back)
    @Override
    public void back() {
        finish();
    }

    @Override
    public void onCardParkList(Object response) {
        // The response is turned into JSON text with fastjson and then parsed with Gson, so any
        // object the presenter passes through works as long as it serialises to the BaseObjectBean
        // shape.
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(response), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            List<Park> list = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<Park>>() {
            }.getType());
            // Fewer than 10 rows marks the list as finished; for example 7 rows call
            // setNoMoreData, while 10 or more leave it alone.
            if (list.size() < 10) {
                //没有更多数据
                xListView.setNoMoreData();
            }
            // An empty result hides the confirm button, so it can only be pressed while parks are
            // listed.
            if (!list.isEmpty()){
                confirmSelectBtn.setVisibility(View.VISIBLE);
            } else {
                confirmSelectBtn.setVisibility(View.GONE);
            }
            // On failure the old rows stay and only the server message is shown as a toast.
            parks.clear();
            parks.addAll(list);
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }
}
