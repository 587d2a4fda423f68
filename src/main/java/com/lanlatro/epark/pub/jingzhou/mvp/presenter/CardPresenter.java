/*
 * Backs a card screen with three independent requests for card data, park areas and segments, each
 * posted as a JSON body through the single BaseModel field. All three share one shape: check that
 * the view is attached, post, apply the RxScheduler.Obs_io_main transformer, bind to the view with
 * bindAutoDispose, then route the raw result to a matching view callback. They also share the same
 * showLoading and hideLoading pair, so if two run at once, the first to finish calls hideLoading
 * while the other is still pending.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CardContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class CardPresenter extends BasePresenter<CardContract.View> implements CardContract.Presenter {
    /**
     * postJson takes only the body, so whatever tells these three requests apart must travel
     * inside the body the caller builds.
     */
    BaseModel baseModel = new BaseModel();


    @Override
    public void getCard(RequestBody body) {
        // Skipping when detached means no request and no callback; the caller gets no signal that
        // the call was dropped.
        if (!isViewAttached()) return;
        baseModel.postJson(body).compose(RxScheduler.<Object>Obs_io_main()).
                to(mView.<Object>bindAutoDispose()). subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object mallTypeList) {
                // The response goes to the view as an untyped Object; no conversion happens in the
                // presenter.
                mView.onGetCard(mallTypeList);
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
    public void getParkArea(RequestBody body) {
        if (!isViewAttached()) return;
        baseModel.postJson(body).compose(RxScheduler.<Object>Obs_io_main()).
                to(mView.<Object>bindAutoDispose()). subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object mallTypeList) {
                mView.onGetParkArea(mallTypeList);
            }

            @Override
            public void onError(Throwable e) {
                // Hide before reporting the error, because onComplete will not follow an onError.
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
    public void getSegment(RequestBody body) {
        if (!isViewAttached()) return;
        baseModel.postJson(body).compose(RxScheduler.<Object>Obs_io_main()).
                to(mView.<Object>bindAutoDispose()). subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object mallTypeList) {
                mView.onGetSegment(mallTypeList);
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
