/*
 * Sends JSON request bodies through one shared BaseModel and hands the responses to the attached
 * FeedbackContract.View. Each of the three public methods runs the same pipeline: postJson, the
 * RxScheduler transform, the view's bindAutoDispose, then an observer. The observer calls
 * showLoading on subscribe, forwards the result to a method-specific view callback, and calls
 * hideLoading on completion or error.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.FeedbackContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class FeedbackPresenter extends BasePresenter<FeedbackContract.View> implements FeedbackContract.Presenter {
    /**
     * Created once in the instance initializer and reused by every request this presenter makes.
     */
    BaseModel baseModel;

    {
        baseModel = new BaseModel();
    }

    /**
     * The path is not sent with the request; it is passed back unchanged to onUpload alongside the
     * result.
     */
    public void upload(RequestBody requestBody, String path) {
        // When no view is attached, no request is made and no view callback runs, including
        // showLoading.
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
                        // Loading stays visible here; it is hidden only when the stream completes
                        // or fails.
                        mView.onUpload(result, path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hiding first means the loading indicator is cleared before onError runs;
                        // onComplete does not follow an error, so this is the only hide on
                        // failure.
                        mView.hideLoading();
                        mView.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Same request pipeline as upload, but the result goes to onGetLabel with no extra argument.
     */
    @Override
    public void getLabel(RequestBody requestBody) {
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
                        mView.onGetLabel(result);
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

    /**
     * Same request pipeline again, with the result delivered to onCreate.
     */
    @Override
    public void create(RequestBody requestBody) {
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
                        mView.onCreate(result);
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
