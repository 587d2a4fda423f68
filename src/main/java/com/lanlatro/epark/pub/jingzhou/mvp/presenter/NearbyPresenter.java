/*
 * Loads parking data for the nearby screen. parkNear and parkFind run the same pipeline: return if
 * no view is attached, post the body through BaseModel.postJson, show loading on subscription and
 * hide it on completion or error. They differ only in which view callback, onParkNear or
 * onParkFind, receives each result.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.NearbyContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class NearbyPresenter extends BasePresenter<NearbyContract.View> implements NearbyContract.Presenter {

    /**
     * One model instance per presenter, shared by both requests.
     */
    BaseModel baseModel = new BaseModel();

    @Override
    public void parkNear(RequestBody body) {
        if (!isViewAttached()) return;
        // Runs the caller's body through BaseModel.postJson, the RxScheduler transformer and the
        // view's bindAutoDispose converter, in that order.
        baseModel.postJson(body).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        // Each result is passed on as a plain Object; any parsing is left to the
                        // view.
                        mView.onParkNear(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden first so the error report is not shown under a running
                        // indicator.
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
    public void parkFind(RequestBody body) {
        // Identical to parkNear apart from the success callback, so changes to loading or error
        // handling belong in both.
        if (!isViewAttached()) return;
        baseModel.postJson(body).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onParkFind(result);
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
