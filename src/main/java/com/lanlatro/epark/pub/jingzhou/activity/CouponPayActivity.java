/*
 * Payment step for buying merchant coupons. initView shows the amount and count passed in as
 * intent extras, and pay sends the order with the chosen pay type through CouponPayPresenter. When
 * the server accepts the order, the non-Alipay option is treated as paid at once. The Alipay
 * option instead launches UnifyPay with the returned order parameters and finishes only after the
 * payment callback reports success.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseMvpActivity;
import com.lanlatro.epark.pub.jingzhou.bean.BaseObjectBean;
import com.lanlatro.epark.pub.jingzhou.bean.PayInfo;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CouponPayContract;
import com.lanlatro.epark.pub.jingzhou.mvp.presenter.CouponPayPresenter;
import com.lanlatro.epark.pub.jingzhou.net.Api;
import com.lanlatro.epark.pub.jingzhou.pay.UnifyPay;
import com.lanlatro.epark.pub.jingzhou.utils.BigDecimalUtil;
import com.lanlatro.epark.pub.jingzhou.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家购买优惠券：支付
 */
public class CouponPayActivity extends BaseMvpActivity<CouponPayPresenter> implements CouponPayContract.View {

    @BindView(R.id.pay_amount)
    TextView payAmountTv;
    @BindView(R.id.number)
    TextView numberTv;
    @BindView(R.id.pay_type)
    RadioGroup payTypeRg;

    /**
     * The raw pay_amount extra. It is sent unchanged in the order request and divided by 100 only
     * for display.
     */
    private String payAmount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_pay;
    }

    @Override
    public void initView() {
        mPresenter = new CouponPayPresenter();
        mPresenter.attachView(this);
        setTitle(R.string.coupon_pay);
        payAmount = getIntent().getStringExtra("pay_amount");
        // The extra is parsed as an integer, so a missing or non-numeric value throws here. For
        // example, 1250 is divided by 100 to 12.5 before ¥ and 元 are added.
        payAmountTv.setText("¥" + BigDecimalUtil.divide(Integer.parseInt(payAmount), 100).toString() + "元");
        numberTv.setText("共" + getIntent().getStringExtra("number") + "张");
    }

    /**
     * 确认支付
     */
    @OnClick(R.id.pay)
    public void pay() {
        Map<String, String> map = new HashMap<>();
        map.put("parkId", getIntent().getStringExtra(BuyCouponActivity.PARK_ID));
        map.put("couponId", getIntent().getStringExtra("coupon_id"));
        map.put("number", getIntent().getStringExtra("number"));
        map.put("payAmount", payAmount);
        // Pay type is "4" when the alipay button is checked and "13" in any other state, including
        // when nothing is checked.
        map.put("payType", payTypeRg.getCheckedRadioButtonId() == R.id.alipay ? "4" : "13");
        map.put("source", "1");
        // merchantId is read from a static field on MoreServiceActivity, so that field must be set
        // before this screen sends the order.
        map.put("merchantId", MoreServiceActivity.merchantId);
        mPresenter.buyMerchantCoupon(Api.getRequestBody(Api.buyMerchantCoupon, map));
    }

    @Override
    public void onBuyMerchantCoupon(Object data) {
        BaseObjectBean objectBean = GsonUtils.parseJSON(JSON.toJSONString(data), BaseObjectBean.class);
        if (!objectBean.isSuccess()) {
            showToast(objectBean.getMsg());
            return;
        }
        // This branch reads the radio group's current state at the moment the reply arrives.
        if (payTypeRg.getCheckedRadioButtonId() != R.id.alipay) {
            paySuccess();
            return;
        }
        PayInfo payInfo = GsonUtils.parseJSON(objectBean.getJsonObject(), PayInfo.class);
        new UnifyPay(this).alipay(payInfo.getOrderParam(), new UnifyPay.PayCallback() {
            @Override
            public void payResult(boolean success, String message) {
                if (success) {
                    paySuccess();
                } else {
                    showToast(message);
                }
            }
        });
    }

    private void paySuccess() {
        showToast("购买成功");
        setResult(RESULT_OK);
        finish();
    }
}
