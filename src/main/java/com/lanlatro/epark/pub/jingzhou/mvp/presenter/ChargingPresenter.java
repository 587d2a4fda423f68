/*
 * Handles the active charging screen with two calls, chargeRefresh and chargeStop. Each posts the
 * given JSON body through a shared BaseModel and routes results to onChargeRefresh or
 * onChargeStop. Both show a loading indicator on subscribe and hide it on error or completion, and
 * neither sends anything while no view is attached.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ChargingContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class ChargingPresenter extends BasePresenter<ChargingContract.View>
                         implements ChargingContract.Presenter {

    BaseModel baseModel;

    public ChargingPresenter() {
        this.baseModel = new BaseModel();
    }

    @Override
    public void chargeRefresh(RequestBody requestBody) {

        // A refresh requested while no view is attached is dropped without any callback.
        if(!isViewAttached()) return;

        baseModel.postJson(requestBody).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object data) {
                // Each emitted item is passed on, but hideLoading waits for onComplete, so the
                // indicator is still showing while the view handles the result.
                mView.onChargeRefresh(data);
            }

            @Override
            public void onError(Throwable throwable) {
                // Terminal events are exclusive, so the indicator is hidden once on either path,
                // before the error is reported.
                mView.hideLoading();
                mView.onError(throwable);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });

    }

    @Override
    public void chargeStop(RequestBody requestBody) {

        // Applies the same attach check as chargeRefresh, so a stop requested while no view is
        // attached is never sent.
        if(!isViewAttached()) return;

        baseModel.postJson(requestBody).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object data) {
                mView.onChargeStop(data);
            }

            @Override
            public void onError(Throwable throwable) {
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
