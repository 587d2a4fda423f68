/*
 * Lists invoiceable orders of one kind, chosen by the invoice_type extra: parking, charging, or
 * the fallback branch. The user ticks orders, the screen totals their paid amounts, and it opens
 * InvoiceMakeActivity with the chosen order ids. initView reads the type and requests page one,
 * and onGetInvoiceOrder merges each page into invoiceMakes, which the adapter renders. Each
 * selection change runs setPrice, which rebuilds totalAmount, orderIds and num from the check
 * states; makeInvoice reads those three fields. A successful result from the invoice screen resets
 * paging and totals and reloads the list.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.InvoiceMake;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.InvoiceOrderContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.InvoiceOrderPresenter;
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
 * 功能描述：停车-开票订单列表
 */
public class InvoiceMakeOrderActivity extends BaseMvpActivity<InvoiceOrderPresenter> implements InvoiceOrderContract.View {

  @BindView(R.id.xListView)
  XListView xListView;
  @BindView(R.id.total_amount)
  TextView totalAmountTv;
  @BindView(R.id.order_num)
  TextView orderNumTv;
  @BindView(R.id.select_all)
  CheckBox selectAllCb;
  @BindView(R.id.pay_rl)
  RelativeLayout payRl;

  private List<InvoiceMake> invoiceMakes = new ArrayList<>();
  private CommonAdapter<InvoiceMake> commonAdapter;

  /**
   * Sum of paidAmount over checked orders in the server's units; it is divided by 100 only for
   * display.
   */
  private int totalAmount = 0;
  /**
   * Comma-joined ids of checked orders with a trailing comma, e.g. "A,B," for two orders;
   * makeInvoice drops the last character.
   */
  private String orderIds = "";

  /**
   * 1-based page index, raised by load-more and by the short-page path in onGetInvoiceOrder, reset
   * to 1 after a successful invoice.
   */
  private int pageNo = 1;
  private int pageSize = 10;

  /**
   * Counts orders checked through setChecked, so it can tell when the last one is unchecked.
   */
  private int selectCount = 0;

  private String type;
  /**
   * Count of checked orders from the last setPrice run; makeInvoice limits it per type.
   */
  private int num;//多选订单数目限制
  private EmptyView emptyView;

  public static final String INVOICE_TYPE = "invoice_type";

  @Override
  public int getLayoutId() {
    return R.layout.activity_invoice_make_order;
  }

  @Override
  public void initView() {
    mPresenter = new InvoiceOrderPresenter();
    mPresenter.attachView(this);

    // "00" selects parking and "05" charging. Any other value, including a missing extra, takes
    // the card branch here, in getOrder, in row rendering and in setPrice.
    type = getIntent().getStringExtra(INVOICE_TYPE);

    if ("00".equals(type)) {
      setTitle(R.string.park_invoice);
    }else if ("05".equals(type)){
      setTitle(R.string.charge_invoice);
    }else {
      setTitle(R.string.card_invoice);
    }

    initListView();
    getOrder();
  }

  /**
   * Each type posts to its own endpoint with the same paging parameters; the response arrives in
   * onGetInvoiceOrder.
   */
  private void getOrder() {
    Map<String, String> map = new HashMap<>();
    map.put("pageNo", pageNo + "");
    map.put("pageSize", pageSize + "");
    if ("00".equals(type)){
      mPresenter.getInvoiceOrder(Api.getRequestBody(Api.getInvoicePark, map));
    }else if ("05".equals(type)){
      mPresenter.getInvoiceOrder(Api.getRequestBody(Api.getInvoiceCharge, map));
    }else {
      mPresenter.getInvoiceOrder(Api.getRequestBody(Api.getInvoiceCard, map));
    }
  }

  private void initListView() {
    commonAdapter = new CommonAdapter<InvoiceMake>(this, R.layout.item_invoice_order, invoiceMakes) {
      @Override
      protected void convert(ViewHolder holder, final InvoiceMake item, int position) {
        // The row layout is shared, so each type sets its own left-hand labels together with the
        // matching values.
        if (type.equals("00")){
          holder.setText(R.id.title, item.getParkName());
          holder.setText(R.id.title_left1, "车牌号码：");
          holder.setText(R.id.title1, item.getPlate());
          holder.setText(R.id.title_left2,"停车订单号：");
          holder.setText(R.id.title2, item.getPkOrderId());
          holder.setText(R.id.title_left3, "停车时长：");
          holder.setText(R.id.title3, item.getParkDurationTime());
        }else if (type.equals("05")){
          holder.setText(R.id.title, item.getStationName());
          holder.setText(R.id.title_left1, "开始时间：");
          holder.setText(R.id.title1, item.getStartTime());
          holder.setText(R.id.title_left2,"充电时长：");
          holder.setText(R.id.title2, item.getTime());
          holder.setText(R.id.title_left3, "充电电量：");
          holder.setText(R.id.title3, item.getTotalPower()+"（kW-h）");
          holder.setText(R.id.title4, item.getPayTime());
        }else {
          holder.setText(R.id.title, item.getPackageName());
          holder.setText(R.id.title_left1, "车牌号码：");
          holder.setText(R.id.title1, item.getPlate());
          holder.setText(R.id.title_left2,"停车场：");
          holder.setText(R.id.title2, item.getParkName());
          holder.setText(R.id.title_left3, "支付方式：");
          holder.setText(R.id.title3, item.getPayType());
        }
        holder.setText(R.id.title4, item.getPayTime());

        LinearLayout view = holder.getView(R.id.item_ll);

        // checkStatus 0 shows an empty radio, 1 a checked one, and any other value the disabled
        // icon.
        if (item.getCheckStatus() == 0) {
          holder.setImageResource(R.id.is_checked, R.mipmap.radio);
          view.setEnabled(true);
        } else if (item.getCheckStatus() == 1) {
          holder.setImageResource(R.id.is_checked, R.mipmap.radio_checked);
          view.setEnabled(true);
        } else {
          holder.setImageResource(R.id.is_checked, R.mipmap.disable_ic);
          view.setEnabled(true);
        }

        TextView payAmountTv = holder.getView(R.id.pay_amount);
        // The paid amount is divided by 100 before display, and formatPrice enlarges its
        // whole-number part.
        payAmountTv.setText(formatPrice("¥" + BigDecimalUtil.divide(item.getPaidAmount(), 100).toString() + "元"));

        // The struck-through original price shows only when a nonzero total differs from the paid
        // amount, e.g. total 1000 against paid 800.
        if (item.getTotalAmount() != 0 && item.getPaidAmount() != item.getTotalAmount()) {
          holder.setVisible(R.id.other, true);
          TextView otherTv = holder.getView(R.id.other);
          otherTv.getPaint().setAntiAlias(true);
          otherTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
          otherTv.setText("¥" + BigDecimalUtil.divide(item.getTotalAmount(), 100).toString() + "元");
        } else {
          holder.setVisible(R.id.other, false);
        }

        holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Toggles between 0 and 1; a status other than 0 also becomes 0. setPrice then
            // recomputes totals from all rows.
            item.setCheckStatus(item.getCheckStatus() == 0 ? 1 : 0);
            notifyDataSetChanged();
            setPrice();
          }
        });
      }
    };

    xListView.setAdapter(commonAdapter);
    // Only loading further pages is enabled; onRefresh is left empty.
    xListView.setPullRefreshEnable(false);
    xListView.setPullLoadEnable(true);
    xListView.setAutoLoadEnable(true);

    // The empty view is added to the list's parent so the list can show it in its place;
    // onGetInvoiceOrder writes the failure message into it.
    emptyView = new EmptyView(this);
    ((ViewGroup) xListView.getParent()).addView(emptyView);
    xListView.setEmptyView(emptyView);

    xListView.setXListViewListener(new XListView.IXListViewListener() {
      @Override
      public void onRefresh() {

      }

      @Override
      public void onLoadMore() {
        // Advances the page before requesting, so the results are appended instead of replacing
        // page one.
        pageNo++;
        getOrder();
      }
    });
  }

  @OnClick(R.id.select_all)
  public void selectAll() {
    for (InvoiceMake invoiceMake : invoiceMakes) {
      invoiceMake.setCheckStatus(selectAllCb.isChecked() ? 1 : 0);
    }
    setPrice();
    commonAdapter.notifyDataSetChanged();
  }

  @OnClick(R.id.make_invoice)
  public void makeInvoice() {
    // Zero means no paid amount is selected; the check also keeps orderIds non-empty for the
    // substring call below.
    if (totalAmount == 0) {
      showToast("请选择开票订单");
      return;
    }

    //停车场可多选
    if ("00".equals(type)&&num >= 100) {
      showToast("一次性提交开票数量最多不超过100条");
      return;
    }

    //停车卡可多选
    if ("01".equals(type)&&num >= 100) {
      showToast("一次性提交开票数量最多不超过100条");
      return;
    }

    //充电可多选
    if ("05".equals(type)&&num >= 50) {
      showToast("一次性提交开票数量最多不超过50条");
      return;
    }

    // Past the limits (100 or more checked orders blocks "00" and "01", 50 or more blocks "05").
    // The amount and ids go to InvoiceMakeActivity under request code 1, which onActivityResult
    // checks.
    Bundle bundle = new Bundle();
    bundle.putString(INVOICE_TYPE, type);
    bundle.putInt("amount", totalAmount);
    // Strips the trailing comma, e.g. "A,B," becomes "A,B".
    bundle.putString("order_ids", orderIds.substring(0, orderIds.length() - 1));
    startForResult(InvoiceMakeActivity.class, bundle, 1);
  }

  /**
   * For "05" it just toggles. For other types, checking an order marks every order from another
   * park as 2, and unchecking the last checked order resets all to 0. Status-2 orders only raise a
   * toast.
   */
  private void setChecked(InvoiceMake item) {
    if ("05".equals(type)){
      item.setCheckStatus(item.getCheckStatus() == 0 ? 1 : 0);
    }else {
      if (item.getCheckStatus() == 2) {
        showToast("无法跨车场合并开票，请选择同一个车场下的订单进行开票！");
      } else {
        if (item.getCheckStatus() == 0) {
          item.setCheckStatus(1);
          selectCount++;
          for (InvoiceMake invoiceMake : invoiceMakes) {
            if (!invoiceMake.getParkId().equals(item.getParkId())) {
              invoiceMake.setCheckStatus(2);
            }
          }
        } else {
          item.setCheckStatus(0);
          selectCount--;
          if (selectCount == 0) {
            for (InvoiceMake invoiceMake : invoiceMakes) {
              invoiceMake.setCheckStatus(0);
            }
          }
        }
      }
    }
    commonAdapter.notifyDataSetChanged();
  }

  private void setPrice() {
    // Rebuilt from scratch on every call so the totals always match the current check states.
    totalAmount = 0;
    orderIds = "";
    num = 0;
    for (InvoiceMake invoiceMake : invoiceMakes) {
      if (invoiceMake.getCheckStatus() == 1) {
        //计算需要开发票的金额
        totalAmount += invoiceMake.getPaidAmount();
        // The id field sent depends on type: pkOrderId for parking, chargeOrderId for charging,
        // pkPayId otherwise.
        if ("00".equals(type)) {
          orderIds += invoiceMake.getPkOrderId() + ",";
        }else if ("05".equals(type)) {
          orderIds += invoiceMake.getChargeOrderId() + ",";
        }else {
          orderIds += invoiceMake.getPkPayId() + ",";
        }
        num++;//多选限制数量
      }
    }
    // Select-all shows as checked only when all loaded orders are checked; with nothing loaded, 0
    // equals 0, so it is checked too.
    selectAllCb.setChecked(num == invoiceMakes.size());
    totalAmountTv.setText(formatPrice("¥" + BigDecimalUtil.divide(totalAmount, 100) + "元"));
    orderNumTv.setText(num + "个订单");
  }

  /**
   * 格式化计算价格，¥为小数，数值为大数
   */
  private SpannableString formatPrice(String str) {
    // Enlarges by 1.5 the text between the currency sign and the decimal point, or up to the last
    // character when there is no point. For "¥12.5元" the span covers "12"; for "¥12元" it also
    // covers "12", leaving "元" at normal size.
    SpannableString ss = new SpannableString(str);
    RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
    int end = str.contains(".") ? str.indexOf(".") : str.length() - 1;
    ss.setSpan(sizeSpan, str.indexOf("¥") + 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    return ss;
  }

  @Override
  public void onGetInvoiceOrder(Object object) {
    // The response object is re-serialised with fastjson and parsed back through GsonUtils to read
    // the common envelope.
    BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
    if (bean.isSuccess()) {
      List<InvoiceMake> invoiceOrderList = GsonUtils.parseJSONArray(bean.getJsonArray(), new TypeToken<List<InvoiceMake>>() {
      }.getType());
      // The pay bar appears once any page has orders; only a failed first page hides it.
      if (!invoiceOrderList.isEmpty()){
        payRl.setVisibility(View.VISIBLE);
      }
      // Page one replaces the list and re-enables auto-loading after an earlier end of data.
      if (pageNo == 1) {
        invoiceMakes.clear();
        xListView.setAutoLoadEnable(true);
      }

      if (invoiceOrderList.isEmpty() || invoiceOrderList == null){
        xListView.setNoMoreData();
      }
      invoiceMakes.addAll(invoiceOrderList);

      // While fewer than pageSize orders are held in total, the next page is requested at once
      // until a page comes back empty. For example, page 1 returns 4 rows, and since 4 < 10 page 2
      // is fetched; an empty page 2 then marks no more data.
      if (invoiceMakes.size() < pageSize){
        if (invoiceOrderList.isEmpty()) {
          xListView.setNoMoreData();
        } else {
          pageNo++;
          getOrder();
        }
      }

      commonAdapter.notifyDataSetChanged();
    } else{
      // Failures after page one keep the loaded rows; a message of "false" is dropped, so only the
      // first tip line shows.
      if (pageNo == 1) {
        payRl.setVisibility(View.GONE);
        invoiceMakes.clear();
        commonAdapter.notifyDataSetChanged();
        emptyView.getTipTv().setText(formatTip("当前没有可开票的订单\n"+(bean.getMsg().equals("false")?"":bean.getMsg())));
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 matches startForResult in makeInvoice; on success the displayed totals are
    // reset and page one is reloaded.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      pageNo = 1;
      orderIds = "";
      totalAmount = 0;
      totalAmountTv.setText("¥0元");
      orderNumTv.setText("0个订单");
      getOrder();
    }
  }

  //格式化说明文字的显示
  public SpannableString formatTip(String text) {
    // Shrinks to 0.8 everything from the first line break to the end; callers must pass text
    // containing "\n", as onGetInvoiceOrder does.
    SpannableString spannableString = new SpannableString(text);
    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.8f);
    int start = text.indexOf("\n");
    int end = text.length();
    spannableString.setSpan(relativeSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableString;
  }
}
