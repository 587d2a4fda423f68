/*
 * Drives a settings screen through three requests: logout, voluntaryPay and voluntaryPayStatus.
 * Each posts its body through the presenter's single BaseModel and differs from the others only in
 * which SettingContract view callback receives the response. For all three, loading is shown on
 * subscribe and hidden on completion, or before an error is handed to the view's onError.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.SettingContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    /**
     * Shared by all three requests; each call makes its own subscription on it.
     */
    BaseModel baseModel = new BaseModel();

    @Override
    public void logout(RequestBody body) {
        // An absent view makes the call a no-op; nothing is queued for later.
        if(!isViewAttached()){
            return;
        }
        // postJson takes only the body, so the body alone tells this request apart from the other
        // two.
        baseModel.postJson(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shown before any result arrives; hideLoading runs only from onComplete
                        // or onError.
                        mView.showLoading();
                    }
                    @Override
                    public void onNext(Object object) {
                        mView.onLogout(object);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The order hideLoading then onError means the view never handles an error
                        // with loading still showing.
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
    public void voluntaryPay(RequestBody body) {
        // Same early return as logout when the view is gone.
        if(!isViewAttached()){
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
                    public void onNext(Object object) {
                        // The raw response goes straight to the view; this presenter reads nothing
                        // from it.
                        mView.onVoluntaryPay(object);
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
    public void voluntaryPayStatus(RequestBody body) {
        // Nothing here orders this call after voluntaryPay; when to ask for the status is up to
        // the view.
        if(!isViewAttached()){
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
                    public void onNext(Object object) {
                        // Loading stays up during this callback and is cleared when the stream
                        // completes.
                        mView.onVoluntaryPayStatus(object);
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                    @Override
                    public void onComplete() {
                        // Reached only after a normal end; a failed status request takes the
                        // onError path instead.
                        mView.hideLoading();
                    }
                });
    }
}
