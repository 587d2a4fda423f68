/*
 * Runs the lock requests for the attached view. lockList, lock and unlock each post the caller's
 * body through the one BaseModel built in the constructor, passing the raw result to onLockList,
 * onLock or onUnlock. The three pipelines differ only in that callback, so whether a lock or an
 * unlock happens is set by the body the caller sends. Each shows loading on subscribe and hides it
 * on completion or before onError.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.LockContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class LockPresenter extends BasePresenter<LockContract.View>
        implements LockContract.Presenter {
    /**
     * Package-private and set only in the constructor; all three requests share this instance.
     */
    BaseModel baseModel;

    public LockPresenter() {
        baseModel=new BaseModel();
    }
    @Override
    public void lockList(RequestBody body) {
        // A detached view means no request and no callback; the caller is not told.
        if (!isViewAttached()) return;

        // The scheduler transformer from RxScheduler is applied before the view's bindAutoDispose
        // converter, and the subscription's lifetime is left to that converter because the
        // Disposable is not stored here.
        baseModel.postJson(body).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onLockList(result);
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
    public void lock(RequestBody body) {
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
                        // Forwards each emission untyped; onLock does any parsing.
                        mView.onLock(result);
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
    public void unlock(RequestBody body) {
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
                        mView.onUnlock(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Shared error path: every request here reports to the same onError after
                        // clearing loading, so the view cannot tell which of the three failed.
                        mView.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}
