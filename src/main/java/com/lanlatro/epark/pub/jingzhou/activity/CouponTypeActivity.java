/*
 * Lets a merchant pick a coupon type, parking lot or roadside, and opens BusinessParkActivity with
 * that type under request code 1. When that screen returns RESULT_OK, this one also reports
 * RESULT_OK and closes, which passes the success back to its own caller.
 */
package com.lanlatro.epark.pub.jingzhou.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.lanlatro.epark.pub.jingzhou.R;
import com.lanlatro.epark.pub.jingzhou.base.BaseActivity;

/**
 * 商家购买优惠券：选择优惠券类型（停车场 / 路边停车）
 */
public class CouponTypeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_type;
    }

    @Override
    public void initView() {
        setTitle(R.string.coupon_type);
    }

    /**
     * 停车场优惠券
     */
    @OnClick(R.id.park_coupon)
    public void parkCoupon() {
        toPark("0");
    }

    /**
     * 路边停车优惠券
     */
    @OnClick(R.id.road_coupon)
    public void roadCoupon() {
        toPark("1");
    }

    /**
     * type is "0" for parking-lot coupons and "1" for roadside ones, sent under
     * BusinessParkActivity.TYPE.
     */
    private void toPark(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(BusinessParkActivity.TYPE, type);
        startForResult(BusinessParkActivity.class, bundle, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves this screen open so another type can be chosen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
