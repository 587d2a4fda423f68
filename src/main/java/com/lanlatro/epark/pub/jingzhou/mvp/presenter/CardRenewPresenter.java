/*
 * Backs card renewal with four POST calls for detail, wallet info, renew and time price, each
 * sending a JSON body through one BaseModel and passing the raw result to a matching view
 * callback. Three of them bracket the request with showLoading and hideLoading. getWalletInfo
 * shows no loader and only forwards its result or error, so it can run alongside another call
 * without touching the loading indicator. Each call returns immediately if no view is attached,
 * and bindAutoDispose ties every subscription to the view.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CardRenewContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class CardRenewPresenter extends BasePresenter<CardRenewContract.View> implements CardRenewContract.Presenter {

    BaseModel baseModel = new BaseModel();

    @Override
    public void getDetail(RequestBody body) {
        // A detached view means no post and no callback.
        if (!isViewAttached()) return;
        baseModel.postJson(body).compose(RxScheduler.<Object>Obs_io_main()).
                to(mView.<Object>bindAutoDispose()). subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object mallTypeList) {
                mView.onGetDetail(mallTypeList);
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

    @Override
    public void getWalletInfo(RequestBody body) {
        if (!isViewAttached()) return;
        baseModel.postJson(body).compose(RxScheduler.<Object>Obs_io_main()).
                to(mView.<Object>bindAutoDispose()). subscribe(new Observer<Object>() {
            // No showLoading here, which is why onError and onComplete below have no hideLoading
            // to pair with.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object result) {
                mView.onGetWalletInfo(result);
            }

            @Override
            public void onError(Throwable e) {
                // Errors from this call still reach the view through the same onError callback as
                // the other calls.
                mView.onError(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void cardRenew(RequestBody body) {
        if (!isViewAttached()) return;
        baseModel.postJson(body).compose(RxScheduler.<Object>Obs_io_main()).
                to(mView.<Object>bindAutoDispose()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object result) {
                mView.onCardRenew(result);
            }

            @Override
            public void onError(Throwable e) {
                // onComplete never follows onError in RxJava, so the loader must be hidden on this
                // path as well.
                mView.hideLoading();
                mView.onError(e);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();

            }
        });
    }

    @Override
    public void getTimePrice(RequestBody body) {
        if (!isViewAttached()) return;
        baseModel.postJson(body).compose(RxScheduler.<Object>Obs_io_main()).
                to(mView.<Object>bindAutoDispose()). subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object result) {
                // As elsewhere, the result stays an untyped Object; the presenter does no parsing.
                mView.onGetTimePrice(result);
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
