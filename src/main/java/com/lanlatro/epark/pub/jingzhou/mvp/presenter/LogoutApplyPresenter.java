/*
 * Supports the logoff application screen with three requests: logoff, getSms and
 * generateCaptchaBase64. Each posts the caller's body through one BaseModel and forwards the raw
 * result to onLogoff, onGetSms or the view's generateCaptchaBase64. The pipelines are identical
 * except for that callback, so the body alone tells the requests apart. Every call shows loading
 * on subscribe and hides it on completion or before onError.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.LogoutApplyContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class LogoutApplyPresenter extends BasePresenter<LogoutApplyContract.View>
        implements LogoutApplyContract.Presenter  {

    /**
     * Built with the presenter and shared by all three requests.
     */
    BaseModel baseModel =new BaseModel();
    @Override
    public void logoff(RequestBody body) {
        // With no attached view nothing is sent and the view is not told.
        if (!isViewAttached()) return;

        // The view's bindAutoDispose converter owns the subscription's lifetime; the Disposable
        // from onSubscribe is not kept.
        baseModel.postJson(body).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onLogoff(result);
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
    public void getSms(RequestBody body) {
        if (!isViewAttached()) return;

        baseModel.postJson(body).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Overlapping calls each show loading, and if the view keeps one indicator
                        // the first to end hides it even while another is still running.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onGetSms(result);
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
    public void generateCaptchaBase64(RequestBody body) {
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
                        // Unlike the other two, the result goes to a view method named like this
                        // presenter method rather than to an on-prefixed callback.
                        mView.generateCaptchaBase64(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // All three requests share this error path, clearing loading before the
                        // view's onError runs.
                        mView.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}
