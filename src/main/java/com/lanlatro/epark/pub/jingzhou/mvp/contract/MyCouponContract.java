/*
 * Coupon list contract whose three nested interfaces declare no methods; View only extends
 * BaseView.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

/**
 * 我的优惠券
 */
public interface MyCouponContract {
  interface Model {
  }

  interface View extends BaseView {

  }

  interface Presenter {

  }
}
