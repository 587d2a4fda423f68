/*
 * Lists a vehicle's unpaid parking orders page by page, lets the user select a subset that can be
 * paid together, apply a coupon per order, and pay from a wallet or enterprise balance or through
 * an external payment channel. Whether EnterpriseActivity.enterpriseId is set switches every
 * request between enterprise and personal variants, and hides the coupon rows in enterprise mode.
 * Startup loads the vehicle list, and its response picks a plate and triggers both the paged order
 * request and the debt summary request. Selection lives in each Order's check status (0
 * unselected, 1 selected, 2 disabled), from which setPrice derives the total and orderIds. Paying
 * runs from the pay bar to a balance request, then PayDialog, getPayInfo, a payment path and
 * toResult, which reloads on success.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.AOrder;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Car;
import com.lanlatro.epark.pub.jingzhou.bean.Coupon;
import com.lanlatro.epark.pub.jingzhou.bean.DiscountInfo;
import com.lanlatro.epark.pub.jingzhou.bean.Order;
import com.lanlatro.epark.pub.jingzhou.bean.PayInfo;
import com.lanlatro.epark.pub.jingzhou.bean.Wallet;
import com.lanlatro.epark.pub.jingzhou.dialog.CarPlatePops;
import com.lanlatro.epark.pub.jingzhou.dialog.PayDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.DebtOrderContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.DebtOrderPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.pay.UnifyPay;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;
import com.lanlatro.epark.pub.jingzhou.widget.EmptyView;
import com.lanlatro.epark.pub.jingzhou.widget.pulltorefresh.XListView;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class DebtOrderActivity extends BaseMvpActivity<DebtOrderPresenter> implements DebtOrderContract.View{
    @BindView(R.id.car_plate)
    TextView carPlateTv;
    @BindView(R.id.total_amount)
    TextView totalAmountTv;
    @BindView(R.id.pay_ll)
    LinearLayout payLl;
    @BindView(R.id.select_all)
    CheckBox selectAllCb;
    @BindView(R.id.xListView)
    XListView xListView;
    private CommonAdapter<Order> commonAdapter;
    /**
     * Intent extra key for a plate to preselect; when it is absent, onVehicleList falls back to
     * the first car.
     */
    public static final String PLATE = "plate";
    private String plate;
    @BindView(R.id.total)
    LinearLayout total;
    @BindView(R.id.total_text)
    TextView total_text;
    private Coupon selectCoupon;
    /**
     * Row index of the order whose coupon picker was last opened; onActivityResult applies the
     * returned coupon to orders at this index, so it must still point at that order when the
     * result arrives.
     */
    private int currentPosition;
    private List<Car> carList = new ArrayList<>();
    private List<Order> orders = new ArrayList<>();
    private AOrder.ContentBean.DataBean data;
    /**
     * Sum of the selected orders' unpaid amounts in hundredths of a yuan, since the display
     * divides it by 100; it is also sent as money in getPayInfo.
     */
    private int unpaidAmount = 0;
    /**
     * Pay order ids of every order with check status 1, rebuilt by setPrice; an empty list blocks
     * payment in getWalletInfo.
     */
    private List<String> orderIds = new ArrayList<>();
    /**
     * Next page to request; reload resets it to 1, onLoadMore increments it, and onGetDebtOrder
     * clears the list only when it is 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Number of orders with status 1; setChecked re-enables every order once it drops to 0.
     */
    private int selectCount = 0;
    /**
     * Method picked in PayDialog: 0 is balance, 1 uses alipay, 2 goes to wxMiniPay, 3 uses
     * cloudQuickPay; getPayInfo and pay both branch on it.
     */
    private int  currentPayType = 0;
    /**
     * One entry per loaded order, rebuilt by setDiscountInfos after each page and sent with both
     * the order query and the payment request.
     */
    private List<DiscountInfo> discountInfos = new ArrayList<>();
    public static boolean isRefresh;

    @Override
    public void initView() {
        // The presenter must be attached before getCarList, which uses it at once.
        mPresenter = new DebtOrderPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.debt_order);
        setTitleRight(R.string.debt_pay_record);
        plate = getIntent().getStringExtra(PLATE);
        getCarList();
        initListView();
    }

    /**
     * Enterprise mode asks for the enterprise's plates; personal mode asks for the user's vehicles
     * with status 1, whose answer arrives in onVehicleList and starts the order loading.
     */
    private void getCarList() {
        Map<String, String> map = new HashMap<>();
        if (EnterpriseActivity.enterpriseId != null){
            map.put("enterpriseId", EnterpriseActivity.enterpriseId);
            mPresenter.enterprisePlateList(Api.getRequestBody(Api.enterprisePlateList, map));
        }else {
            map.put("status", "1");
            mPresenter.vehicleList(Api.getRequestBody(Api.vehicleList, map));
        }

    }

    @Override
    protected void onRightClick() {
        startActivity(DebtPayRecordActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debt_order;
    }

    /**
     * Payment starts by fetching the available balance so PayDialog can show it; both branches
     * reach showPay through their response callbacks.
     */
    @OnClick(R.id.pay_ll)
    public void getWalletInfo() {
        if (orderIds.isEmpty()) {
            showToast("请选择支付订单");
            return;
        }

        if (EnterpriseActivity.enterpriseId != null){
            Map<String, String> map = new HashMap<>();
            map.put("enterpriseId", EnterpriseActivity.enterpriseId);
            mPresenter.getEnterpriseBalance(Api.getRequestBody(Api.enterpriseBalance, map));
        }else {
            mPresenter.getWalletInfo(Api.getRequestBody(Api.getWalletInfo, null));
        }
    }

    @OnClick(R.id.car_plate)
    public void carPlate(View view) {
        // With no cars loaded the selector does nothing. Choosing a plate turns paging and
        // auto-load back on and reloads everything for the new plate.
        if (!carList.isEmpty()) {
            new CarPlatePops(this, carList) {
                @Override
                public void onSelect(Car car) {
                    plate = car.getPlate();
                    carPlateTv.setText(plate);
                    xListView.setPullLoadEnable(true);
                    xListView.setAutoLoadEnable(true);
                    reload();
                }
            }.show(view);
        }
    }

    /**
     * Clears all selection state before fetching page 1, so the total and orderIds never refer to
     * orders from the previous list. getdebtOrder reads the plate from carPlateTv, so that text
     * must already show the plate.
     */
    private void reload() {
        pageNo = 1;
        selectAllCb.setChecked(false);
        selectCount = 0;
        totalAmountTv.setText(formatPrice("¥0.00元"));
        orderIds.clear();
        getOrder();
        getdebtOrder();
    }

    private void getOrder() {
        Map map = new HashMap();
        map.put("pageNo", "" + pageNo);
        map.put("pageSize", "" + pageSize);
        map.put("plate", plate);
        map.put("discountInfoStr", JSON.toJSONString(discountInfos));
        if (EnterpriseActivity.enterpriseId != null){
            map.put("enterpriseId", EnterpriseActivity.enterpriseId);
        }
        mPresenter.getDebtOrder(Api.getRequestBody(Api.debtOrder, map));
    }

    private void initListView() {
        commonAdapter = new CommonAdapter<Order>(this, R.layout.item_selected, orders) {
            @Override
            protected void convert(ViewHolder holder, Order item, int position) {
                holder.setText(R.id.title, item.getParkName());
                holder.setText(R.id.title1, "车牌号码：" + item.getPlate());
                holder.setText(R.id.title2, "入场时间：" + item.getEnterTime());
                holder.setText(R.id.title3, "出场时间：" + item.getExitTime());
                holder.setText(R.id.title4, "停车时长：" + item.getDuration());
                holder.setText(R.id.other, "欠费" +item.getDays()+"天");
                LinearLayout ll = holder.getView(R.id.item_ll);
                // Status 0 and 1 show an empty or a checked radio; any other value (2, set by
                // setChecked) shows the disabled icon and disables the row.
                if (item.getCheckStatus() == 0) {
                    holder.setImageResource(R.id.is_checked, R.mipmap.radio);
                    ll.setEnabled(true);
                } else if (item.getCheckStatus() == 1) {
                    holder.setImageResource(R.id.is_checked, R.mipmap.radio_checked);
                    ll.setEnabled(true);
                } else {
                    holder.setImageResource(R.id.is_checked, R.mipmap.disable_ic);
                    ll.setEnabled(false);
                }
                TextView pay_amount = holder.getView(R.id.pay_amount);
                // Amounts are in hundredths, so an unpaid amount of 1550 is shown from 1550 / 100
                // = 15.5 yuan.
                pay_amount.setText(formatPrice("¥" + BigDecimalUtil.divide(item.getUnpaidAmount(), 100).toString() + "元"));
                // Coupon and discount views are only touched for personal accounts.
                if (EnterpriseActivity.enterpriseId == null){
                    holder.setVisible(R.id.discount_ll, true);
                    // A non-null discountAmount means a coupon is applied, so the amount is shown
                    // and tapping it reopens the picker; otherwise the picker entry is shown. The
                    // amount string must be an integer for Integer.valueOf.
                    if (item.getDiscountInfo().getDiscountAmount() != null) {
                        holder.setVisible(R.id.discount, true);
                        holder.setVisible(R.id.select_coupon, false);
                        TextView textView = holder.getView(R.id.discount);
                        textView.setText(formatPrice("¥" + BigDecimalUtil.divide(Integer.valueOf(item.getDiscountInfo().getDiscountAmount()), 100).toString() + "元"));
                    }else {
                        holder.setVisible(R.id.discount, false);
                        holder.setVisible(R.id.select_coupon, true);
                    }
                }
                // setChecked runs first so the statuses are final before setPrice sums them.
                holder.setOnClickListener(R.id.is_checked, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setChecked(item);
                        setPrice();
                    }
                });
                // Opens the detail screen with request code 1, passing any chosen coupon record
                // id; a RESULT_OK from it reloads the list.
                holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getPayOrderId());
                        if(item.getDiscountInfo().getCouponRecordId() != null){
                            bundle.putString("select_coupon_id",item.getDiscountInfo().getCouponRecordId());
                        }
                        startForResult(DebtOrderDetailActivity.class, bundle, 1);
                    }
                });
                // currentPosition is captured before launching with request code 2, so
                // onActivityResult knows which row the coupon belongs to; the picker also receives
                // all discountInfos.
                holder.setOnClickListener(R.id.select_coupon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPosition = position;
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putSerializable("order", item);
                        bundle.putSerializable("afterward_record_id",item.getDiscountInfo().getAfterwardRecordId());
                        bundle.putSerializable("discount_info",(Serializable) discountInfos);
                        startForResult(SelectCouponActivity.class, bundle, 2);
                    }
                });
                holder.setOnClickListener(R.id.discount, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPosition = position;
                        Bundle bundle = new Bundle();
                        bundle.putInt("type",1);
                        bundle.putSerializable("order", item);
                        bundle.putSerializable("afterward_record_id",item.getDiscountInfo().getAfterwardRecordId());
                        bundle.putSerializable("discount_info",(Serializable) discountInfos);
                        startForResult(SelectCouponActivity.class, bundle, 2);
                    }
                });

            }
        };
        xListView.setAdapter(commonAdapter);
        // Only load-more paging is used; auto-load stays off until the first page arrives in
        // onGetDebtOrder.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(false);
        // The empty view is added to the list's parent so XListView can show it while orders is
        // empty.
        EmptyView emptyView = new EmptyView(this);
        ((ViewGroup) xListView.getParent()).addView(emptyView);
        xListView.setEmptyView(emptyView);
        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Each load-more fetches the next page, which onGetDebtOrder appends.
                pageNo++;
                getOrder();
            }
        });
    }

    /**
     * Forces every loaded order to 1 or 0 to match the checkbox, including orders setChecked had
     * set to 2, and sets selectCount to match. Whether the checkbox can be used at all is decided
     * by canSelectAll.
     */
    @OnClick(R.id.select_all)
    public void selectAll() {
        for (Order order : orders) {
            order.setCheckStatus(selectAllCb.isChecked() ? 1 : 0);
        }
        selectCount = selectAllCb.isChecked() ? orders.size() : 0;
        setPrice();
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the selection payable together. Tapping a disabled order (2) only refreshes. Selecting
     * an order with canMergePay 0 disables every order from another park; selecting one with any
     * other canMergePay disables every order whose canMergePay differs. Example: A and B in park
     * P1 and C in P2, all canMergePay 0; selecting A disables C while B stays selectable.
     * Deselecting lowers selectCount, and once it reaches 0 all orders go back to 0; while others
     * stay selected, disabled orders remain disabled.
     */
    private void setChecked(Order order) {
        if (order.getCheckStatus() == 2) {
            commonAdapter.notifyDataSetChanged();
            return;
        }
        if (order.getCheckStatus() == 0) {
            order.setCheckStatus(1);
            selectCount++;
            if (order.getCanMergePay() == 0){
                for (Order order1 : orders) {
                    if (!(order1.getParkId().equals(order.getParkId()))) {
                        order1.setCheckStatus(2);
                    }
                }
            }else {
                for (Order order1 : orders) {
                    if (order1.getCanMergePay() != order.getCanMergePay()) {
                        order1.setCheckStatus(2);
                    }
                }
            }
        } else {
            order.setCheckStatus(0);
            selectCount--;
            if (selectCount == 0){
                for (Order order1 : orders) {
                    order1.setCheckStatus(0);
                }
            }
        }
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Recomputes the total and orderIds from scratch over status 1, so it stays correct after any
     * change to selection or to an order's unpaid amount. Example: selected amounts 350 and 1200
     * give unpaidAmount 1550, displayed from 15.5.
     */
    private void setPrice() {
        unpaidAmount = 0;
        orderIds.clear();
        for (Order order : orders) {
            if (order.getCheckStatus() == 1) {
                unpaidAmount += order.getUnpaidAmount();
                orderIds.add(order.getPayOrderId());
            }
        }
        totalAmountTv.setText(formatPrice("¥" + BigDecimalUtil.divide(unpaidAmount, 100).toString() + "元"));
    }

    /**
     * Enlarges the integer part of a price by 1.5x; the span runs from just after ¥ up to the
     * decimal point, or up to the last character when there is none. Example: in "¥12.50元" ¥ is at
     * 0 and the point at 3, so "12" is enlarged; in "¥12元" the "12" before 元 is enlarged.
     */
    private SpannableString formatPrice(String sms) {
        SpannableString spannableString = new SpannableString(sms);
        int yuanIndex = sms.indexOf("¥");
        int pointIndex;
        if (sms.contains(".")) {
            pointIndex = sms.indexOf(".");
        } else {
            pointIndex = sms.length() - 1;
        }
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        spannableString.setSpan(sizeSpan, yuanIndex + 1, pointIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onVehicleList(Object response) {
        // The response is turned into JSON with fastjson and parsed into a BaseObjectBean, whose
        // JSON array Gson then parses into cars.
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(response), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            carList.clear();
            List<Car> cardList = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<Car>>() {
            }.getType());

            carList.addAll(cardList);
            // Without a vehicle there is nothing to query or pay, so the plate selector and pay
            // bar are hidden and no orders are requested.
            if (cardList.isEmpty()) {
                carPlateTv.setVisibility(View.GONE);
                payLl.setVisibility(View.GONE);
            } else {
                // A plate passed in the Intent wins over the first car. The text is set before
                // getdebtOrder, which reads it back from carPlateTv.
                if (plate == null) {
                    plate = carList.get(0).getPlate();
                }
                carPlateTv.setText(plate);
                getOrder();
                getdebtOrder();
            }
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onGetDebtOrder(Object response) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(response), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            List<Order> list = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<Order>>() {
            }.getType());
            // Page 1 replaces the list; later pages append to it.
            if (pageNo == 1) {
                orders.clear();
                xListView.setAutoLoadEnable(true);
            }
            // A page shorter than 10, the pageSize, is taken to be the last one.
            if (list.size() < 10) {
                xListView.setNoMoreData();
            }
            orders.addAll(list);
            // Both helpers scan the whole list, so they run after the append.
            setDiscountInfos();
            canSelectAll();
            // Stores the server amount only for the newly appended orders, starting at
            // orders.size() - list.size(); with 10 loaded and 4 received, that is indexes 10 to
            // 13. onActivityResult deducts coupons from this stored value.
            for (int i = orders.size() - list.size(); i < orders.size(); i++) {
                orders.get(i).setShow_unpaidAmount(orders.get(i).getUnpaidAmount());
            }
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    /**
     * One entry per order in list order, so index i matches orders.get(i).
     */
    public void setDiscountInfos(){
        discountInfos.clear();
        for (Order order : orders){
            discountInfos.add(order.getDiscountInfo());
        }
    }

    public void canSelectAll(){
        // The comparator treats orders with the same parkId as equal, so the set's size is the
        // number of distinct parks. With zero or one park select-all is enabled; with more, it is
        // enabled only if no loaded order has canMergePay 0, since the loop stops at the first
        // such order.
        Set<Order> orderTreeSet = new TreeSet<Order>((o1, o2) ->{
            return o1.getParkId().compareTo(o2.getParkId());
        });
        orderTreeSet.addAll(orders);
        if (orderTreeSet.size() > 1){
            boolean canSelect = false;
            for (Order order : orders){
                if (order.getCanMergePay() == 0){
                    canSelect = false;
                    break;
                }else {
                    canSelect = true;
                }
            }
            if (canSelect){
                selectAllCb.setEnabled(true);
            }else {
                selectAllCb.setEnabled(false);
            }
        }else {
            selectAllCb.setEnabled(true);
        }
    }

    /**
     * Requests the debt summary for the plate shown in carPlateTv, not the plate field, so callers
     * set that text first.
     */
    private void getdebtOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("plate", String.valueOf(carPlateTv.getText()));
        if (EnterpriseActivity.enterpriseId != null){
            map.put("enterpriseId", EnterpriseActivity.enterpriseId);
        }
        mPresenter.getdebtOrder(Api.getRequestBody(Api.getdebtOrder, map));
    }

    @Override
    public void onGetdebtOrder(Object response) {
        AOrder bases = GsonUtils.parseJSON(JSON.toJSONString(response), AOrder.class);
        Log.e("TAG", "onGetdebtOrder: " + bases.toString());
        // Only ret_code 200 counts as success; otherwise the server message is shown.
        if (bases.getRet_code() == 200) {
            List<AOrder> debtOrders = new ArrayList<>();
            debtOrders.add(bases);
            // The list holds only the single parsed response, so the loop runs once.
            for (int i = 0; i < debtOrders.size(); i++) {
                data = debtOrders.get(i).getContent().getData();
                // A total count of "0" hides the summary; any other value shows the count and the
                // total arrears amount as returned.
                if ("0".equals(data.getTotalNum())) {
                    total.setVisibility(View.GONE);
                } else {
                    total_text.setText("共欠费" + data.getTotalNum() + "笔，累计金额 ¥" + data.getTotalArrearsAmount() + "元");
                    total.setVisibility(View.VISIBLE);
                }
            }
        } else showToast(bases.getRet_msg());
    }

    @Override
    public void onDebtPay(Object response) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(response), BaseObjectBean.class);
        // On success the response carries the payment parameters that pay hands to the chosen
        // channel.
        if (baseObjectBean.isSuccess()) {
            PayInfo payInfo = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), PayInfo.class);
            pay(payInfo);
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    /**
     * Balance payment (0) is settled by the debtPay call, so it goes straight to success. Type 1
     * waits for the alipay callback. Type 3 gets no callback here; the pay_result branch of
     * onActivityResult is where such results are read. Type 2 never reaches this method, as
     * getPayInfo sends it to wxMiniPay.
     */
    private void pay(PayInfo payInfo) {
        UnifyPay unifyPay = new UnifyPay(this);
        if (currentPayType == 0) {
            toResult(true, "支付成功");
        } else if (currentPayType == 1) {
            unifyPay.alipay(payInfo.getOrderParam(), new UnifyPay.PayCallback() {
                @Override
                public void payResult(boolean success, String msg) {
                    toResult(success, msg);
                }

            });
        } else if (currentPayType == 3) {
            unifyPay.cloudQuickPay(payInfo.getOrderParam());
        }
    }

    /**
     * Both outcomes open PayResultActivity. Only success reloads, which clears the selection and
     * refetches page 1; on failure the selection stays so the user can retry.
     */
    private void toResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_success", true);
            startActivity(PayResultActivity.class, bundle);

            reload();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_success", false);
            bundle.putString("msg", msg);
            startActivity(PayResultActivity.class, bundle);
        }
    }

    @Override
    public void onGetWalletInfo(Object response) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(response), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            Wallet wallet = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), Wallet.class);
            // The wallet amount string is passed on as it is and parsed with Double.valueOf in
            // showPay.
            String balance = wallet.getAmount();
            showPay(balance);
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onGetEnterpriseBalance(Object response) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(response), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            // In enterprise mode the balance is the response data's toString.
            String balance = baseObjectBean.getData().toString();
            showPay(balance);
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    /**
     * The check in confirm applies only to balance payment and compares the total in yuan
     * (unpaidAmount / 100) with the balance as a double. Example: unpaidAmount 1550 against
     * balance "10.00" gives 15.5 > 10.0, so a toast is shown and the return skips dismiss, leaving
     * the dialog open for another method. In enterprise mode the dialog is limited to balance
     * after it is shown.
     */
    private void showPay(String balance){
        PayDialog payDialog = new PayDialog(this, balance) {
            @Override
            public void confirm(int type) {
                currentPayType = type;
                if (currentPayType == 0) {
                    if (BigDecimalUtil.divide(unpaidAmount, 100).doubleValue() > Double.valueOf(balance)) {
                        if (EnterpriseActivity.enterpriseId != null){
                            showToast("余额不足10元，请先充值！");
                        }else {
                            showToast("余额不足，请选择其他支付方式");
                        }
                        return;
                    }
                }
                dismiss();
                getPayInfo();
            }
        };
        payDialog.show();
        if (EnterpriseActivity.enterpriseId != null){
            payDialog.setOnlyBalance();
        }
    }

    /**
     * Builds one body for every method: selected order ids and discountInfos as JSON, the total in
     * hundredths as money, and a fixed payType code for each currentPayType, with any value other
     * than 0, 1 or 2 mapped to "20".
     */
    private void getPayInfo() {
        Map map = new HashMap();
        map.put("orders", JSON.toJSONString(orderIds));
        map.put("discountInfoStr", JSON.toJSONString(discountInfos));
        if (currentPayType == 0){
            map.put("payType","13");
        }else if (currentPayType == 1){
            map.put("payType","4");
        }else if (currentPayType == 2){
            map.put("payType","3");
        }else {
            map.put("payType","20");
        }
        map.put("money", "" + unpaidAmount);
        map.put("source","1");
        map.put("plate",plate);
        if (EnterpriseActivity.enterpriseId != null){
            map.put("enterpriseId", EnterpriseActivity.enterpriseId);
        }
        // Type 2 hands the body to wxMiniPay; every other type goes through debtPay and onDebtPay.
        if (currentPayType == 2){
            wxMiniPay(map);
        }else {
            mPresenter.debtPay(Api.getRequestBody(Api.debtPay, map));
        }
    }

    /**
     * The "debt" tag and the body go to UnifyPay, and its callback feeds toResult like the other
     * channels.
     */
    private void wxMiniPay(Map<String, String> body) {
        UnifyPay unifyPay = new UnifyPay(this);
        unifyPay.wxMiniPay("debt", body, new UnifyPay.PayCallback() {
            @Override
            public void payResult(boolean success, String msg) {
                toResult(success, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the detail screen; its RESULT_OK triggers a full reload.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            reload();
        }else if (requestCode ==2 && resultCode == Activity.RESULT_OK){
            // Applies the picked coupon to the order at currentPosition. The discount amount is
            // the coupon value capped at the order's total amount, both read as integer strings.
            selectCoupon = (Coupon) data.getSerializableExtra("select_coupon");
            DiscountInfo discountInfo = orders.get(currentPosition).getDiscountInfo();
            discountInfo.setCouponRecordId(selectCoupon.getCouponRecordId());
            discountInfo.setDiscountAmount(selectCoupon.getCouponValue()+"");
            if (Integer.valueOf(discountInfo.getTotalAmount()) < Integer.valueOf(discountInfo.getDiscountAmount())){
                discountInfo.setDiscountAmount(discountInfo.getTotalAmount());
            }
            // compare against the original amount, since a previously chosen coupon may already be deducted
            if (selectCoupon.getCouponValue() > orders.get(currentPosition).getShow_unpaidAmount()){
                // A coupon worth more than the stored amount zeroes the order. With 800 stored, a
                // coupon of 1000 gives 0, while 300 gives 800 - 300 = 500.
                orders.get(currentPosition).setUnpaidAmount(0);
            }else {
                orders.get(currentPosition).setUnpaidAmount(orders.get(currentPosition).getShow_unpaidAmount() - selectCoupon.getCouponValue());
            }
            // setPrice re-sums after the change, so the new unpaid amount of a selected order
            // reaches the total and the money sent.
            setPrice();
            commonAdapter.notifyDataSetChanged();
        } else {
            // Every other request code or result ends up here; without an Intent there is nothing
            // to read.
            if (data == null){
                return;
            }
            //处理交易结果
            String result = data.getExtras().getString("pay_result");
            // pay_result is compared case-insensitively, and any value other than success, fail or
            // cancel is ignored.
            if ("success".equalsIgnoreCase(result)) {
                //支付成功
                toResult(true, "支付成功");
            } else if ("fail".equalsIgnoreCase(result)) {
                //支付失败
                toResult(false, "支付失败");
            } else if ("cancel".equalsIgnoreCase(result)) {
                //支付取消
                toResult(false, "支付取消");
            }
        }
    }
}
