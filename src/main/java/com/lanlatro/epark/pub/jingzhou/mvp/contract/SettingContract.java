/*
 * Settings contract with three pairs: logout, voluntaryPay and voluntaryPayStatus. Each request
 * takes an OkHttp body, and each on-prefixed View callback takes an untyped Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

/**
 * 设置
 */
public interface SettingContract {
  interface Model {
  }

  interface View extends BaseView {
      void onLogout(Object object);
      void onVoluntaryPay(Object object);
      void onVoluntaryPayStatus(Object object);
  }

  interface Presenter {
      void logout(RequestBody body);
      void voluntaryPay(RequestBody body);
      void voluntaryPayStatus(RequestBody body);
  }
}
