/*
 * Lists charge orders for one selected year and month, and lets the user open, pay for, select and
 * delete them. initView sets the month to today and builds the adapter over the orders list.
 * lazyLoad then requests that month through the presenter, and onChargeList refills orders in
 * place so the adapter sees the change. The edit toggle sets a reveal flag on every order, and
 * convert turns that flag into checkbox visibility. Select-all, the delete bar and swipe delete
 * all read or write the checked flags on those same order objects. A successful payment or
 * deletion triggers a fresh request for the current month.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.activity.ChargeOrderDetailActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ChargingActivity;
import com.lanlatro.epark.pub.jingzhou.activity.EnterpriseActivity;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpFragment;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.ChargeOrder;
import com.lanlatro.epark.pub.jingzhou.dialog.CommonDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ChargeOrderContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.ChargeOrderPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.utils.Utils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.lanlatro.epark.pub.jingzhou.widget.SlideDeleteCancelListView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeOrderFragment extends BaseMvpFragment<ChargeOrderPresenter> implements ChargeOrderContract.View {


    @BindView(R.id.xListView)
    SlideDeleteCancelListView xListView;
    @BindView(R.id.select_month)
    TextView selectMonthTv;
    @BindView(R.id.redact)
    TextView redactTv;
    @BindView(R.id.chackLat)
    LinearLayout chackLat;

    /**
     * Holds the year and month from Utils.getYearMonth, and getData splits it on "-". The empty
     * default has no "-", so index 1 would throw; initView or setMonth must set it before getData
     * runs.
     */
    private String currentTime = "";

    /**
     * This is the list the adapter is built on. It is only ever cleared and refilled, never
     * replaced, so the adapter keeps seeing the current data.
     */
    List<ChargeOrder> orders = new ArrayList<>();
    private CommonAdapter<ChargeOrder> commonAdapter;
    /**
     * True while the row checkboxes and the bottom select/delete bar are shown. It is reset on
     * every lazyLoad and after a successful delete.
     */
    private boolean isEditing = false;

    @BindView(R.id.chackall)
    TextView chackallTv;
    /**
     * Select-all toggle state. It is not reset when edit mode ends or data reloads, so the next
     * tap on chackall acts on its last value.
     */
    private boolean isChackAll = false;
    @BindView(R.id.delet)
    TextView deletTv;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initData() {
        mPresenter = new ChargeOrderPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        getData();
        // Every load leaves edit mode: the header label goes back to edit and the bottom bar is
        // hidden.
        isEditing = false;
        redactTv.setText("编辑");
        chackLat.setVisibility(View.GONE);
    }

    /**
     * Builds the list request from currentTime: year is the text before the first "-" and month
     * the text after it. enterpriseId is added only when EnterpriseActivity's static value is set.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("year", currentTime.split("-")[0]);
        map.put("month", currentTime.split("-")[1]);
        if (EnterpriseActivity.enterpriseId != null) {
            map.put("enterpriseId", EnterpriseActivity.enterpriseId);
        }
        mPresenter.chargeList(Api.getRequestBody(Api.chargeList, map));
    }

    @Override
    protected void initView() {
        currentTime = Utils.getYearMonth(new Date());
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Calendar.MONTH is zero-based, so the +1 gives the calendar month. In March MONTH is 2,
        // and the label becomes "3月".
        String month = c.get(Calendar.MONTH) + 1 + "月";
        SpannableString spannableString = new SpannableString(month);
        // The span runs from 0 to the index of 月, so only the digits are doubled: one digit for
        // "3月", two for "12月".
        spannableString.setSpan(new RelativeSizeSpan(2f), 0, month.indexOf("月"), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        selectMonthTv.setText(spannableString);
        initListView();
        redactTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving edit mode hides the checkboxes through onEditButtonClick1, and entering
                // it reveals them through onEditButtonClick. The label and the bottom bar follow
                // isEditing either way.
                if (isEditing) {
                    redactTv.setText("编辑");
                    isEditing = false;
                    onEditButtonClick1();
                    chackLat.setVisibility(View.GONE);
                } else {
                    redactTv.setText("取消编辑");
                    isEditing = true;
                    onEditButtonClick();
                    chackLat.setVisibility(View.VISIBLE);
                }
            }
        });
        chackallTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap inverts isChackAll, then checks the eligible orders or clears every
                // order.
                if (isChackAll) {
                    isChackAll = false;
                    NoselectAll();
                } else {
                    isChackAll = true;
                    selectAll();
                }
            }
        });
        deletTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is requested for the checked orders only. With none checked, a toast
                // asks the user to pick one and nothing is sent.
                List<ChargeOrder> selectedOrders = getSelectedOrders();
                if (selectedOrders == null || selectedOrders.isEmpty()) {
                    showToast("请选择订单！");
                } else {

                    getorderdelete(selectedOrders);
                }
            }
        });
    }

    @OnClick(R.id.select_month)
    public void selectMonth() {
        // The picker shows only the year and month columns. On confirm, setMonth updates
        // currentTime before getData runs, so the picked month is the one requested.
        TimePickerView timePickerView = new TimePickerBuilder(mActivity, new
                OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setMonth(date);
                getData();
            }
        })
                .setSubmitColor(getResources().getColor(R.color.blue))
                .setCancelColor(getResources().getColor(R.color.title_gray))
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
        timePickerView.show();
    }

    /**
     * Applies the same label formatting as initView, but to any given date, and stores its year
     * and month for getData.
     */
    private void setMonth(Date date) {
        currentTime = Utils.getYearMonth(date);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        String month = c.get(Calendar.MONTH) + 1 + "月";
        SpannableString spannableString = new SpannableString(month);
        spannableString.setSpan(new RelativeSizeSpan(2f), 0, month.indexOf("月"), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        selectMonthTv.setText(spannableString);
    }

    private void initListView() {
        commonAdapter = new CommonAdapter<ChargeOrder>(mActivity, R.layout.item_charge_order,
                orders) {
            @Override
            protected void convert(ViewHolder holder, final ChargeOrder item, final int position) {
                // Each row shows station/code, status name, start time, energy, duration and total
                // price. The price is prefixed with ¥ and suffixed with 元.
                holder.setText(R.id.name, item.getStationName() + "/" + item.getCode());
                holder.setText(R.id.status, item.getOrderStatusName());
                holder.setText(R.id.start_time, "开始时间：" + item.getStartTime());
                holder.setText(R.id.total_power, "充电电量：" + item.getTotalPower() + "（kW-h）");
                holder.setText(R.id.total_time, "充电时长：" + item.getTime());
                holder.setText(R.id.amount, "¥" + item.getTotalPrice() + "元");
                // Orders in status "6" can be paid from the list
                if ("6".equals(item.getOrderStatus())) {
                    holder.setVisible(R.id.pay_now, true);
                } else {
                    holder.setVisible(R.id.pay_now, false);
                }
                holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getChargeOrderId());
                        // Status "0" is read from getStatus, not getOrderStatus. It opens the
                        // charging screen and finishes the host activity; any other value opens
                        // the detail screen. Both screens receive the order id under "id".
                        if (item.getStatus().equals("0")) {
                            //充电中
                            startActivity(ChargingActivity.class, bundle);
                            mActivity.finish();
                        } else {
                            startActivity(ChargeOrderDetailActivity.class, bundle);
                        }
                    }
                });
                holder.setOnClickListener(R.id.pay_now, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPay(item.getChargeOrderId());
                    }
                });
                CheckBox checkBox = holder.getView(R.id.checkbox);
                // The tint is reset to white on every bind because rows are recycled, and a
                // previous status-4 row may have left it blue.
                checkBox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R
                        .color.white)));
                // In edit mode only status "4" orders get a visible blue checkbox. Other rows stay
                // INVISIBLE so they keep their layout space, and outside edit mode the box is
                // GONE.
                if (item.isReveal()) {
                    if ("4".equals(item.getOrderStatus())) {
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R
                                .color.blue)));
                    } else {
                        checkBox.setVisibility(View.INVISIBLE);
                    }
                } else {
                    checkBox.setVisibility(View.GONE);
                }

                // The listener is cleared before setChecked. Otherwise restoring the state of a
                // recycled row would fire the previous row's listener and write to the wrong
                // order.
                checkBox.setOnCheckedChangeListener(null);
                if (item.isChecked()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The bounds check skips the write when position no longer exists in
                        // orders after a refill.
                        if (orders.size() > position) {
                            orders.get(position).setChecked(b);
                        }
                    }
                });
                checkBox.setTag(item.getOrderStatus());
            }

        };
        // Swipe delete asks for confirmation first. If confirmed, it sends a one-element list
        // through the same getorderdelete path as batch delete, using the order at position in
        // orders at that moment.
        xListView.setDelButtonClickListener(new SlideDeleteCancelListView.DelButtonClickListener() {
            @Override
            public void onDelClick(int position) {
                CommonDialog commonDialog = new CommonDialog(getContext(), "删除后无法找回！", new
                        CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean isConfirmed) {
                                if (isConfirmed) {
                                    List<ChargeOrder> list = new ArrayList<>();
                                    list.add(orders.get(position));
                                    getorderdelete(list);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        });
                commonDialog.setTitle("确认删除订单？");
                commonDialog.setLeftButton("取消");
                commonDialog.setRightButton("确认");
                commonDialog.show();
            }
        });
        xListView.setAdapter(commonAdapter);
        EmptyView emptyView = new EmptyView(mActivity);
        ((ViewGroup) xListView.getParent()).addView(emptyView);
        xListView.setEmptyView(emptyView);
    }

    /**
     * Collects the checked orders, in list order, into a new list that is empty rather than null
     * when none are checked, and redraws the rows.
     */
    public List<ChargeOrder> getSelectedOrders() {
        List<ChargeOrder> list = new ArrayList<>();
        for (ChargeOrder order : orders) {
            if (order.isChecked()) {
                list.add(order);
            }
        }
        commonAdapter.notifyDataSetChanged();
        return list;
    }

    /**
     * Checks only status "4" orders, matching the rows that show a checkbox in edit mode. Other
     * orders keep their current flag.
     */
    public void selectAll() {
        for (ChargeOrder order : orders) {
            if ("4".equals(order.getOrderStatus())) {
                order.setChecked(true);
            }
        }
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the checked flag on every order, whatever its status.
     */
    public void NoselectAll() {
        for (ChargeOrder order : orders) {
            order.setChecked(false);
        }
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Marks every order as revealed. convert then decides per row whether the checkbox shows.
     */
    public void onEditButtonClick() {
        for (ChargeOrder order : orders) {
            order.setReveal(true);
        }
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the checkboxes on every row but leaves their checked flags as they were.
     */
    public void onEditButtonClick1() {
        for (ChargeOrder order : orders) {
            order.setReveal(false);
        }
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation to pay from the wallet balance. On confirm it sends the order id, plus
     * enterpriseId when set, and the result arrives in onChargePayment. Cancelling sends nothing.
     */
    private void showPay(final String chargeOrderId) {
        CommonDialog commonDialog = new CommonDialog(mActivity, "确认使用钱包余额支付", new CommonDialog
                .OnDialogClickListener() {
            @Override
            public void onClick(Dialog dialog, boolean isConfirmed) {
                if (isConfirmed) {
                    Map<String, String> map = new HashMap<>();
                    map.put("chargeOrderId", chargeOrderId);
                    if (EnterpriseActivity.enterpriseId != null) {
                        map.put("enterpriseId", EnterpriseActivity.enterpriseId);
                    }
                    mPresenter.chargePayment(Api.getRequestBody(Api.chargePayment, map));
                }
            }
        });
        commonDialog.show();
    }

    /**
     * Joins the ids with commas: ids A and B give "A,B," and the trailing comma is cut to "A,B".
     * The isEmpty guard keeps setLength from getting -1; an empty list sends an empty id string.
     */
    public void getorderdelete(List<ChargeOrder> list) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!list.isEmpty()) {
            for (ChargeOrder order : list) {
                stringBuilder.append(order.getChargeOrderId());
                stringBuilder.append(",");
            }
            stringBuilder.setLength(stringBuilder.length() - 1);
        }
        String orderIds = stringBuilder.toString();
        Map<String, String> map = new HashMap<>();
        map.put("chargeOrderIds", orderIds);
        mPresenter.getChargeDelete(Api.getRequestBody(Api.getChargeDelete, map));
    }

    @Override
    public void onChargeList(Object result) {
        // The result is serialized with fastjson and parsed back with Gson into BaseObjectBean.
        // Its JSON array is then parsed as ChargeOrder objects.
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(result),
                BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            List<ChargeOrder> list = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new
                    TypeToken<List<ChargeOrder>>() {
            }.getType());
            // Refills the adapter's list in place. The old order objects, and their checked and
            // reveal flags, are dropped.
            orders.clear();
            orders.addAll(list);
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onChargeDelete(Object result) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(result),
                BaseObjectBean.class);
        // Only code 200 counts here. Then the list reloads through lazyLoad, which also leaves
        // edit mode; any other code shows nothing.
        if (baseObjectBean.getCode() == 200) {
            lazyLoad();
            isEditing = false;
            redactTv.setText("编辑");
            chackLat.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChargePayment(Object result) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(result),
                BaseObjectBean.class);
        // On success the current month is requested again; otherwise the server's message is
        // shown.
        if (baseObjectBean.isSuccess()) {
            showToast("支付成功");
            getData();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    /**
     * Closes the list's popup window if one exists. The null checks let this run when the list is
     * not bound or no popup was created.
     */
    public void onDiss() {
        if (xListView != null) {
            if (xListView.mPopupWindow != null) {
                xListView.mPopupWindow.dismiss();
            }
        }
    }
}
