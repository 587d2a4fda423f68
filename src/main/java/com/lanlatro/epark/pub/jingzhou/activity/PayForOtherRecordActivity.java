/*
 * Lists, page by page, the debt orders the user paid on behalf of others, and opens
 * DebtRecordDetailActivity for a tapped record. initView() attaches the presenter, sets up the
 * list and requests page 1. Each load-more increments pageNo and calls getRecord() again.
 * onDebtOrderBehalf() parses the reply, clears old rows on page 1, appends the new ones, and stops
 * loading when a page is shorter than pageSize.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Order;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.PayForOtherRecordContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.PayForOtherRecordPresenter;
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

/**
 * 代缴记录
 */
public class PayForOtherRecordActivity extends BaseMvpActivity<PayForOtherRecordPresenter> implements PayForOtherRecordContract.View {
    @BindView(R.id.xListView)
    XListView xListView;
    private CommonAdapter<Order> commonAdapter;
    /**
     * Backing list shared with commonAdapter. It is edited in place, so notifyDataSetChanged()
     * picks up the changes.
     */
    List<Order> records = new ArrayList<>();
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_for_other_record;
    }

    @Override
    public void initView() {
        mPresenter = new PayForOtherRecordPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.pay_for_other_record);
        initListView();
        getRecord();
    }

    private void initListView() {
        commonAdapter = new CommonAdapter<Order>(this, R.layout.item_selected, records) {
            @Override
            protected void convert(ViewHolder holder, final Order item, int position) {
                // The item_selected row layout has a check mark, which this screen hides.
                holder.setVisible(R.id.is_checked, false);
                holder.setText(R.id.title, item.getParkName());
                holder.setText(R.id.title1, "车牌号码：" + item.getPlate());
                holder.setText(R.id.title2, "入场时间：" + item.getEnterTime());
                // totalAmount is divided by 100 before being shown with 元, so 1250 stands for
                // 12.5. The exact digits shown depend on BigDecimalUtil.divide.
                holder.setText(R.id.title3, "代缴金额：" + BigDecimalUtil.divide(item.getTotalAmount(), 100).toString() + "元（欠费" + item.getDays() + "天）");
                holder.setText(R.id.title4, "代缴时间：" + item.getPaymentTime());
                // The click is set on item_ll in each row rather than through an item click
                // listener. It captures this row's Order, so the detail screen receives that
                // order's payOrderId.
                holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(DebtRecordDetailActivity.ID, item.getPayOrderId());
                        startActivity(DebtRecordDetailActivity.class, bundle);
                    }
                });
            }
        };
        xListView.setAdapter(commonAdapter);
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        EmptyView emptyView = new EmptyView(this);
        ((ViewGroup) xListView.getParent()).addView(emptyView);
        xListView.setEmptyView(emptyView);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Incremented before the request and not rolled back, so the page number only
                // moves forward.
                pageNo++;
                getRecord();
            }
        });
    }

    private void getRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        mPresenter.debtOrderBehalf(Api.getRequestBody(Api.debtOrderBehalf, params));
    }

    @Override
    public void onDebtOrderBehalf(Object object) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            List<Order> orders = GsonUtils.parseJSONArray(bean.getJsonArray(), new TypeToken<List<Order>>() {
            }.getType());
            // Page 1 replaces any earlier rows; later pages append.
            if (pageNo == 1) {
                records.clear();
            }
            // With pageSize 10, a page of 4 orders ends loading. A full page of 10 leaves
            // load-more active even if nothing follows.
            if (orders.size() < pageSize) {
                xListView.setNoMoreData();
            }
            records.addAll(orders);
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(bean.getMsg());
        }
    }
}
