/*
 * Asks for available coupons through couponAvailable, which posts the given JSON body via the
 * presenter's BaseModel. It shows loading on subscribe and hides it when the stream errors or
 * completes. Each emitted item goes to onCouponAvailable and any failure goes to onError.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CouponContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class CouponPresenter extends BasePresenter<CouponContract.View>
                         implements CouponContract.Presenter {

    BaseModel baseModel;

    public CouponPresenter() {
        this.baseModel = new BaseModel();
    }

    @Override
    public void couponAvailable(RequestBody requestBody) {

        // Without an attached view, the query is not sent and nothing is reported.
        if(!isViewAttached()) return;

        baseModel.postJson(requestBody).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object data) {
                // Runs once per emitted item, and hideLoading waits for the terminal event.
                mView.onCouponAvailable(data);
            }

            @Override
            public void onError(Throwable throwable) {
                // Hiding in both onError and onComplete covers every way the stream can end.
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
