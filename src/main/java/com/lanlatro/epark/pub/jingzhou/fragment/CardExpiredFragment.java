/*
 * Lists expired cards page by page in an XListView, with a re-apply action on eligible rows.
 * getData, the load-more listener and onGetCard share pageNo and pageSize. lazyLoad and
 * onActivityResult reset pageNo to 1, and onLoadMore increments it. onGetCard clears the list only
 * for page 1 and appends on later pages. Park-area and time-segment taps go through the presenter,
 * its callback and a dialog.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.activity.CardReDealActivity;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpFragment;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Card;
import com.lanlatro.epark.pub.jingzhou.bean.CardSegment;
import com.lanlatro.epark.pub.jingzhou.bean.ParkArea;
import com.lanlatro.epark.pub.jingzhou.dialog.CardSegmentDialog;
import com.lanlatro.epark.pub.jingzhou.dialog.TipDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CardContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CardPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardExpiredFragment extends BaseMvpFragment<CardPresenter> implements CardContract.View {
    @BindView(R.id.xListView)
    XListView xListView;

    List<Card> cards = new ArrayList<>();
    private CommonAdapter<Card> commonAdapter;
    /**
     * pageNo starts at 1, and both values are sent as text with every request.
     */
    private int pageNo = 1, pageSize = 10;


    @Override
    protected void initData() {
        mPresenter = new CardPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Resetting to 1 makes onGetCard clear the old rows instead of appending to them.
        pageNo = 1;
        getData();
    }

    private void getData() {
        // Load-more and auto-load are switched back on before each request. This undoes any
        // earlier no-more-data state, and the reply then decides again.
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        Map<String, String> map = new HashMap<>();
        // For example, page 2 with size 10 is sent as "2" and "10".
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + pageSize);
        mPresenter.getCard(Api.getRequestBody(Api.cardExpired, map));
    }

    @Override
    protected void initView() {
        commonAdapter = new CommonAdapter<Card>(mActivity, R.layout.item_card, cards) {

            @Override
            protected void convert(ViewHolder holder, final Card card, int position) {
                // The gray background and the hidden status cell set expired rows apart from valid
                // ones.
                holder.setBackgroundRes(R.id.item_ll, R.drawable.round_gray_bg);
                holder.setText(R.id.name, card.getPackageName());
                holder.setText(R.id.plate, card.getPlate());
                holder.setText(R.id.valid_date, card.getStartDate() + "~" + card.getEndDate());
                holder.setText(R.id.scope, card.getIsMore() == 1 ? "授权车场 >" : card.getParkName());
                holder.setText(R.id.type, card.getCardType() == 1 ? "全天卡" : "错时卡");
                holder.setVisible(R.id.type_ic, card.getCardType() != 1);
                holder.setText(R.id.status, card.getStatusStr());
                holder.setVisible(R.id.status, false);

                // The "reapply" button appears only when package status is 4 and the online-buy
                // flag is 1. Other rows hide it so recycled views don't keep a stale button.
                if (card.getPackageStatus() == 4 && card.getOnlineBuy() == 1) {
                    holder.setText(R.id.card_renew, "重新办理");
                    holder.setVisible(R.id.card_renew, true);
                } else {
                    holder.setVisible(R.id.card_renew, false);
                }
                // Tapping the park cell sends the package id and, on success, shows the joined
                // park names in a TipDialog.
                holder.setOnClickListener(R.id.scope, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("packageId", card.getPackageId());
                        mPresenter.getParkArea(Api.getRequestBody(Api.getParkArea, map));
                    }
                });
                // Tapping the type cell sends both park id and package id, and on success opens
                // the segment dialog unless the list is empty.
                holder.setOnClickListener(R.id.type_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("parkId", card.getParkId());
                        map.put("packageId", card.getPackageId());
                        mPresenter.getSegment(Api.getRequestBody(Api.getSegment, map));
                    }
                });
                holder.setOnClickListener(R.id.card_renew, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The String card id is stored with putSerializable under the key
                        // "card_id".
                        bundle.putSerializable("card_id", card.getCardId());
                        // Request code 1 is matched in onActivityResult to reload from page 1.
                        startForResult(CardReDealActivity.class, bundle, 1);
                    }
                });
            }
        };
        xListView.setAdapter(commonAdapter);
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);

        EmptyView emptyView = new EmptyView(mActivity);
        ((ViewGroup) xListView.getParent()).addView(emptyView);
        xListView.setEmptyView(emptyView);

        // Refresh does nothing here; only load-more is wired, and it advances the page.
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // With pageNo above 1, onGetCard appends the reply instead of replacing the list.
                pageNo++;
                getData();

            }
        });

    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_xlistview;
    }

    @Override
    public void onGetCard(Object data) {
        BaseObjectBean result = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (result.isSuccess()) {
            List<Card> cList = GsonUtils.parseJSONArray(result.getJsonArray(), new TypeToken<List<Card>>() {
            }.getType());
            // Page 1 replaces the contents and turns auto-load back on.
            if (pageNo == 1) {
                cards.clear();
                xListView.setAutoLoadEnable(true);
            }

            // The check uses the literal 10, which equals pageSize. If page 1 returns 10 cards,
            // more may load; if page 2 then returns 4, setNoMoreData is called and the list holds
            // 14 rows.
            if (cList.size() < 10) {
                xListView.setNoMoreData();
            }

            cards.addAll(cList);
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(result.getMsg());
        }
    }

    @Override
    public void onGetParkArea(Object data) {
        BaseObjectBean result = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (result.isSuccess()) {
            List<ParkArea> list = GsonUtils.parseJSONArray(result.getJsonArray(), new TypeToken<List<ParkArea>>() {
            }.getType());
            showParkArea(list);
        } else {
            showToast(result.getMsg());
        }
    }

    @Override
    public void onGetSegment(Object data) {
        BaseObjectBean result = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (result.isSuccess()) {
            List<CardSegment> list = GsonUtils.parseJSONArray(result.getJsonArray(), new TypeToken<List<CardSegment>>() {
            }.getType());
            showSegment(list);
        } else {
            showToast(result.getMsg());
        }
    }


    private void showSegment(List<CardSegment> segments) {
        // An empty segment list opens no dialog.
        if (segments.isEmpty()) {
            return;
        }
        CardSegmentDialog dialog = new CardSegmentDialog(mActivity, segments);
        dialog.show();
    }

    private void showParkArea(List<ParkArea> areas) {
        // Names are joined with " / " and no trailing separator, so A, B gives "A / B". An empty
        // list yields an empty message.
        String content = "";
        for (int i = 0; i < areas.size(); i++) {
            if (i == areas.size() - 1) {
                content = content + areas.get(i).getName();
            } else {
                content = content + areas.get(i).getName() + " / ";
            }
        }
        TipDialog dialog = new TipDialog(mActivity, content);
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // After a successful re-apply, the list restarts from the first page so that the clear
            // runs.
            pageNo = 1;
            getData();
        }
    }

}
