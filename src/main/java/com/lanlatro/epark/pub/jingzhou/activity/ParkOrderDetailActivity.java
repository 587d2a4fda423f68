/*
 * Shows one parking record and drives paying for it. initView attaches the presenter and requests
 * the record detail, keyed by the intent's id extra. onGetDetail parses the reply into order, and
 * showData fills the screen and chooses between the pay area and the debt notice. Tapping pay
 * fetches a wallet or enterprise balance, and showPay opens a dialog to pick a pay type.
 * getPayInfo then posts the payment request, or hands it to a mini program for type 2, and onPay,
 * pay and onActivityResult all end in toResult. Choosing a coupon reruns the detail request with
 * the coupon id and the last shown unpaid amount.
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

public class ParkOrderDetailActivity extends BaseMvpActivity<OrderDetailPresenter> implements OrderDetailContract.View {
    /**
     * Intent extra key for the parking record id; both the detail request and the pay request read
     * it from the launching intent.
     */
    public static final String ID = "id";

    @BindView(R.id.park_name)
    TextView parkNameTv;
    @BindView(R.id.should_pay_tv)
    TextView shouldPayTitleTv;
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
     * Replaced on every successful detail reply; the coupon, debt and pay handlers and the dialog
     * all read its current value.
     */
    private Order order;
    /**
     * Pay type chosen in the dialog; 0, 1, 2 and other values select the branches in getPayInfo
     * and pay, and it stays 0 until a dialog confirms another type.
     */
    private int currentPayType = 0;
    /**
     * Null until a coupon is picked; after that it is sent with both the detail and the pay
     * requests.
     */
    private String selectCouponId;
    /**
     * Starts at 0 and is refreshed from each shown order, so a re-query after picking a coupon
     * sends the amount last displayed.
     */
    private int unpaidAmount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        // The presenter must be attached before getData, because its reply calls back into
        // onGetDetail on this view.
        mPresenter = new OrderDetailPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.order_detail);
        getData();
    }

    /**
     * On the first call unpaidAmount is 0 and couponRecordId is null.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("parkRecordId", getIntent().getStringExtra(ID));
        map.put("unpaidAmount", unpaidAmount + "");
        map.put("couponRecordId", selectCouponId);
        mPresenter.getDetail(Api.getRequestBody(Api.parkOrderDetail, map));
    }

    @OnClick(R.id.change_discount)
    public void changeDiscount() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putSerializable("order", order);
        // Request code 1 is what onActivityResult matches to treat the reply as a coupon choice.
        startForResult(SelectCouponActivity.class, bundle, 1);
    }

    @OnClick(R.id.debt_num)
    public void debtNum() {
        Bundle bundle = new Bundle();
        bundle.putString("plate", order.getPlate());
        startActivity(DebtOrderActivity.class, bundle);
    }

    @OnClick(R.id.to_pay)
    public void toPay() {
        // Nothing is left to pay, so the balance dialog is skipped and payment is requested with
        // the current pay type, which is 0 unless an earlier dialog changed it.
        if (order.getUnpaidAmount() == 0) {
            getPayInfo();
        } else if (EnterpriseActivity.enterpriseId != null) {
            Map<String, String> map = new HashMap<>();
            map.put("enterpriseId", EnterpriseActivity.enterpriseId);
            mPresenter.getEnterpriseBalance(Api.getRequestBody(Api.enterpriseBalance, map));
        } else {
            mPresenter.getWalletInfo(Api.getRequestBody(Api.getWalletInfo, null));
        }
    }

    @Override
    public void onGetDetail(Object object) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            order = GsonUtils.parseJSON(bean.getJsonObject(), Order.class);
            showData();
        } else {
            // If a coupon is already chosen, the earlier record stays on screen and only the toast
            // shows; the empty-state layout appears only when the load without a coupon fails.
            if (selectCouponId == null) {
                noDataLl.setVisibility(View.VISIBLE);
            }
            showToast(bean.getMsg());
        }
    }

    private void showData() {
        parkNameTv.setText(order.getParkName());
        // Integer amounts are shown divided by 100. For example, an unpaid amount of 1250 yields a
        // string beginning ¥12, whose integer part formatPrice enlarges.
        payAmountTv.setText(formatPrice("¥" + BigDecimalUtil.divide(order.getUnpaidAmount(), 100).toString()));
        // Stored for the next getData call after a coupon change.
        unpaidAmount = order.getUnpaidAmount();

        totalAmountStv.setRightString("¥" + BigDecimalUtil.divide(order.getTotalAmount(), 100).toString());
        hasPaidStv.setRightString("¥" + BigDecimalUtil.divide(order.getPaidAmount(), 100).toString());
        discountAmountStv.setRightString("¥" + BigDecimalUtil.divide(order.getDiscountAmount(), 100).toString());

        carPlateStv.setRightString(order.getPlate());
        enterTimeStv.setRightString(order.getEnterTime() == null ? "/" : order.getEnterTime());
        exitTimeStv.setRightString(order.getExitTime() == null ? "/" : order.getExitTime());
        parkDurationStv.setRightString(order.getDuration());

        // The photo link is attached only when an image URL exists; otherwise the row shows
        // placeholder text.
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

        // The prepay notice appears only for a positive free time, given in minutes in the
        // message.
        if (order.getFreeTime() > 0) {
            freeTimeTv.setVisibility(View.VISIBLE);
            freeTimeTv.setText("请预付款后" + order.getFreeTime() + "分钟内离场，超时将加收停车费");
        }

        // Status "0" shows the payable layout with the unpaid amount; any other status hides
        // paying and shows the paid amount under a different title.
        if (order.getStatus().equals("0")) {
            shouldPayTitleTv.setText("应付金额");
            shouldPayTv.setText(formatPrice("¥" + BigDecimalUtil.divide(order.getUnpaidAmount(), 100).toString()));
            // The coupon flag "1" reveals the change-discount link; the enterprise check just
            // below can hide it again.
            if (order.getCouponButton().equals("1")) {
                changeDiscountTv.setVisibility(View.VISIBLE);
            }

            if (EnterpriseActivity.enterpriseId != null) {
                discountAmountStv.setVisibility(View.GONE);
                changeDiscountTv.setVisibility(View.GONE);
            }

            // Result "01" hides the pay area and shows the outstanding-record button, with its
            // count, and the tip instead.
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
        } else {
            payLl.setVisibility(View.GONE);
            changeDiscountTv.setVisibility(View.GONE);
            shouldPayTv.setText(formatPrice("¥" + BigDecimalUtil.divide(order.getPaidAmount(), 100).toString()));
            shouldPayTitleTv.setText("实付金额");
        }
    }

    @Override
    public void onGetWalletInfo(Object object) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            // A wallet reply carries the balance inside a Wallet object, while an enterprise
            // reply's data is used directly as the balance string.
            showPay(GsonUtils.parseJSON(bean.getJsonObject(), Wallet.class).getAmount());
        } else {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void onGetEnterpriseBalance(Object object) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        if (bean.isSuccess()) {
            showPay(bean.getData().toString());
        } else {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void onPay(Object object) {
        BaseObjectBean bean = GsonUtils.parseJSON(JSON.toJSONString(object), BaseObjectBean.class);
        // On success the reply is parsed as PayInfo for the client step; code 16 goes straight to
        // the success page without one.
        if (bean.isSuccess()) {
            PayInfo payInfo = GsonUtils.parseJSON(bean.getJsonObject(), PayInfo.class);
            pay(payInfo);
        } else if (bean.getCode() == 16) {
            toResult(true, "支付成功");
        } else {
            showToast(bean.getMsg());
        }
    }

    private void pay(PayInfo info) {
        UnifyPay payHelper = new UnifyPay(this);
        // Type 0 has no client step: getPayInfo sent payType "13", and a successful reply is shown
        // as a finished payment.
        if (currentPayType == 0) {
            toResult(true, "支付成功");
        } else if (currentPayType == 1) {
            payHelper.alipay(info.getOrderParam(), new UnifyPay.PayCallback() {
                @Override
                public void payResult(boolean success, String resultInfo) {
                    toResult(success, resultInfo);
                }
            });
        } else if (currentPayType == 3) {
            // This branch registers no callback; onActivityResult maps any returned pay_result
            // extra to toResult. Type 2 never reaches pay because getPayInfo routes it to
            // wxMiniPay.
            payHelper.cloudQuickPay(info.getOrderParam());
        }
    }

    /**
     * Success opens the result page, reports RESULT_OK to the caller and closes this screen;
     * failure opens the result page with the message but keeps this screen open for another
     * attempt.
     */
    private void toResult(boolean isSuccess, String info) {
        if (isSuccess) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_success", true);
            startActivity(PayResultActivity.class, bundle);
            setResult(RESULT_OK);
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_success", false);
            bundle.putString("msg", info);
            startActivity(PayResultActivity.class, bundle);
        }
    }

    /**
     * The balance arrives as a string and is compared as a double, and only for balance payments.
     */
    private void showPay(String balance) {
        PayDialog dialog = new PayDialog(ParkOrderDetailActivity.this, balance) {
            @Override
            public void confirm(int payType) {
                ParkOrderDetailActivity.this.currentPayType = payType;
                // For example, an unpaid amount of 1500 gives 15.0. With balance "10.00" the toast
                // shows and the dialog stays open; with "20" the dialog is dismissed and payment
                // is requested.
                if (ParkOrderDetailActivity.this.currentPayType == 0 && BigDecimalUtil.divide(order.getUnpaidAmount(), 100).doubleValue() > Double.valueOf(balance)) {
                    if (EnterpriseActivity.enterpriseId != null) {
                        ParkOrderDetailActivity.this.showToast("余额不足10元，请先充值！");
                    } else {
                        ParkOrderDetailActivity.this.showToast("余额不足，请选择其他支付方式");
                    }
                } else {
                    dismiss();
                    ParkOrderDetailActivity.this.getPayInfo();
                }
            }
        };
        dialog.show();

        // Called after show; for enterprise payments it restricts the dialog with setOnlyBalance.
        if (EnterpriseActivity.enterpriseId != null) {
            dialog.setOnlyBalance();
        }
    }

    private void getPayInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("parkRecordId", getIntent().getStringExtra(ID));
        // Maps the dialog index to the payType sent: 0 to "13", 1 to "4", 2 to "3", and any other
        // value to "20".
        if (currentPayType == 0) {
            map.put("payType", "13");
        } else if (currentPayType == 1) {
            map.put("payType", "4");
        } else if (currentPayType == 2) {
            map.put("payType", "3");
        } else {
            map.put("payType", "20");
        }
        // Sends the unpaid amount as the integer it arrived as, not the divided display value.
        map.put("payAmount", order.getUnpaidAmount() + "");
        map.put("source", "1");
        map.put("plate", order.getPlate());
        map.put("couponRecordId", selectCouponId);

        if (EnterpriseActivity.enterpriseId != null) {
            map.put("enterpriseId", EnterpriseActivity.enterpriseId);
        }

        // Type 2 passes the same parameters to the mini program instead of the presenter's
        // innerPay request.
        if (currentPayType == 2) {
            wxMiniPay(map);
            return;
        }

        mPresenter.pay(Api.getRequestBody(Api.innerPay, map));
    }

    // 微信小程序支付
    private void wxMiniPay(Map<String, String> map) {
        UnifyPay payHelper = new UnifyPay(this);
        // "inner" is passed unchanged to UnifyPay.wxMiniPay; its callback feeds toResult, like the
        // Alipay branch.
        payHelper.wxMiniPay("inner", map, new UnifyPay.PayCallback() {
            @Override
            public void payResult(boolean success, String resultInfo) {
                toResult(success, resultInfo);
            }
        });
    }

    // 使文字大小不一样
    private SpannableString formatPrice(String price) {
        // Enlarges the characters from index 1, just past the currency sign, up to the decimal
        // point, or to the end if there is none. For example, "¥12.50" doubles "12" and leaves
        // ".50" normal.
        SpannableString span = new SpannableString(price);
        span.setSpan(new RelativeSizeSpan(2.0f),
                1,                               //start
                price.contains(".") ? price.indexOf(".") : price.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with RESULT_OK is a coupon choice: the id is stored and the detail reloaded so
        // the amounts reflect it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            selectCouponId = data.getStringExtra("select_coupon_id");
            getData();
        } else {
            // Any other result that returns no data, including a cancelled coupon pick, is
            // ignored.
            if (data == null) {
                return;
            }

            Bundle bundle = data.getExtras();
            // Otherwise the extras are read as a payment result; values other than success, fail
            // or cancel (matched case-insensitively) do nothing.
            String result = bundle.getString("pay_result");
            if (result.equalsIgnoreCase("success")) {
                toResult(true, "支付成功");
            } else if (result.equalsIgnoreCase("fail")) {
                toResult(false, "支付失败");
            } else if (result.equalsIgnoreCase("cancel")) {
                toResult(false, "支付取消");
            }
        }
    }
}
