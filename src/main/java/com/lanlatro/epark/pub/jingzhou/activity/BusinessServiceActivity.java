/*
 * Merchant service menu. The title bar's right action opens the purchase records, and two buttons
 * open the coupon purchase flow and the coupon gifting screen. The purchase flow starts with
 * request code 1, but the result callback only defers to the superclass, so a finished purchase
 * leaves this screen open.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseActivity;

/**
 * 商家服务界面
 */

public class BusinessServiceActivity extends BaseActivity {

    @Override
    public void initView() {
        setTitle(R.string.business_service);
        // The right title text is what onRightClick responds to.
        setTitleRight(R.string.buy_coupon_record);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_service;
    }

    @Override
    protected void onRightClick() {
        startActivity(BuyCouponRecordActivity.class);
    }

    /**
     * 购买优惠券
     */
    @OnClick(R.id.buy_coupon)
    public void buyCoupon(){
        startForResult(CouponTypeActivity.class,1);
    }

    /**
     * 赠送优惠券
     */
    @OnClick(R.id.send_coupon)
    public void sendCoupon(){
        startActivity(SendCouponActivity.class);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
