/*
 * Binds the coupon view contract to BasePresenter without adding members, so it inherits all its
 * behavior.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.MyCouponContract;

public class MyCouponPresenter extends BasePresenter<MyCouponContract.View>
        implements MyCouponContract.Presenter {

}
