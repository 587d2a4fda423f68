/*
 * Posts a request body through a BaseModel and passes each result to the attached view's
 * onGetParkSpace. The view's loading state is shown on subscription and hidden on completion or
 * error. The stream is composed with RxScheduler's Obs_io_main and converted through the view's
 * bindAutoDispose before subscribing.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ParkSpaceContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class ParkSpacePresenter extends BasePresenter<ParkSpaceContract.View> implements ParkSpaceContract.Presenter {
    BaseModel baseModel = new BaseModel();

    @Override
    public void getParkSpace(RequestBody body) {
        // With no view attached, the request is never built, since every callback below calls
        // mView.
        if (!isViewAttached()) return;
        baseModel.postJson(body).compose(RxScheduler.<Object>Obs_io_main())
                .to(mView.<Object>bindAutoDispose()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object result) {
                // Loading stays visible here; only onComplete or onError hides it.
                mView.onGetParkSpace(result);
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                mView.onError(e);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}
