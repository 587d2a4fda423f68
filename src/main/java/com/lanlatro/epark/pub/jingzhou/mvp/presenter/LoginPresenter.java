/*
 * Handles login for the attached view. getSms and login post the caller's body through a private
 * BaseModel and pass the raw result to onGetSms or onLogin respectively. Both pipelines are the
 * same, so the body alone decides which request is made. Loading is shown on subscribe and hidden
 * on completion or before onError.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.LoginContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginContract.View>
        implements LoginContract.Presenter {
    /**
     * Created in the constructor and used by both requests.
     */
    private BaseModel baseModel;

    public LoginPresenter() {
        baseModel=new BaseModel();
    }

    @Override
    public void getSms(RequestBody body) {
        // If no view is attached the request is dropped without notice.
        if (!isViewAttached()) {
            return;
        }
        // The Disposable is not kept, so cancelling is left to the scope behind the view's
        // bindAutoDispose converter.
        baseModel.postJson(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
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
    public void login(RequestBody body) {
        if (!isViewAttached()) {
            return;
        }
        baseModel.postJson(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        // The result is passed on as an untyped Object.
                        mView.onLogin(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Loading is cleared before the error is reported, so onError runs with no
                        // indicator showing; failures of either request land here.
                        mView.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}
