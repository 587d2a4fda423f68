/*
 * Shows the user's invoice records ten per page and opens InvoiceDetailActivity for a tapped
 * record. initView requests page one. Scrolling to the end raises pageNo and requests the next
 * page, and onInvoiceList appends each page to records, which the adapter renders. Failed requests
 * show the server message as a toast.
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
import com.lanlatro.epark.pub.jingzhou.bean.InvoiceRecord;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.InvoiceRecordContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.InvoiceRecordPresenter;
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
 * 功能描述：发票开具记录
 */
public class InvoiceRecordActivity extends BaseMvpActivity<InvoiceRecordPresenter> implements InvoiceRecordContract.View {

  @BindView(R.id.xListView)
  XListView xListView;

  private List<InvoiceRecord> records = new ArrayList<>();
  private CommonAdapter<InvoiceRecord> commonAdapter;
  /**
   * 1-based page index, raised before each load-more request.
   */
  private int pageNo = 1;
  private int pageSize = 10;

  @Override
  public int getLayoutId() {
    return R.layout.activity_invoice_record;
  }

  @Override
  public void initView() {
    mPresenter = new InvoiceRecordPresenter();
    mPresenter.attachView(this);
    setTitle(R.string.invoice_record);
    initListView();
    getInfoList();
  }

  private void getInfoList() {
    Map<String,String> map = new HashMap<>();
    map.put("pageNo", pageNo + "");
    map.put("pageSize", pageSize + "");
    mPresenter.invoiceList(Api.getRequestBody(Api.invoiceList,map));
  }

  private void initListView() {
    commonAdapter = new CommonAdapter<InvoiceRecord>(this, R.layout.item_invoice_record, records) {
      @Override
      protected void convert(ViewHolder holder, final InvoiceRecord item, final int position) {
        // The money value is divided by 100 before display and gets the "元" suffix.
        holder.setText(R.id.invoice_amount, BigDecimalUtil.divide(item.getMoney(), 100).toString() + "元");
        holder.setText(R.id.invoice_title, item.getCompanyName());
        holder.setText(R.id.apply_time, item.getCreateTime());
        holder.setText(R.id.status, item.getStatusStr());
        holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Bundle bundle = new Bundle();
            // The detail screen receives only the record id, under the key "id".
            bundle.putString("id", item.getInvoiceRecordId());
            startActivity(InvoiceDetailActivity.class, bundle);
          }
        });
      }
    };

    xListView.setAdapter(commonAdapter);
    // Pull-to-refresh is off; only load-more fetches data.
    xListView.setPullRefreshEnable(false);
    xListView.setPullLoadEnable(true);
    xListView.setAutoLoadEnable(true);

    // Added to the list's parent so the list can show it in its place when records is empty.
    EmptyView view = new EmptyView(this);
    ((ViewGroup) xListView.getParent()).addView(view);
    xListView.setEmptyView(view);

    xListView.setXListViewListener(new XListView.IXListViewListener() {
      @Override
      public void onRefresh() {

      }

      @Override
      public void onLoadMore() {
        pageNo++;
        getInfoList();
      }
    });
  }

  @Override
  public void onInvoiceList(Object object) {
    BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
    if (bean.isSuccess()) {
      List<InvoiceRecord> invoiceRecords = GsonUtils.parseJSONArray(bean.getJsonArray(), new TypeToken<List<InvoiceRecord>>() {
      }.getType());
      // Page one replaces the list and re-enables auto-loading.
      if (pageNo == 1) {
        records.clear();
        xListView.setAutoLoadEnable(true);
      }

      // A page shorter than pageSize ends paging, e.g. 7 rows on a page of 10. A full page of 10
      // leaves loading on, and the next page may come back empty.
      if (invoiceRecords.size() < pageSize){
        xListView.setNoMoreData();
      }

      records.addAll(invoiceRecords);
      commonAdapter.notifyDataSetChanged();
    }else{
      // A failed load leaves the current rows as they are.
      showToast(bean.getMsg());
    }
  }
}
