/*
 * Parking order contract: orderRecord pairs with onOrderRecord, and getOrderDelete pairs with
 * onOrderDelete. Requests take OkHttp bodies, and callbacks take untyped Objects.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

/**
 * 我的停车订单
 */
public interface ParkOrderContract {
  interface Model {
  }

  interface View extends BaseView {

      void onOrderRecord(Object object);

      void onOrderDelete(Object object);

  }

  interface Presenter {

      void orderRecord(RequestBody requestBody);

      void  getOrderDelete(RequestBody requestBody);

  }
}
