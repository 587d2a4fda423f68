/*
 * Handles the server calls for the charging pile detail screen: user, charge start, recharge
 * amount, wallet info and recharge. Each method first checks that a view is attached. It then
 * posts the given JSON body through one shared BaseModel, composes the stream with
 * RxScheduler.Obs_io_main(), converts it with the view's bindAutoDispose(), and passes each
 * emitted item to the matching view callback. The calls keep no state between them, and they
 * differ only in the body sent and the callback reached. Failures from every call go to the same
 * view onError.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ChargingPileDetailContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class ChargingPileDetailPresenter extends BasePresenter<ChargingPileDetailContract.View>
                         implements ChargingPileDetailContract.Presenter {

    /**
     * Created once in the constructor and shared by every request method below, each of which
     * sends its body through this model's postJson.
     */
    BaseModel baseModel;

    public ChargingPileDetailPresenter() {
        this.baseModel = new BaseModel();
    }

    @Override
    public void getUser(RequestBody requestBody) {

        // mView could not take the result, so the request is not sent at all and no callback,
        // loading or error, reaches the view.
        if(!isViewAttached()) return;

        // Every method posts through the same postJson, so the request body is the only input that
        // tells these calls apart.
        baseModel.postJson(requestBody).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<Object>() {
            // getUser shows no loading indicator, so none of its callbacks call showLoading or
            // hideLoading, and an error reaches the view with nothing to hide.
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Object data) {
                // The response reaches the view as an untyped Object, and the view must interpret
                // it.
                mView.onGetUser(data);
            }

            @Override
            public void onError(Throwable throwable) {
                mView.onError(throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void chargeStart(RequestBody requestBody) {

        if(!isViewAttached()) return;

        baseModel.postJson(requestBody).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // In RxJava, onSubscribe runs before any item or terminal event, so the indicator
                // is visible before a result can arrive.
                mView.showLoading();
            }

            @Override
            public void onNext(Object data) {
                mView.onChargeStart(data);
            }

            @Override
            public void onError(Throwable throwable) {
                // onError and onComplete are mutually exclusive terminal events, so hiding the
                // indicator in both takes it down once, whichever way the call ends.
                mView.hideLoading();
                mView.onError(throwable);
            }

            @Override
            public void onComplete() {
                // If the stream completes without emitting, only this runs and the view gets
                // hideLoading but no onChargeStart.
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getRechargeAmount(RequestBody requestBody) {

        if(!isViewAttached()) return;

        baseModel.postJson(requestBody).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object data) {
                mView.onGetRechargeAmount(data);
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

    @Override
    public void getWalletInfo(RequestBody requestBody) {

        if(!isViewAttached()) return;

        baseModel.postJson(requestBody).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<Object>() {
            // Like getUser, this fetch runs without a loading indicator.
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Object data) {
                mView.onGetWalletInfo(data);
            }

            @Override
            public void onError(Throwable throwable) {
                mView.onError(throwable);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void recharge(RequestBody requestBody) {

        if(!isViewAttached()) return;

        baseModel.postJson(requestBody).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Uses the same loading pattern as chargeStart: shown here and hidden in onError
                // or onComplete.
                mView.showLoading();
            }

            @Override
            public void onNext(Object data) {
                mView.onRecharge(data);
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
