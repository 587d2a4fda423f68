/*
 * Shows the unpaid bill for the plate passed in the intent and lets the user pay it. initView
 * requests the bill, and onGetDetail stores it in the shared order field before showData fills the
 * views. showData either shows the payment panel or an arrears button. Tapping pay first fetches
 * the wallet balance, then PayDialog stores the chosen method in currentPayType. getPayInfo and
 * pay read it to pick the request and the payment SDK. A coupon picked in SelectCouponActivity
 * comes back through onActivityResult into selectCouponId, which the next payment request carries.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperTextView;
import com.allen.library.shape.ShapeButton;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.Order;
import com.lanlatro.epark.pub.jingzhou.bean.PayInfo;
import com.lanlatro.epark.pub.jingzhou.bean.Wallet;
import com.lanlatro.epark.pub.jingzhou.dialog.PayDialog;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.OrderDetailContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.OrderDetailPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.pay.UnifyPay;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 停车记录详情
 */

public class ParkBillDetailActivity extends BaseMvpActivity<OrderDetailPresenter> implements OrderDetailContract.View {
    public static final String CAR_PLATE = "car_plate";
    @BindView(R.id.park_name)
    TextView parkNameTv;
    @BindView(R.id.should_pay)
    TextView shouldPayTv;
    @BindView(R.id.pay_amount)
    TextView payAmountTv;
    @BindView(R.id.total_amount)
    SuperTextView totalAmountStv;
    @BindView(R.id.has_paid)
    SuperTextView hasPaidStv;
    @BindView(R.id.discount_amount)
    SuperTextView discountAmountStv;
    @BindView(R.id.change_discount)
    TextView changeDiscountTv;
    @BindView(R.id.car_plate)
    SuperTextView carPlateStv;
    @BindView(R.id.enter_time)
    SuperTextView enterTimeStv;
    @BindView(R.id.exit_time)
    SuperTextView exitTimeStv;
    @BindView(R.id.park_duration)
    SuperTextView parkDurationStv;
    @BindView(R.id.enter_img)
    SuperTextView enterImgStv;
    @BindView(R.id.exit_img)
    SuperTextView exitImgStv;
    @BindView(R.id.debt_num)
    ShapeButton debtNumBtn;
    @BindView(R.id.debt_tip)
    TextView debtTipTv;
    @BindView(R.id.free_time)
    TextView freeTimeTv;
    @BindView(R.id.pay_ll)
    LinearLayout payLl;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;

    /**
     * Written only in the PayDialog confirm callback, then read by both getPayInfo and pay, so the
     * request and the response handling always agree on the method.
     */
    private int currentPayType = 0;//0是钱包,1是支付宝,2是微信,3是云闪付
    /**
     * Null until a successful detail response; changeDiscount, debtNum, toPay's payment path and
     * showData all read it.
     */
    private Order order;
    private String plate;
    /**
     * Stays null until a coupon is returned, so the payment request then carries a null
     * couponRecordId.
     */
    private String selectCouponId;

    @Override
    public void initView() {
        mPresenter = new OrderDetailPresenter();
        mPresenter.attachView(this);

        setTitle(R.string.order_detail);

        // Kept in a field because getPayInfo sends the same plate again with the payment.
        plate = getIntent().getStringExtra(CAR_PLATE);
        Map<String, String> params = new HashMap<>();
        params.put("plate", plate);
        mPresenter.getDetail(Api.getRequestBody(Api.queryBill, params));
    }

    /**
     * Request code 1 must match the check in onActivityResult, or the returned coupon id is not
     * picked up.
     */
    @OnClick(R.id.change_discount)
    public void changeDiscount() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putSerializable("order", order);
        startForResult(SelectCouponActivity.class, bundle, 1);
    }

    @OnClick(R.id.debt_num)
    public void debtNum() {
        Bundle bundle = new Bundle();
        bundle.putString("plate", order.getPlate());
        startActivity(EnterpriseIdDebtOrderActivity.class, bundle);
    }

    @OnClick(R.id.to_pay)
    public void toPay() {
        // The balance is fetched before the dialog opens, because showPay needs it to check wallet
        // payments.
        mPresenter.getWalletInfo(Api.getRequestBody(Api.getWalletInfo, null));
    }

    @Override
    public void onGetWalletInfo(Object result) {
        // The raw presenter result is written to JSON with fastjson and read back with GsonUtils
        // to get the common success/msg/data wrapper.
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(result), BaseObjectBean.class);
        if (bean.isSuccess()) {
            Wallet wallet = GsonUtils.parseJSON(bean.getJsonObject(), Wallet.class);
            showPay(wallet.getAmount());
        } else {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void onGetEnterpriseBalance(Object result) {

    }

    private void showPay(String balance) {
        new PayDialog(this, balance) {
            @Override
            public void confirm(int payType) {
                currentPayType = payType;
                if (currentPayType == 0) {
                    //钱包支付 判断余额
                    if (BigDecimalUtil.divide(order.getUnpaidAmount(), 100).doubleValue() > Double.valueOf(balance)) {
                        showToast("余额不足，请选择其他支付方式");
                        return;
                    }
                }
                // Dismissed only after the balance check passes, so the user can pick another
                // method without reopening.
                dismiss();
                getPayInfo();
            }
        }.show();
    }

    private void getPayInfo() {
        //拼接参数
        Map<String, String> params = new HashMap<>();
        params.put("parkRecordId", order.getParkRecordId());
        // Maps the dialog index to the server's code: wallet 13, Alipay 4, WeChat 3, and any other
        // index 20.
        if (currentPayType == 0) {
            params.put("payType", "13");
        } else if (currentPayType == 1) {
            params.put("payType", "4");
        } else if (currentPayType == 2) {
            params.put("payType", "3");
        } else {
            params.put("payType", "20");
        }
        // Sends the raw unpaid amount, not the value divided by 100 that the screen shows.
        params.put("payAmount", order.getUnpaidAmount() + "");
        params.put("source", "1");
        params.put("plate", plate);
        params.put("couponRecordId", selectCouponId);
        // WeChat skips the presenter and hands the parameters straight to UnifyPay, so onPay and
        // pay never run for type 2.
        if (currentPayType == 2) {
            wxMiniPay(params);
        } else {
            mPresenter.pay(Api.getRequestBody(Api.innerPay, params));
        }
    }


    @Override
    public void onPay(Object result) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(result), BaseObjectBean.class);
        if (bean.isSuccess()) {
            PayInfo payInfo = GsonUtils.parseJSON(bean.getJsonObject(), PayInfo.class);
            pay(payInfo);
        } else {
            showToast(bean.getMsg());
        }
    }

    private void wxMiniPay(Map<String, String> params) {
        // The "inner" tag and the parameter map go to UnifyPay, and the outcome comes back only
        // through this callback, which closes the screen on success.
        new UnifyPay(this).wxMiniPay("inner", params, new UnifyPay.PayCallback() {
            @Override
            public void payResult(boolean isSuccess, String result) {
                if (isSuccess) {
                    showToast("支付成功");
                    finish();
                } else {
                    showToast(result);
                }
            }
        });
    }

    /**
     * Reached from onPay, so for the wallet a successful server response already means the payment
     * is done. For type 3 no callback is passed here.
     */
    private void pay(PayInfo payInfo) {
        UnifyPay pay = new UnifyPay(this);
        if (currentPayType == 0) {
            showToast("支付成功");
            finish();
        } else if (currentPayType == 1) {
            pay.alipay(payInfo.getOrderParam(), new UnifyPay.PayCallback() {
                @Override
                public void payResult(boolean isSuccess, String result) {
                    if (isSuccess) {
                        showToast("支付成功");
                        finish();
                    } else {
                        showToast(result);
                    }
                }
            });
        } else if (currentPayType == 3) {
            pay.cloudQuickPay(payInfo.getOrderParam());
        }
    }

    @Override
    public void onGetDetail(Object result) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(result), BaseObjectBean.class);
        if (bean.isSuccess()) {
            // Assigned before showData, which reads it throughout.
            order = GsonUtils.parseJSON(bean.getJsonObject(), Order.class);
            showData();
        } else {
            // On failure only the empty-state layout and the message are shown, and order stays
            // null.
            noDataLl.setVisibility(View.VISIBLE);
            showToast(bean.getMsg());
        }
    }

    private void showData() {
        parkNameTv.setText(order.getParkName());
        // The unpaid amount is divided by 100 for display, and formatPrice enlarges its
        // whole-number part.
        shouldPayTv.setText(formatPrice("¥"+BigDecimalUtil.divide(order.getUnpaidAmount(), 100)));
        payAmountTv.setText(formatPrice("¥"+BigDecimalUtil.divide(order.getUnpaidAmount(), 100)));
        totalAmountStv.setRightString("¥" + BigDecimalUtil.divide(order.getTotalAmount(), 100d).toString());
        hasPaidStv.setRightString("¥" + BigDecimalUtil.divide(order.getPaidAmount(), 100d).toString());
        discountAmountStv.setRightString("¥" + BigDecimalUtil.divide(order.getDiscountAmount(), 100).toString());
        // The coupon link is hidden once data loads, whatever the bill contains.
        changeDiscountTv.setVisibility(View.GONE);
        carPlateStv.setRightString(order.getPlate());
        // A missing time shows as "/".
        enterTimeStv.setRightString(order.getEnterTime() == null ? "/" : order.getEnterTime());
        exitTimeStv.setRightString(order.getExitTime() == null ? "/" : order.getExitTime());
        parkDurationStv.setRightString(order.getDuration());
        // The prepaid grace-period note is shown only for a positive free time. Otherwise its
        // visibility is left unchanged.
        if (order.getFreeTime() > 0) {
            freeTimeTv.setVisibility(View.VISIBLE);
            freeTimeTv.setText("请预付款后" + order.getFreeTime() + "分钟内离场，超时将加收停车费");
        }
        // With no image URL the row shows a text and gets no click listener, so only rows with a
        // URL open ShowPhotoActivity.
        if (order.getEnterImage() == null) {
            enterImgStv.setRightString("暂无入场图片");
        } else {
            enterImgStv.setRightString("查看图片");
            enterImgStv.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                @Override
                public void onClickListener() {
                    Bundle bundle = new Bundle();
                    bundle.putString("photo_url", order.getEnterImage());
                    startActivity(ShowPhotoActivity.class, bundle);
                }
            });
        }
        if (order.getExitImage() == null) {
            exitImgStv.setRightString("暂无出场图片");
        } else {
            exitImgStv.setRightString("查看图片");
            exitImgStv.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
                @Override
                public void onClickListener() {
                    Bundle bundle = new Bundle();
                    bundle.putString("photo_url", order.getExitImage());
                    startActivity(ShowPhotoActivity.class, bundle);
                }
            });
        }
        // Result "01" switches to arrears mode: the payment panel is hidden and the button shows
        // the count of outstanding records, leading to EnterpriseIdDebtOrderActivity.
        if ("01".equals(order.getResult())) {
            debtNumBtn.setVisibility(View.VISIBLE);
            debtTipTv.setVisibility(View.VISIBLE);
            payLl.setVisibility(View.GONE);
            debtNumBtn.setText(order.getOutstandingNumber() + "条欠费记录 >>");
        } else {
            debtNumBtn.setVisibility(View.GONE);
            debtTipTv.setVisibility(View.GONE);
            payLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enlarges the text from index 1, after the currency sign, up to the first dot or the end. For
     * "¥12.50" the dot is at index 3, so "12" is doubled and ".50" stays normal.
     */
    private SpannableString formatPrice(String price) {
        SpannableString spanString = new SpannableString(price);
        RelativeSizeSpan span1 = new RelativeSizeSpan(2.0f);
        spanString.setSpan(span1, 1, price.contains(".") ? price.indexOf(".") : price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK counts as a coupon choice. Every other result that
        // carries data is read as a payment result.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //选择优惠回调
            selectCouponId = data.getStringExtra("select_coupon_id");
        } else {
            // A result without data, such as a cancelled coupon pick, is ignored.
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            String payResult = bundle.getString("pay_result");
            // Compared case-insensitively; a value other than success, fail or cancel is ignored.
            if (payResult.equalsIgnoreCase("success")) {
                showToast("支付成功");
                finish();
            } else if (payResult.equalsIgnoreCase("fail")) {
                showToast("支付失败");
            } else if (payResult.equalsIgnoreCase("cancel")) {
                showToast("支付取消");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }


}
