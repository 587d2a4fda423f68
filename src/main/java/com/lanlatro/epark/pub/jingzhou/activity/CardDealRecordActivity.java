/*
 * Shows the user's card payment records as a paged list that loads further pages as the user
 * scrolls, and opens a record's detail on tap. initView attaches the presenter, builds the adapter
 * over the shared records list, then asks for page 1. Each later page comes from onLoadMore, which
 * bumps pageNo and calls getData. The presenter answers in onGetPayment, which parses the
 * response, replaces or extends records, and stops loading when a page comes back short.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.os.Bundle;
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
import com.lanlatro.epark.pub.jingzhou.bean.CardDetail;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CardDealRecordContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CardDealRecordPresenter;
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

public class CardDealRecordActivity extends BaseMvpActivity<CardDealRecordPresenter> implements CardDealRecordContract.View {

    @BindView(R.id.xListView)
    XListView xListView;

    private CommonAdapter<CardDetail> commonAdapter;
    /**
     * Backing list shared with commonAdapter; it is changed in place, so the adapter shows the new
     * rows only after notifyDataSetChanged.
     */
    List<CardDetail> records = new ArrayList<>();
    /**
     * pageNo is 1-based and is incremented before each load-more request; pageSize is sent to the
     * server and also used to detect the last page.
     */
    private int pageNo = 1, pageSize = 10;

    @Override
    public void initView() {
        // The presenter must be attached before getData, which calls it.
        mPresenter = new CardDealRecordPresenter();
        mPresenter.attachView(this);

        setTitle(R.string.deal_record);
        // The adapter has to exist before the first request, because onGetPayment calls
        // commonAdapter.notifyDataSetChanged.
        initListView();

        getData();
    }

    private void initListView() {
        commonAdapter = new CommonAdapter<CardDetail>(this, R.layout.item_card_record, records) {
            @Override
            protected void convert(ViewHolder holder, final CardDetail bean, int position) {
                holder.setText(R.id.order_sn, "订单号：" + bean.getTradeNo());
                holder.setText(R.id.name, bean.getPackageName());
                holder.setText(R.id.plate, bean.getPlate());
                holder.setText(R.id.time, bean.getPaidTime());
                holder.setText(R.id.trade_type, bean.getTradeTypeStr());
                holder.setText(R.id.park, bean.getParkName());
                // Each known pay-type code shows its icon, and any other code hides the view;
                // hiding matters because a recycled row may still show the icon of an earlier
                // item.
                if (bean.getPayType() == 1) {
                    holder.setVisible(R.id.pay_type, true);
                    holder.setBackgroundRes(R.id.pay_type, R.mipmap.pay_wechat);
                } else if (bean.getPayType() == 2) {
                    holder.setVisible(R.id.pay_type, true);
                    holder.setBackgroundRes(R.id.pay_type, R.mipmap.pay_alipay);
                } else if (bean.getPayType() == 13) {
                    holder.setVisible(R.id.pay_type, true);
                    holder.setBackgroundRes(R.id.pay_type, R.mipmap.pay_wallet);
                } else if (bean.getPayType() == 20) {
                    holder.setVisible(R.id.pay_type, true);
                    holder.setBackgroundRes(R.id.pay_type, R.mipmap.cloud_pay);
                } else {
                    holder.setVisible(R.id.pay_type, false);
                }
                TextView view = holder.getView(R.id.amount);
                // The price is divided by 100 with BigDecimalUtil and prefixed with "¥";
                // formatPrice then enlarges the part before the decimal point.
                view.setText(formatPrice("¥" + BigDecimalUtil.divide(bean.getPrice(), 100d).toString()));
                holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The payment id is what CardDetailActivity reads back through PAYMENT_ID
                        // to fetch its detail.
                        bundle.putString(CardDetailActivity.PAYMENT_ID, bean.getPaymentId());
                        startActivity(CardDetailActivity.class, bundle);
                    }
                });
            }
        };
        xListView.setAdapter(commonAdapter);
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        EmptyView view = new EmptyView(this);
        ((ViewGroup) xListView.getParent()).addView(view);
        xListView.setEmptyView(view);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request, and onGetPayment appends the rows
                // that come back.
                pageNo++;
                getData();
            }
        });
    }

    /**
     * Enlarges the text from index 1, just after the currency sign, up to the decimal point, or to
     * the end if there is none: for "¥12.50" the span covers "12", and for "¥12" it also covers
     * "12".
     */
    public static SpannableString formatPrice(String msg) {
        SpannableString spanString = new SpannableString(msg);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);// 设置字体大小
        spanString.setSpan(sizeSpan, 1, msg.contains(".") ? msg.indexOf(".") : msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体大小设置区域
        return spanString;
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // Paging values are sent as strings because the request params map holds only strings.
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        mPresenter.getPayment(Api.getRequestBody(Api.getPayment, params));
    }

    @Override
    public void onGetPayment(Object data) {
        // The raw response is turned back into JSON with fastjson and parsed again with Gson to
        // read the success flag, message and payload.
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            List<CardDetail> list = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<CardDetail>>() {
            }.getType());
            // Page 1 replaces the list and turns auto-load back on; later pages are only appended.
            if (pageNo == 1) {
                records.clear();
                xListView.setAutoLoadEnable(true);
            }
            // A short page marks the end: with 23 records, pages of 10, 10 and 3 arrive, and the
            // 3-row page calls setNoMoreData.
            if (list.size() < pageSize) {
                xListView.setNoMoreData();
            }
            records.addAll(list);
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_card_deal_record;
    }
}
