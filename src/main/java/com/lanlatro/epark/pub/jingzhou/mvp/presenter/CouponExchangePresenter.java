/*
 * Sends a coupon exchange request: couponExchange posts the given JSON body through the
 * presenter's BaseModel, composes the stream with RxScheduler.Obs_io_main() and converts it with
 * the view's bindAutoDispose(). Loading is shown on subscribe and hidden on either terminal event.
 * Results go to onCouponExchange and failures go to onError.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CouponExchangeContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class CouponExchangePresenter extends BasePresenter<CouponExchangeContract.View>
                         implements CouponExchangeContract.Presenter {

    BaseModel baseModel;

    public CouponExchangePresenter() {
        this.baseModel = new BaseModel();
    }

    @Override
    public void couponExchange(RequestBody requestBody) {

        // When no view is attached, the exchange is skipped entirely and the caller gets no
        // feedback.
        if(!isViewAttached()) return;

        baseModel.postJson(requestBody).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object data) {
                // Called for each emitted item, while the indicator stays up until onComplete.
                mView.onCouponExchange(data);
            }

            @Override
            public void onError(Throwable throwable) {
                // Hiding in both onError and onComplete covers both possible end states, and the
                // indicator comes down before the error is shown.
                mView.hideLoading();
                mView.onError(throwable);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}
