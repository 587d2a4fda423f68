/*
 * Lists the card packages that can be applied for, optionally for one park, and returns the
 * package the user taps to the caller. initView attaches the presenter, builds the adapter, and
 * requests the list once; onCardCanApply replaces the list with the reply. Tapping a row's type
 * area asks the presenter for that package's time segments, and onGetSegment shows them in a
 * dialog. Tapping elsewhere in the row puts the Card into the result intent under SELECT_CARD and
 * finishes.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Card;
import com.lanlatro.epark.pub.jingzhou.bean.CardSegment;
import com.lanlatro.epark.pub.jingzhou.dialog.CardSegmentDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CardApplyContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CardApplyPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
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

public class CardPackActivity extends BaseMvpActivity<CardApplyPresenter> implements CardApplyContract.View {

    /**
     * Result extra key for the chosen Card; the caller reads it from the intent returned with
     * RESULT_OK.
     */
    public static final String SELECT_CARD = "select_card";
    /**
     * ID and PARK_TYPE are input extras: ID is an optional park id, and PARK_TYPE is sent as
     * baseParkType.
     */
    public static final String ID = "id";
    public static final String PARK_TYPE = "park_type";
    @BindView(R.id.xListView)
    XListView xListView;

    private CommonAdapter<Card> commonAdapter;

    /**
     * Backing list of the adapter, cleared and refilled on each reply.
     */
    List<Card> cards = new ArrayList<>();

    @Override
    public void initView() {
        mPresenter = new CardApplyPresenter();
        mPresenter.attachView(this);

        setTitle(R.string.select_card_pack);
        initListView();
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();

        // parkId is sent only when the caller passed one, so the request can cover cards that are
        // not tied to a park.
        if (getIntent().getStringExtra(ID) != null) {
            params.put("parkId", getIntent().getStringExtra(ID));
        }

        params.put("baseParkType", getIntent().getStringExtra(PARK_TYPE));

        mPresenter.cardCanApply(Api.getRequestBody(Api.cardCanApply, params));
    }


    private void initListView() {
        commonAdapter = new CommonAdapter<Card>(this, R.layout.item_card_apply, cards) {
            @Override
            protected void convert(ViewHolder holder, final Card item, int position) {
                holder.setText(R.id.name, item.getPackageName());
                holder.setText(R.id.park, item.getParkName());
                holder.setText(R.id.valid_date, item.getPeriod() + "个月");
                // Card type 1 is labelled "全天卡" and any other value "错时卡"; only the non-1 types
                // show the type icon, which is set a few lines below.
                holder.setText(R.id.type, item.getCardType() == 1 ? "全天卡" : "错时卡");
                TextView view = holder.getView(R.id.amount);
                // The price is divided by 100 and framed as "¥…元"; formatPrice enlarges the digits
                // before the point.
                view.setText(formatPrice("¥" + BigDecimalUtil.divide(item.getPrice(), 100d) + "元"));
                holder.setVisible(R.id.type_ic, item.getCardType() != 1);
                holder.setOnClickListener(R.id.type_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> params = new HashMap<>();
                        params.put("parkId", item.getParkId());
                        params.put("packageId", item.getPackageId());
                        // The time segments are loaded for this row's park and package;
                        // onGetSegment shows the reply.
                        mPresenter.getSegment(Api.getRequestBody(Api.getSegment, params));
                    }
                });
                holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The Card goes out as an intent extra, so it must be Serializable or
                        // Parcelable; the caller has to start this screen for a result to receive
                        // it.
                        intent.putExtra(SELECT_CARD, item);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        xListView.setAdapter(commonAdapter);
        xListView.setPullRefreshEnable(false);
        // Load-more is off, because the whole list arrives in one reply.
        xListView.setPullLoadEnable(false);
        EmptyView view = new EmptyView(this);
        ((ViewGroup) xListView.getParent()).addView(view);
        xListView.setEmptyView(view);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    private SpannableString formatPrice(String msg) {
        SpannableString spanString = new SpannableString(msg);
        // Enlarges the text at 1.8 times from index 1 up to the decimal point, or up to one
        // character before the end when there is no point: "¥30元" enlarges "30".
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.8f);// 设置字体大小
        spanString.setSpan(sizeSpan, 1, msg.contains(".") ? msg.indexOf(".") : msg.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体大小设置区域
        return spanString;
    }

    @Override
    public void onCardCanApply(Object data) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            List<Card> list = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(),
                    new TypeToken<List<Card>>() {
                    }.getType());
            // Fewer than 10 cards marks the list as having no more data, which only changes the
            // footer, since load-more is disabled.
            if (list.size() < 10) {
                xListView.setNoMoreData();
            }
            // Each reply replaces the whole list instead of appending to it.
            cards.clear();
            cards.addAll(list);
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onGetSegment(Object data) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            List<CardSegment> list = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(),
                    new TypeToken<List<CardSegment>>() {
                    }.getType());
            showSegment(list);
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    private void showSegment(List<CardSegment> list) {
        // An empty segment list opens no dialog at all.
        if (list.isEmpty()) {
            return;
        }
        new CardSegmentDialog(this, list).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_pack;
    }
}
