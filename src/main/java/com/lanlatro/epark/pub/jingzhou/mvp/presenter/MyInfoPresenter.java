/*
 * Sends profile requests for the MyInfo screen and reports the outcome to its view. modifyUser and
 * upload both post the caller's body through the same BaseModel.postJson call, show loading on
 * subscription and hide it on completion or error. They differ only in whether a result goes to
 * onModifyUser or onUpload; failures in both go to onError. Neither does anything when no view is
 * attached.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.MyInfoContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class MyInfoPresenter extends BasePresenter<MyInfoContract.View> implements MyInfoContract.Presenter {

    /**
     * Created once in the constructor and shared by both requests.
     */
    BaseModel baseModel;

    public MyInfoPresenter() {
        baseModel = new BaseModel();
    }

    @Override
    public void modifyUser(RequestBody paramRequestBody) {
        // Without an attached view the callbacks have nowhere to go, so the request is skipped and
        // no loading state is shown.
        if (!isViewAttached()) return;

        // The stream passes through RxScheduler's shared transformer, then through the converter
        // the view returns from bindAutoDispose, before the observer subscribes.
        baseModel.postJson(paramRequestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading starts here for every subscription, so any new way the stream
                        // can end must also call hideLoading.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        // Results reach the view without hiding loading; that happens only in
                        // onComplete or onError.
                        mView.onModifyUser(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden before the error is passed on, so the view's error
                        // handling runs with the indicator already gone.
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
    public void upload(RequestBody paramRequestBody) {
        // Same guard and pipeline as modifyUser; only the success callback differs.
        if (!isViewAttached()) return;

        baseModel.postJson(paramRequestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onUpload(result);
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
