/*
 * Issues two independent JSON requests for the CardApplyContract view, cardCanApply and
 * getSegment, both posted through a private BaseModel built in the constructor. Each call returns
 * at once when no view is attached. Otherwise it subscribes through the RxScheduler transformer
 * and the view's auto-dispose binding, shows loading on subscribe, passes the untyped result to
 * onCardCanApply or onGetSegment, and hides loading on error or completion. The two calls share
 * only the model and keep no other state.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CardApplyContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * 描述：申请月卡-Presenter
 **/
public class CardApplyPresenter extends BasePresenter<CardApplyContract.View>
        implements CardApplyContract.Presenter {

    /**
     * This field is private, unlike the package-visible model fields of the other presenters, so
     * only this class can reach or replace it.
     */
    private BaseModel baseModel;

    public CardApplyPresenter() {
        baseModel = new BaseModel();
    }

    @Override
    public void cardCanApply(RequestBody body) {
        if (!isViewAttached()) return;
        // The body is handed straight to postJson, so the caller must already have encoded every
        // request parameter in it.
        baseModel.postJson(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object object) {
                        mView.onCardCanApply(object);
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
    public void getSegment(RequestBody body) {
        if (!isViewAttached()) return;
        baseModel.postJson(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object object) {
                        mView.onGetSegment(object);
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
