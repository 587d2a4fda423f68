/*
 * Contract through which a presenter scopes its subscriptions and reports loading state and errors
 * to the screen.
 */
package com.lanlatro.epark.pub.jingzhou.base;

import autodispose2.AutoDisposeConverter;

public interface BaseView {
    /** 将生命周期绑定交给presenter*/
    <T> AutoDisposeConverter<T> bindAutoDispose();

    void showLoading();
    void hideLoading();
    void onError(Throwable e);
}
