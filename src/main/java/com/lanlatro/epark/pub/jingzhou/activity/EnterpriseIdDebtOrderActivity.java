/*
 * Shows a car's unpaid parking orders as a paged, selectable list and pays the selected ones, for
 * a personal account or, when EnterpriseActivity.enterpriseId is set, for an enterprise. Startup
 * loads the car list, which picks a plate and then triggers both the paged order query and a
 * separate arrears-summary query; each presenter callback parses its response and refreshes the
 * views. Checking rows updates shared selection state (each Order's checkStatus, selectCount,
 * orderIds and the cent total unpaidAmount). The pay button fetches a balance, shows PayDialog,
 * requests payment parameters and routes to the chosen channel. The coupon and detail screens
 * report back through onActivityResult, which edits one order's discount or reloads.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

/**
 * 待支付订单
 */
public class EnterpriseIdDebtOrderActivity extends BaseMvpActivity<DebtOrderPresenter> implements DebtOrderContract.View {

    /**
     * Intent extra key for the initial plate; when it is absent, onVehicleList falls back to the
     * first car's plate.
     */
    public static final String PLATE = "plate";

    public static boolean isRefresh = false;

    @BindView(R.id.car_plate)
    TextView carPlateTv;
    @BindView(R.id.xListView)
    XListView xListView;
    @BindView(R.id.select_all)
    CheckBox selectAllCb;
    @BindView(R.id.total_amount)
    TextView totalAmountTv;
    @BindView(R.id.pay_ll)
    LinearLayout payLl;

    private String plate;
    /**
     * Filled by onVehicleList; the plate dropdown opens only while this list is non-empty.
     */
    private List<Car> carList = new ArrayList<>();
    /**
     * Adapter backing list, accumulated across pages; a response for page 1 replaces it.
     */
    private List<Order> orders = new ArrayList<>();
    /**
     * Sum in cents of the checked orders' unpaid amounts, recomputed by setPrice, sent as "money"
     * and compared with the balance in showPay.
     */
    private int unpaidAmount = 0;
    /**
     * payOrderIds of the checked rows; while it is empty the pay button only shows a toast.
     */
    private List<String> orderIds = new ArrayList<>();
    private CommonAdapter<Order> commonAdapter;
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Number of checked rows; when unchecking brings it back to 0, setChecked re-enables every
     * disabled row.
     */
    private int selectCount = 0;
    /**
     * Choice made in PayDialog: 0 balance, 1 Alipay, 2 WeChat mini program, 3 cloud quick pay, as
     * the branches below use it.
     */
    private int currentPayType = 0;

    /**
     * Row whose coupon picker was opened; onActivityResult applies the returned coupon to the
     * order at this index.
     */
    private int currentPosition;
    private Coupon selectCoupon;

    /**
     * One DiscountInfo per loaded order, in list order, rebuilt after every page; sent as JSON
     * with order queries and with payment.
     */
    private List<DiscountInfo> discountInfos = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_debt_order1;
    }

    @Override
    public void initView() {
        // The presenter must exist before getCarList below issues its request.
        mPresenter = new DebtOrderPresenter();
        mPresenter.attachView(this); //与View建立连接
        // 设置标题
        setTitle(R.string.debt_order);

        //接收车牌
        plate = getIntent().getStringExtra(PLATE);
        // Orders are not requested here; they follow once the car list arrives, because
        // onVehicleList supplies the plate.
        getCarList();
        //初始化列表
        initListView();
    }

    private void getCarList() {
        Map<String, String> map = new HashMap<>();
        // Enterprise mode lists the enterprise's plates; otherwise the user's own vehicles are
        // listed.
        if (EnterpriseActivity.enterpriseId != null){
            map.put("enterpriseId", EnterpriseActivity.enterpriseId);
            mPresenter.enterprisePlateList(Api.getRequestBody(Api.enterprisePlateList, map));
        }else {
            //审核状态是通过的车辆列表
            map = new HashMap<>();
            map.put("status", "1");

            mPresenter.vehicleList(Api.getRequestBody(Api.vehicleList, map));
        }
    }

    @OnClick(R.id.pay)
    public void getWalletInfo() {
        if (orderIds.isEmpty()) {
            showToast("请选择支付订单");
            return;
        }
        // Both balance requests end in showPay, with the balance passed as a string.
        if (EnterpriseActivity.enterpriseId != null){//企业版获取余额
            Map<String, String> map = new HashMap<>();
            map.put("enterpriseId",EnterpriseActivity.enterpriseId);
            mPresenter.getEnterpriseBalance(Api.getRequestBody(Api.enterpriseBalance,map));
        }else {
            mPresenter.getWalletInfo(Api.getRequestBody(Api.getWalletInfo, null));
        }
    }

    @OnClick(R.id.car_plate)
    public void carPlate(View v) {
        if (!carList.isEmpty()) { //打开车牌号码下拉框
            new CarPlatePops(this, carList) {
                //选择哪个车牌
                @Override
                public void onSelect(Car car) {
                    plate = car.getPlate();
                    carPlateTv.setText(plate);
                    // Re-enables paging that setNoMoreData may have switched off for the previous
                    // plate.
                    xListView.setPullLoadEnable(true);
                    xListView.setAutoLoadEnable(true);
                    reload();
                }
            }.show(v);
        }
    }

    private void reload() {
        // Resets paging and clears the selection display and orderIds; onGetDebtOrder then clears
        // orders because pageNo is back to 1.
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
        // Carries the discounts of the orders currently loaded, including coupons the user picked.
        map.put("discountInfoStr", JSON.toJSONString(discountInfos));
        if (EnterpriseActivity.enterpriseId != null) {
            map.put("enterpriseId", EnterpriseActivity.enterpriseId);
        }
        mPresenter.getDebtOrder(Api.getRequestBody(Api.debtOrder, map));
    }

    private void initListView() {
        commonAdapter = new CommonAdapter<Order>(this, R.layout.item_selected, orders) {
            @Override
            protected void convert(ViewHolder holder, Order order, int position) {
                holder.setText(R.id.title, order.getParkName());
                holder.setText(R.id.title1, "车牌号码：" + order.getPlate());
                holder.setText(R.id.title2, "入场时间：" + order.getEnterTime());
                holder.setText(R.id.title3, "出场时间：" + order.getExitTime());
                holder.setText(R.id.title4, "停车时长：" + order.getDuration());
                holder.setText(R.id.other, "欠费" + order.getDays() + "天");
                LinearLayout itemLl = holder.getView(R.id.item_ll);
                // checkStatus 0 is unchecked, 1 checked, any other value disabled, which also
                // disables the row so its detail tap is off.
                if (order.getCheckStatus() == 0) {
                    holder.setImageResource(R.id.is_checked, R.mipmap.radio);
                    itemLl.setEnabled(true);
                } else if (order.getCheckStatus() == 1) {
                    holder.setImageResource(R.id.is_checked, R.mipmap.radio_checked);
                    itemLl.setEnabled(true);
                } else {
                    holder.setImageResource(R.id.is_checked, R.mipmap.disable_ic);
                    itemLl.setEnabled(false);
                }
                TextView payTv = holder.getView(R.id.pay_amount);
                // Unpaid amounts are in cents and are divided by 100 for display.
                payTv.setText(formatPrice("¥" + BigDecimalUtil.divide(order.getUnpaidAmount(), 100).toString() + "元"));

                // The coupon area is shown only in personal mode.
                if (EnterpriseActivity.enterpriseId==null){
                    holder.setVisible(R.id.discount_ll, true);

                    // A null discount amount means no coupon is applied yet, so the picker entry
                    // is shown instead of the amount.
                    if (order.getDiscountInfo().getDiscountAmount()!=null){//不为空
                        holder.setVisible(R.id.discount, true);
                        holder.setVisible(R.id.select_coupon, false);

                        TextView TV = holder.getView(R.id.discount);
                        TV.setText(formatPrice("¥" + BigDecimalUtil.divide(Integer.valueOf(order.getDiscountInfo().getDiscountAmount()), 100).toString() + "元"));
                    } else {//为空
                        holder.setVisible(R.id.discount, false);
                        holder.setVisible(R.id.select_coupon, true);
                    }
                }
                holder.setOnClickListener(R.id.is_checked, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Statuses must change before setPrice so the total sums the new checked
                        // set.
                        setChecked(order);
                        setPrice();
                    }
                });

                holder.setOnClickListener(R.id.item_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", order.getPayOrderId());
                        // The applied coupon id is passed to the detail screen only when one
                        // exists; an OK result with request code 1 reloads the list.
                        if (order.getDiscountInfo().getCouponRecordId() != null){//不为空
                            bundle.putString("select_coupon_id",order.getDiscountInfo().getCouponRecordId());
                        }
                        startForResult(DebtOrderDetailActivity.class, bundle, 1);
                    }
                });

                holder.setOnClickListener(R.id.select_coupon, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row index is remembered so the result for request code 2 updates
                        // this order.
                        currentPosition = position;
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("type", 1);
                        bundle1.putSerializable("order",order);
                        bundle1.putSerializable("afterward_record_id",order.getDiscountInfo().getAfterwardRecordId() );

                        bundle1.putSerializable("discount_info", (Serializable) discountInfos);
                        startForResult(SelectCouponActivity.class, bundle1, 2);
                    }
                });

                // Tapping the shown discount reopens the same picker, so an applied coupon can be
                // replaced.
                holder.setOnClickListener(R.id.discount, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        currentPosition = position;
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("type", 1);
                        bundle1.putSerializable("order",order);
                        bundle1.putSerializable("afterward_record_id",order.getDiscountInfo().getAfterwardRecordId() );

                        bundle1.putSerializable("discount_info", (Serializable) discountInfos);
                        startForResult(SelectCouponActivity.class, bundle1, 2);
                    }
                });
            }
        };
        xListView.setAdapter(commonAdapter);
        xListView.setPullRefreshEnable(false); //下拉刷新
        xListView.setPullLoadEnable(true); //上拉加载
        xListView.setAutoLoadEnable(true);
        // The empty view is added to the list's parent so it can show while orders is empty.
        EmptyView emptyView = new EmptyView(this);
        ((ViewGroup) xListView.getParent()).addView(emptyView);
        xListView.setEmptyView(emptyView);

        xListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // With pageNo above 1, onGetDebtOrder appends the next page instead of replacing
                // the list.
                pageNo++;
                getOrder();
            }
        });
    }

    @OnClick(R.id.select_all)
    public void selectAll() {
        // Applies the box's state to every row, disabled ones included, and sets selectCount to
        // the full size or 0; canSelectAll keeps the box disabled when the loaded rows mix parks
        // and any of them cannot be merged.
        for (Order order : orders) {
            order.setCheckStatus(selectAllCb.isChecked() ? 1 : 0);
        }
        selectCount = selectAllCb.isChecked() ? orders.size() : 0;
        setPrice();
        commonAdapter.notifyDataSetChanged();
    }

    private void setChecked(Order order) {
        // Disabled rows ignore taps.
        if (order.getCheckStatus() == 2) {
            return;
        }
        if (order.getCheckStatus() == 0) {
            order.setCheckStatus(1);
            selectCount++;
            // Example: checking an order at park P with canMergePay 0 disables every order at
            // other parks; with canMergePay 1 it disables every order whose canMergePay is not 1,
            // whatever its park.
            if (order.getCanMergePay() == 0) {
                for (Order o : orders) {
                    if (!o.getParkId().equals(order.getParkId())) {
                        o.setCheckStatus(2);
                    }
                }
            } else {
                for (Order o : orders) {
                    if (o.getCanMergePay() != order.getCanMergePay()) {
                        o.setCheckStatus(2);
                    }
                }
            }
        } else {
            // Disabled rows stay disabled until the last checked row is unchecked, then every row
            // returns to unchecked.
            order.setCheckStatus(0);
            --selectCount;
            if (selectCount == 0) {
                for (Order o : orders) {
                    o.setCheckStatus(0);
                }
            }
        }
        commonAdapter.notifyDataSetChanged();
    }

    private void setPrice() {
        // Example: checked orders of 1250 and 800 cents give unpaidAmount 2050 and two ids; an
        // unchecked or disabled row contributes nothing.
        unpaidAmount = 0;
        orderIds.clear();
        for (Order o : orders) {
            if (o.getCheckStatus() == 1) {
                unpaidAmount += o.getUnpaidAmount();
                orderIds.add(o.getPayOrderId());
            }
        }
        totalAmountTv.setText(formatPrice("¥" + BigDecimalUtil.divide(unpaidAmount, 100).toString() + "元"));
    }

    /**
     * Enlarges the digits between the yen sign and the decimal point 1.5 times; for "¥0.00元" start
     * is 1 and end is 2, so only "0" grows, and without a dot the span stops before the last
     * character.
     */
    private SpannableString formatPrice(String priceText) {
        SpannableString span = new SpannableString(priceText);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        int start = priceText.indexOf("¥") + 1;
        int end = priceText.contains(".") ? priceText.indexOf(".") : priceText.length() - 1;
        span.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public void onVehicleList(Object response) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(response), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            carList.clear();
            List<Car> cars = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<Car>>() {
            }.getType());
            carList.addAll(cars);
            // With no cars, the plate selector and pay bar are hidden and no orders are requested.
            if (cars.isEmpty()) {//添加车牌
                carPlateTv.setVisibility(View.GONE);
                payLl.setVisibility(View.GONE);
            } else {
                // A plate passed in the intent takes priority over the first car.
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
            List<Order> orderList = GsonUtils.parseJSONArray(baseObjectBean.getJsonArray(), new TypeToken<List<Order>>() {
            }.getType());
            // A first page replaces the list and turns auto-loading back on.
            if (pageNo == 1) {
                orders.clear();
                xListView.setAutoLoadEnable(true);
            }
            // Fewer than 10 rows, the same number as pageSize, marks the last page.
            if (orderList.size() < 10) {
                xListView.setNoMoreData();
            }
            orders.addAll(orderList);
            // Discount list and select-all availability are recomputed over all loaded orders
            // after each page.
            setDiscountInfos();
            canSelectAll();
            commonAdapter.notifyDataSetChanged();
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }
    /**
     * Keeps discountInfos index-aligned with orders, so position i describes orders.get(i).
     */
    public void setDiscountInfos(){
        discountInfos.clear();
        for(Order order:orders){
            discountInfos.add(order.getDiscountInfo());
        }
    }

    public void canSelectAll() {
        // The comparator treats orders with equal parkId as duplicates, so the set size is the
        // number of distinct parks; example: parks A, A, B give size 2, and if any order has
        // canMergePay 0, select-all is disabled.
        Set<Order> set = new TreeSet<>((o1, o2) -> o1.getParkId().compareTo(o2.getParkId()));
        set.addAll(orders);
        int size = set.size();
        boolean isEnableSelectAll = true;
        if (size > 1) { //多个停车场
            for (Order o : orders) {
                if (o.getCanMergePay() == 0) {
                    isEnableSelectAll = false;
                    break;
                }
            }
        }
        selectAllCb.setEnabled(isEnableSelectAll);
    }

    private void getdebtOrder(){
        Map<String, String> map = new HashMap<>();
        // The plate is read from the TextView, so this must run after carPlateTv.setText, as it
        // does in onVehicleList and in the plate selector.
        map.put("plate", String.valueOf(carPlateTv.getText()));
        if (EnterpriseActivity.enterpriseId != null) {
            map.put("enterpriseId", EnterpriseActivity.enterpriseId);
        }
        mPresenter.getdebtOrder(Api.getRequestBody(Api.getdebtOrder, map));
    }

    @BindView(R.id.total)
    LinearLayout total;
    @BindView(R.id.total_text)
    TextView total_text;
    private AOrder.ContentBean.DataBean data;
    @Override
    public void onGetdebtOrder(Object response) {
        // Summary of all arrears for the plate, shown in a banner separate from the paged list.
        AOrder aOrder = GsonUtils.parseJSON(JSON.toJSONString(response), AOrder.class);
        Log.e("TAG", "onGetdebtOrder: "+aOrder.toString());
        if (aOrder.getRet_code() == 200){
            ArrayList<AOrder> arrayList = new ArrayList<>();
            arrayList.add(aOrder);
            // The single response is wrapped in a one-element list, so the loop body runs once.
            for (int i = 0;i < arrayList.size();i++){
                data = arrayList.get(i).getContent().getData();
                // totalNum is compared as the string "0"; any other value shows the count and
                // total amount.
                if ("0".equals(data.getTotalNum())){
                    total.setVisibility(View.GONE);
                }else {
                    total_text.setText("共欠费" + data.getTotalNum() + "笔，累计金额 ¥" + data.getTotalArrearsAmount() + "元");
                    total.setVisibility(View.VISIBLE);
                }
            }

        }else {
            showToast(aOrder.getRet_msg());
        }
    }

    @Override
    public void onDebtPay(Object response) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(response), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            // On success the payment parameters go to pay, which branches on the type chosen in
            // the dialog.
            PayInfo payInfo = GsonUtils.parseJSON(baseObjectBean.getJsonObject(), PayInfo.class);
            pay(payInfo);
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    private void pay(PayInfo payInfo) {
        UnifyPay pay = new UnifyPay(this);
        // For balance payment, a successful debtPay response is taken as paid, with no further
        // client step.
        if (currentPayType == 0) { //如果选的是余额支付
            toResult(true, "支付成功");
        } else if (currentPayType == 1) { //支付宝支付
            pay.alipay(payInfo.getOrderParam(), new UnifyPay.PayCallback() {
                @Override
                public void payResult(boolean isSuccess, String msg) {
                    toResult(isSuccess, msg);
                }
            });
        } else if (currentPayType == 3) {//云闪付
            // No callback is registered here, so this branch does not call toResult.
            pay.cloudQuickPay(payInfo.getOrderParam());
        }
    }

    private void toResult(boolean isSuccess, String msg) {
        // Success shows the result screen and reloads, so the list is fetched again from page 1
        // and the selection is cleared; failure leaves list and selection unchanged.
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
            showPay(wallet.getAmount());
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    @Override
    public void onGetEnterpriseBalance(Object response) {
        BaseObjectBean baseObjectBean = GsonUtils.parseJSON(JSON.toJSONString(response), BaseObjectBean.class);
        if (baseObjectBean.isSuccess()) {
            // The enterprise balance is the response data converted with toString.
            showPay(baseObjectBean.getData().toString());
        } else {
            showToast(baseObjectBean.getMsg());
        }
    }

    private void showPay(String balance) {
        final PayDialog payDialog = new PayDialog(this, balance) {
            @Override
            public void confirm(int type) {
                currentPayType = type;
                // Example: unpaidAmount 2050 gives 20.5, which exceeds a balance of "15.00", so a
                // toast shows and the early return skips dismiss, keeping the dialog open.
                if (currentPayType == 0 && BigDecimalUtil.divide(unpaidAmount, 100).doubleValue() > Double.valueOf(balance)) {// 余额支付并且余额小于欠费金额
                    if (EnterpriseActivity.enterpriseId != null) {
                        showToast("余额不足10元，请先充值！");
                    }else {
                        showToast("余额不足，请选择其他支付方式");
                    }

                    return;
                }
                dismiss();
                getPayInfo();
            }
        };
        payDialog.show();
        // Enterprise mode restricts the dialog to balance payment after it is shown.
        if (EnterpriseActivity.enterpriseId != null) {
            payDialog.setOnlyBalance();
        }
    }

    private void getPayInfo() {

        Map map = new HashMap();
        // Sends the checked ids, the current discounts, the cent total and the plate;
        // currentPayType 0, 1 and 2 map to payType "13", "4" and "3", any other value to "20".
        map.put("orders", JSON.toJSONString(orderIds));
        map.put("discountInfoStr", JSON.toJSONString(discountInfos));
        if (currentPayType == 0) {
            map.put("payType", "13");
        } else if (currentPayType == 1) {
            map.put("payType", "4");
        } else if (currentPayType == 2) {
            map.put("payType", "3");
        } else {
            map.put("payType", "20");
        }
        map.put("money", unpaidAmount + "");
        map.put("source", "1");
        map.put("plate", plate);
        if (EnterpriseActivity.enterpriseId != null) {
            map.put("enterpriseId", EnterpriseActivity.enterpriseId);
        }
        // WeChat skips the debtPay request and passes the same map to UnifyPay.wxMiniPay, whose
        // callback reports through toResult.
        if (currentPayType == 2){//微信支付
            wxMiniPay(map);
        }else {
            mPresenter.debtPay(Api.getRequestBody(Api.debtPay, map));
        }
    }

    private void wxMiniPay(Map<String, String> map) {
        UnifyPay unifyPay = new UnifyPay(this);
        unifyPay.wxMiniPay("debt", map, new UnifyPay.PayCallback() { //微信小程序支付
            @Override
            public void payResult(boolean isSuccess, String msg) {
                toResult(isSuccess, msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK return from the detail screen reloads the list from page 1.
        if (requestCode == 1 && resultCode == RESULT_OK) { //跳转到详情页面
            reload();
        }
        else if(requestCode == 2 && resultCode == RESULT_OK) { //跳转到选择优惠券页面
            selectCoupon = (Coupon) data.getSerializableExtra("select_coupon");
            DiscountInfo discountInfo = orders.get(currentPosition).getDiscountInfo();
            // Any earlier coupon's discount is added back first; example: unpaid 1000 with an old
            // discount of 300 becomes 1300 before the new coupon applies.
            String oldDiscount = discountInfo.getDiscountAmount();
            if (oldDiscount != null) {
                orders.get(currentPosition).setUnpaidAmount(orders.get(currentPosition).getUnpaidAmount() + Integer.valueOf(oldDiscount));
            }
            discountInfo.setCouponRecordId(selectCoupon.getCouponRecordId());
            discountInfo.setDiscountAmount(selectCoupon.getCouponValue()+"");
            // The recorded discount is capped at the order's total; example: coupon 500 on a total
            // of "400" records a discount of "400".
            if(Integer.valueOf(discountInfo.getTotalAmount())<Integer.valueOf(discountInfo.getDiscountAmount())){
                discountInfo.setDiscountAmount(discountInfo.getTotalAmount());
            }
            // The full coupon value is subtracted from the unpaid amount; example: 1300 minus 500
            // leaves 800, and a coupon larger than the unpaid amount clamps it to 0 below.
            orders.get(currentPosition).setUnpaidAmount(orders.get(currentPosition).getUnpaidAmount() - selectCoupon.getCouponValue());
            // 优惠券金额大于欠费金额时不出现负数
            if (orders.get(currentPosition).getUnpaidAmount() < 0){
                orders.get(currentPosition).setUnpaidAmount(0);
            }
            // Recomputes the total because this order may be checked.
            setPrice();
            commonAdapter.notifyDataSetChanged();

        }else{
            // Any other request code, or code 1 or 2 without RESULT_OK, arrives here; a null
            // intent returns without changes.
            if (data == null) { //如果用户取消支付
                return;
            }
            String pay_result = data.getExtras().getString("pay_result"); //判断取值，交易结果返回success代表支付成功，返回fail代表支付失败，返回cancel代表用户取消
            // A pay_result value other than these three leaves the screen unchanged.
            if ("success".equalsIgnoreCase(pay_result)) {
                toResult(true, "支付成功");
            } else if ("fail".equalsIgnoreCase(pay_result)) {
                toResult(false, "支付失败");
            } else if ("cancel".equalsIgnoreCase(pay_result)) {
                toResult(false, "支付取消");
            }

        }
    }
}
