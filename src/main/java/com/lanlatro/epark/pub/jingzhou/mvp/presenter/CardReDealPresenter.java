/*
 * Serves four independent POST calls for time price, card buy, wallet info and detail, each
 * forwarding its raw response to the view callback of the same name. Every method follows the same
 * order: return early if no view is attached, post the body through the shared BaseModel, apply
 * the RxScheduler transformer, bind to the view via bindAutoDispose, then show loading on
 * subscribe and hide it on error or completion. Nothing here enforces an order between the calls;
 * the view decides when to make each one.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CardReDealContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class CardReDealPresenter extends BasePresenter<CardReDealContract.View> implements CardReDealContract.Presenter  {

    /**
     * One BaseModel per presenter, reused by all four calls; the presenter keeps no other state
     * between them.
     */
    private BaseModel baseModel = new BaseModel();
    @Override
    public void getTimePrice(RequestBody body) {
        // Returning here drops the request silently; showLoading is never called, so there is no
        // loader left to hide.
        if (!isViewAttached()) return;
        baseModel.postJson(body).compose(RxScheduler.<Object>Obs_io_main()).
                to(mView.<Object>bindAutoDispose()). subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object mallTypeList) {
                mView.onGetTimePrice(mallTypeList);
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
    public void cardBuy(RequestBody body) {
        if (!isViewAttached()) return;
        baseModel.postJson(body).compose(RxScheduler.<Object>Obs_io_main()).
                to(mView.<Object>bindAutoDispose()). subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object mallTypeList) {
                // Only onCardBuy receives this response, while errors share the mView.onError path
                // used by the other calls.
                mView.onCardBuy(mallTypeList);
            }

            @Override
            public void onError(Throwable e) {
                // hideLoading runs first so the loader is gone before the view reacts to the
                // error; onComplete is not called after onError.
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
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object mallTypeList) {
                // This wallet info call shows and hides the loader like the other calls here,
                // unlike the wallet call in CardRenewPresenter.
                mView.onGetWalletInfo(mallTypeList);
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
    public void getDetail(RequestBody body) {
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
}
