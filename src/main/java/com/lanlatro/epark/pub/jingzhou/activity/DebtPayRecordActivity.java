/*
 * Shows a paged list of debt-payment records. initView attaches the presenter, requests page 1
 * through getRecord, then builds an adapter over the shared records list. Each reply reaches
 * onDebtOrderPayList, which parses it, appends the rows to records and refreshes the adapter.
 * Scrolling to the end raises pageNo and requests the next page. Tapping a row opens the detail
 * screen for that row's pay order id. getRecord runs before initListView, so the reply handler
 * relies on commonAdapter already being set when the reply arrives.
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
import com.lanlatro.epark.pub.jingzhou.mvp.contract.DebtPayRecordContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.DebtPayRecordPresenter;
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

public class DebtPayRecordActivity extends BaseMvpActivity<DebtPayRecordPresenter> implements DebtPayRecordContract.View {
    @BindView(R.id.xListView)
    XListView xListView;
    private CommonAdapter<Order> commonAdapter;
    /**
     * Both this activity and the adapter use this same list, so calling notifyDataSetChanged after
     * changing it is enough to redraw the list.
     */
    List<Order> records = new ArrayList<>();
    /**
     * Page numbers start at 1. pageNo is raised before each follow-up request, and page 1 is the
     * only page that clears old rows.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    public void initView() {
        mPresenter = new DebtPayRecordPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.debt_pay_record);
        getRecord();
        initListView();

    }

    private void initListView() {
        commonAdapter = new CommonAdapter<Order>(this, R.layout.item_selected, records) {
            @Override
            protected void convert(ViewHolder holder, final Order item, int position) {
                holder.setVisible(R.id.is_checked,false);
                holder.setText(R.id.title, item.getParkName());
                holder.setText(R.id.title1, "车牌号码：" + item.getPlate());
                holder.setText(R.id.title2, "入场时间：" + item.getEnterTime());
                // The amount is divided by 100 before display, so a stored total of 1250 becomes
                // the quotient 12.5, printed in whatever form BigDecimalUtil.divide returns,
                // followed by the day count.
                holder.setText(R.id.title3, "补缴金额：" + BigDecimalUtil.divide(item.getTotalAmount(), 100).toString() + "元（欠费" + item.getDays() + "天）");
                holder.setText(R.id.title4, "补缴时间：" + item.getPaymentTime());
                holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The pay order id goes under DebtRecordDetailActivity.ID, and that screen
                        // sends it as afterwardRecordId.
                        bundle.putString(DebtRecordDetailActivity.ID, item.getPayOrderId());
                        startActivity(DebtRecordDetailActivity.class, bundle);
                    }
                });
            }
        };
        xListView.setAdapter(commonAdapter);
        // Pull-to-refresh is off, so the empty onRefresh is never needed. Only load-more, which is
        // auto-triggered at the end of the list, drives paging.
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
                pageNo++;
                getRecord();
            }
        });
    }

    private void getRecord() {
        Map<String, String> params = new HashMap<>();
        // The static enterpriseId is sent only once EnterpriseActivity has set it. Otherwise the
        // request has no enterprise filter.
        if (EnterpriseActivity.enterpriseId != null) {
            params.put("enterpriseId", EnterpriseActivity.enterpriseId);
        }
        params.put("plate", "9999");
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        mPresenter.debtOrderPayList(Api.getRequestBody(Api.debtOrderPayList,params));
    }

    @Override
    public void onDebtOrderPayList(Object object) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(object),BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            List<Order> orders = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<Order>>() {
            }.getType());
            // Page 1 replaces all earlier rows and turns auto-load back on, in case an earlier
            // call to setNoMoreData stopped it.
            if (pageNo == 1) {
                records.clear();
                xListView.setAutoLoadEnable(true);
            }
            if (orders.isEmpty() || orders == null) {
                xListView.setNoMoreData();
            }
            records.addAll(orders);
            // The chain keeps fetching while fewer than pageSize rows are held. For example, if
            // page 1 returns 4 rows, 4 < 10 and page 2 is requested. If page 2 returns 0 rows,
            // setNoMoreData ends the chain. Once the total reaches 10, the chain stops and further
            // pages wait for onLoadMore.
            if ( records.size() < pageSize) {
                // 如果一页存不住，第一页接第二页
                if (orders.isEmpty()){
                    xListView.setNoMoreData();
                }else {
                    pageNo++;
                    getRecord();
                }
            }
            commonAdapter.notifyDataSetChanged();
        } else {
            // On failure, records is left unchanged and only the server message is shown.
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debt_pay_record;
    }
}
