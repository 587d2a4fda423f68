/*
 * Shows the user's parking orders for one chosen month in a sliding list, and lets finished orders
 * be deleted one at a time or in batches. getData builds the request from the month in selectTime,
 * the plate in MyOrderActivity.plate and the optional EnterpriseActivity.enterpriseId.
 * onOrderRecord refills orders and resets the edit controls. Edit mode works through two flags on
 * each Order: reveal decides whether the row shows a checkbox, and checked records the tick; the
 * adapter redraws the rows from those flags. Deletions go through getorderdelete, and a 200 reply
 * to onOrderDelete calls lazyLoad, which reloads the list and leaves edit mode.
 */
package com.lanlatro.epark.pub.jingzhou.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.lanlatro.epark.pub.jingzhou.activity.EnterpriseActivity;
import com.lanlatro.epark.pub.jingzhou.activity.MyOrderActivity;
import com.lanlatro.epark.pub.jingzhou.activity.ParkOrderDetailActivity;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpFragment;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Order;
import com.lanlatro.epark.pub.jingzhou.dialog.CommonDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ParkOrderContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.ParkOrderPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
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

public class ParkOrderFragment extends BaseMvpFragment<ParkOrderPresenter> implements ParkOrderContract.View {
    public static final String STATUS = "status";
    @BindView(R.id.select_month)
    TextView selectMonthTv;
    @BindView(R.id.xListView)
    SlideDeleteCancelListView xListView;
    @BindView(R.id.redact)
    TextView redactTv;
    @BindView(R.id.chackLat)
    LinearLayout chackLat;
    @BindView(R.id.chackall)
    TextView chackallTv;
    @BindView(R.id.delet)
    TextView deletTv;
    /**
     * The list handed to the adapter. onOrderRecord refills it in place with clear and addAll
     * rather than assigning a new list, and checkbox listeners write into it by position.
     */
    List<Order> orders = new ArrayList<>();
    private CommonAdapter<Order> commonAdapter;
    private List<Order> selectedOrders = new ArrayList<>();
    /**
     * Year and month of the shown period, set by setMonth. getData splits it on "-" into year and
     * month, so it must hold that separator before any request is made.
     */
    private String selectTime = "";
    /**
     * True while rows show checkboxes. The redact button toggles it, and it is set back to false
     * whenever the list reloads.
     */
    private boolean isEditing = false;
    /**
     * Records whether the select-all control last ticked everything, so the next tap clears
     * instead.
     */
    private boolean isChackAll = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initView() {
        // setMonth has to run before any getData call, because selectTime starts empty and getData
        // splits it.
        setMonth(new Date());
        initListView();

        redactTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode clears the reveal flag on every order and hides the
                // select-all/delete bar; entering edit mode does the reverse.
                if (isEditing) {
                    redactTv.setText("编辑");
                    isEditing = false;
                    onEditButtonClick1();
                    chackLat.setVisibility(View.GONE);
                } else {
                    redactTv.setText("取消编辑");
                    isEditing = true;
                    chackLat.setVisibility(View.VISIBLE);
                    onEditButtonClick();
                }
            }
        });
        chackallTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                // Collects the orders whose checked flag is set; an empty result only shows a
                // toast and sends no request.
                List<Order> selectedOrders = getSelectedOrders();
                if (null == selectedOrders || selectedOrders.isEmpty()) {
                    showToast("请选择订单！");
                } else {
                    getorderdelete(selectedOrders);
                }
            }
        });
    }

    private void initListView() {
        commonAdapter = new CommonAdapter<Order>(mActivity, R.layout.item_park_order, orders) {
            @Override
            protected void convert(ViewHolder holder, final Order item, final int position) {
                holder.setText(R.id.plate, item.getPlate());
                holder.setText(R.id.name, item.getParkName());
                // Status "0" is shown as in progress with no exit time; every other status is
                // shown as finished with its exit time.
                if (item.getStatus().equals("0")) {
                    holder.setText(R.id.status, "进行中");
                    holder.setText(R.id.exit_time, "出场时间：--");
                } else {
                    holder.setText(R.id.status, "已完成");
                    holder.setText(R.id.exit_time, "出场时间：" + item.getExitTime());
                }
                holder.setText(R.id.enter_time, "入场时间：" + item.getEnterTime());
                holder.setText(R.id.total_time, "停车时长：" + item.getDuration());
                // Each listed pay type code picks a badge image. Codes 07, 09, 11 and 14 share the
                // bank badge, and any code not listed hides the badge.
                if ("00".equals(item.getPayType())) {
                    holder.setVisible(R.id.pay_type, true);
                    holder.setBackgroundRes(R.id.pay_type, R.mipmap.pay_cash);
                } else if ("01".equals(item.getPayType())) {
                    holder.setVisible(R.id.pay_type, true);
                    holder.setBackgroundRes(R.id.pay_type, R.mipmap.pay_wechat);
                } else if ("02".equals(item.getPayType())) {
                    holder.setVisible(R.id.pay_type, true);
                    holder.setBackgroundRes(R.id.pay_type, R.mipmap.pay_alipay);
                } else if ("03".equals(item.getPayType())) {
                    holder.setVisible(R.id.pay_type, true);
                    holder.setBackgroundRes(R.id.pay_type, R.mipmap.pay_union);
                } else if ("04".equals(item.getPayType())) {
                    holder.setVisible(R.id.pay_type, true);
                    holder.setBackgroundRes(R.id.pay_type, R.mipmap.pay_etc);
                } else if ("05".equals(item.getPayType())) {
                    holder.setVisible(R.id.pay_type, true);
                    holder.setBackgroundRes(R.id.pay_type, R.mipmap.pay_coupon);
                } else if ("06".equals(item.getPayType())) {
                    holder.setVisible(R.id.pay_type, true);
                    holder.setBackgroundRes(R.id.pay_type, R.mipmap.pay_point);
                } else if ("07".equals(item.getPayType()) || "09".equals(item.getPayType()) || "11".equals(item.getPayType()) || "14".equals(item.getPayType())) {
                    holder.setVisible(R.id.pay_type, true);
                    holder.setBackgroundRes(R.id.pay_type, R.mipmap.pay_bank);
                } else if ("13".equals(item.getPayType())) {
                    holder.setVisible(R.id.pay_type, true);
                    holder.setBackgroundRes(R.id.pay_type, R.mipmap.pay_wallet);
                } else {
                    holder.setVisible(R.id.pay_type, false);
                }

                // Card types "1" and "2" get a text label; any other value hides the label.
                if ("1".equals(item.getCardType())) {
                    holder.setVisible(R.id.car_type, true);
                    holder.setText(R.id.car_type, "产权车");
                } else if ("2".equals(item.getCardType())) {
                    holder.setVisible(R.id.car_type, true);
                    holder.setText(R.id.car_type, "长租车");
                } else {
                    holder.setVisible(R.id.car_type, false);
                }
                // Shows the quotient of the paid amount and 100 between ¥ and 元, so a stored 1250
                // gives a quotient of 12.5.
                holder.setText(R.id.amount, "¥" + BigDecimalUtil.divide(item.getPaidAmount(), 100) + "元");
                holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getParkRecordId());
                        // Request code 1 is matched in onActivityResult, which reloads the list
                        // when the detail screen returns RESULT_OK.
                        startForResult(ParkOrderDetailActivity.class, bundle, 1);
                    }
                });
                CheckBox checkBox = holder.getView(R.id.checkbox);
                // White is the default tint; selectable rows switch to blue below.
                checkBox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                //编辑状态下显示复选框，只有已完成的订单可以勾选
                if (item.isReveal()) {
                    if ("1".equals(item.getStatus())) {
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox.setButtonTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                    } else {
                        checkBox.setVisibility(View.INVISIBLE);
                    }

                } else {
                    checkBox.setVisibility(View.GONE);
                }
                //复用的视图仍带着旧位置的监听，先移除再设置勾选状态
                checkBox.setOnCheckedChangeListener(null);
                // The tick is restored from the Order flag while no listener is attached, so the
                // restore does not write back into orders.
                if (item.isChecked()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Writes by position into orders; the size check skips the write if the
                        // list has shrunk since the row was bound.
                        if (orders.size() > position) {
                            orders.get(position).setChecked(b);
                        }
                    }
                });
                checkBox.setTag(item.getStatus());
            }
        };
        // Slide-to-delete on a single row asks for confirmation first. Confirming sends only that
        // row's order through getorderdelete, and cancelling only dismisses the dialog.
        xListView.setDelButtonClickListener(new SlideDeleteCancelListView.DelButtonClickListener() {
            @Override
            public void onDelClick(final int position) {
                CommonDialog dialog = new CommonDialog(getContext(), "删除后无法找回！", new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean isConfirm) {
                        if (isConfirm) {
                            List<Order> list = new ArrayList<>();
                            // The order is read from orders at confirm time, using the position
                            // captured when the delete button was pressed.
                            list.add(orders.get(position));
                            getorderdelete(list);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setTitle("确认删除订单？");
                dialog.setLeftButton("取消");
                dialog.setRightButton("确认");
                dialog.show();
            }
        });
        xListView.setAdapter(commonAdapter);

        // The empty view is added to the list's parent, so the ListView can show it in place of
        // the rows when orders is empty.
        EmptyView emptyView = new EmptyView(mActivity);
        ((ViewGroup) xListView.getParent()).addView(emptyView);
        xListView.setEmptyView(emptyView);
    }

    /**
     * Builds a fresh list of ticked orders on each call and also refreshes the adapter.
     */
    public List<Order> getSelectedOrders() {
        List<Order> selectedOrders = new ArrayList<>();
        for (Order o : orders) {
            if (o.isChecked()) {
                selectedOrders.add(o);
            }

        }
        commonAdapter.notifyDataSetChanged();
        return selectedOrders;
    }

    /**
     * Only ticks orders with status "1", the same rows that show a checkbox; other orders keep
     * their current flag.
     */
    public void selectAll() {
        for (Order o : orders) {
            if ("1".equals(o.getStatus())) {
                o.setChecked(true);
            }

        }
        commonAdapter.notifyDataSetChanged();
    }

    public void NoselectAll() {
        // Clears every order's tick regardless of status.
        for (Order o : orders) {
            o.setChecked(false);
        }
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * 编辑
     */
    public void onEditButtonClick() {
        // Sets reveal on every order so that convert shows checkboxes when the adapter refreshes.
        for (Order o : orders) {
            o.setReveal(true);
        }
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * 取消编辑
     */
    public void onEditButtonClick1() {
        // Only reveal is cleared; checked flags keep their values while the boxes are hidden.
        for (Order o : orders) {
            o.setReveal(false);
        }
        commonAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.select_month)
    public void selectMonth() {
        // Picking a date first updates the label and selectTime, then reloads, since getData reads
        // selectTime. The type array enables only the year and month columns.
        TimePickerView pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setMonth(date);
                getData();
            }
        })
                .setSubmitColor(getResources().getColor(R.color.blue))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.title_gray))//取消按钮文字颜色
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
        pvTime.show();
    }

    private void setMonth(Date date) {
        // selectTime gets the year-month text from Utils.getYearMonth; the label below is computed
        // separately from the same date.
        selectTime = Utils.getYearMonth(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH counts from 0, and the addition is evaluated before the concatenation. A
        // date in March gives 2 + 1 and the text "3月".
        String month = cal.get(Calendar.MONTH) + 1 + "月";
        SpannableString ss = new SpannableString(month);
        // Doubles the size of every character before 月, so in "12月" both digits grow and 月 keeps
        // its normal size.
        ss.setSpan(new RelativeSizeSpan(2.0f), 0, month.indexOf("月"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        selectMonthTv.setText(ss);
    }

    @Override
    protected void initData() {
        // The presenter is created and attached here, before lazyLoad or any click can call
        // getData.
        mPresenter = new ParkOrderPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Each lazy load reloads and forces the edit controls back to their non-editing state.
        getData();
        isEditing = false;
        redactTv.setText("编辑");
        chackLat.setVisibility(View.GONE);
    }

    public void getData() {
        // No request is made until MyOrderActivity.plate is non-empty.
        if (!TextUtils.isEmpty(MyOrderActivity.plate)) {
            Map<String, String> map = new HashMap<>();
            // Choosing "全部车牌" sends the fixed plate value "9999" instead of the label.
            if (!MyOrderActivity.plate.equals("全部车牌")) {
                map.put("plate", MyOrderActivity.plate);
            } else {
                map.put("plate", "9999");
            }
            // The text before the first "-" goes into year and the text after it into month.
            map.put("year", selectTime.split("-")[0]);
            map.put("month", selectTime.split("-")[1]);
            // enterpriseId is added only when it is set.
            if (null != EnterpriseActivity.enterpriseId) {
                map.put("enterpriseId", EnterpriseActivity.enterpriseId);
            }
            mPresenter.orderRecord(Api.getRequestBody(Api.orderRecord, map));
        }
    }

    @Override
    public void onOrderRecord(Object o) {
        // The reply is re-serialised with fastjson and parsed with Gson into BaseObjectBean. On
        // failure its message is toasted and the current list stays.
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(o), BaseObjectBean.class);
        if (bean.isSuccess()) {
            List<Order> list = GsonUtils.parseJSONArray(bean.getJsonArray(), new TypeToken<List<Order>>() {
            }.getType());
            // clear and addAll keep the same list object the adapter and the checkbox listeners
            // use.
            orders.clear();
            orders.addAll(list);
            isEditing = false;
            redactTv.setText("编辑");
            chackLat.setVisibility(View.GONE);
            // Closes any open slide-delete popup before the rows are redrawn with new data.
            xListView.mPopupWindow.dismiss();
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(bean.getMsg());
        }
    }

    public void getorderdelete(List<Order> list) {
        StringBuilder result = new StringBuilder();
        // Ids are joined with commas and the trailing comma is cut, so ids 11 and 12 give "11,12".
        // An empty list skips the trim and sends an empty string.
        if (!list.isEmpty()) {
            for (Order o : list) {
                result.append(o.getParkRecordId()).append(",");
            }
            result.setLength(result.length() - 1);
        }
        String ids = result.toString();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderIds", ids);
        mPresenter.getOrderDelete(Api.getRequestBody(Api.getOrderDelete, paramsMap));
    }

    @Override
    public void onOrderDelete(Object o) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(o), BaseObjectBean.class);
        // Only code 200 triggers lazyLoad, which reloads the month and leaves edit mode; any other
        // code changes nothing on screen.
        if (bean.getCode() == 200) {
            lazyLoad();
        }
    }

    public void onDiss() {
        // Both null checks let this run when the list is not bound or no popup has been created.
        if (xListView != null && xListView.mPopupWindow != null) {
            xListView.mPopupWindow.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 1 with RESULT_OK, the pair used when a row opens
        // ParkOrderDetailActivity.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getData();
        }
    }
}
