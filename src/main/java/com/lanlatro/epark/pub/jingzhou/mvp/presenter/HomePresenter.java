/*
 * Drives eight requests for the HomeContract view, each posting the caller's RequestBody through
 * one shared BaseModel and routing every emitted value to a matching view callback such as
 * onGetThirdToken or onGetCarFee. All eight use the same chain: the RxScheduler transformer, then
 * the view's bindAutoDispose converter, then an Observer that shows loading on subscribe and hides
 * it on error or completion. Five methods return early when no view is attached; getCarFee,
 * getArrears and getArrears1 do not check and reach mView directly. The requests are independent,
 * so concurrent calls each call showLoading and hideLoading on their own.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.HomeContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    /**
     * Created in the instance initializer so it exists before any request method runs; all eight
     * methods share it.
     */
    BaseModel baseModel;

    {
        baseModel = new BaseModel();
    }

    @Override
    public void getThirdToken(RequestBody requestBody) {
        // With no attached view the token request is skipped and no callback fires.
        if (!isViewAttached()) return;
        baseModel.postJson(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // onSubscribe runs before any result, so loading is visible for the whole
                        // request.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onGetThirdToken(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hide first, because onComplete is not called after onError.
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
    public void getCarFee(RequestBody requestBody) {
        // There is no attach check here, so this must only be called while mView is set;
        // bindAutoDispose is read from it immediately.
        baseModel.postJson(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        // Each emitted value reaches onGetCarFee, and the stream's completion then
                        // hides loading.
                        mView.onGetCarFee(result);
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
    public void getArrears(RequestBody requestBody) {
        // Same precondition as getCarFee: the view must already be attached when this is called.
        baseModel.postJson(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        // Only this callback differs from getArrears1 below; both post whatever
                        // body the caller built.
                        mView.onGetArrears(result);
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
    public void getArrears1(RequestBody requestBody) {
        // Also unguarded, so callers must ensure a view is attached first.
        baseModel.postJson(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        // The result goes to onGetArrears1, the only difference from getArrears.
                        mView.onGetArrears1(result);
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
    public void getOpenNofeelService(RequestBody requestBody) {
        // Guarded like getThirdToken: a detached view means no request is sent.
        if (!isViewAttached()) return;
        baseModel.postJson(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        // The raw result is passed on untyped, and the view decides how to read
                        // it.
                        mView.onGetOpenNofeelService(result);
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
    public void getCloseNofeelService(RequestBody requestBody) {
        // Skipped when the view is detached, so no request is sent without a view to report to.
        if (!isViewAttached()) return;
        baseModel.postJson(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        // Forwards the result to onGetCloseNofeelService unchanged.
                        mView.onGetCloseNofeelService(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is cleared on failure too, since onComplete will not follow.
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
    public void getAnnounceMent(RequestBody requestBody) {
        // Returns without posting when no view is attached.
        if (!isViewAttached()) return;
        baseModel.postJson(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        // Every emitted value is delivered, with one onGetAnnounceMent call per
                        // value.
                        mView.onGetAnnounceMent(result);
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
    public void getAnnounceMentInfo(RequestBody requestBody) {
        // Same guard as getAnnounceMent: no view means no request.
        if (!isViewAttached()) return;
        baseModel.postJson(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        // The result is handed to onGetAnnounceMentInfo as received.
                        mView.onGetAnnounceMentInfo(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // The error goes to the view's onError only after loading is hidden.
                        mView.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Completion is the normal end of the request and clears the loading
                        // indicator.
                        mView.hideLoading();
                    }
                });
    }
}
