/*
 * Sends scan-page requests to the server gateway and hands each result to the attached view. Every
 * public method follows one pattern. It returns at once if no view is attached, then posts the
 * given body through BaseModel.postJson. RxScheduler runs the request on an io thread and delivers
 * the result on the main thread, and the stream passes through the view's bindAutoDispose
 * converter before subscribing. Loading is shown on subscribe and hidden on error or completion.
 * The methods differ only in which view callback gets the result, since the body itself carries
 * the server method name that Api.body puts in it.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ScanContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class ScanPresenter extends BasePresenter<ScanContract.View> implements ScanContract.Presenter {

    /**
     * One model instance serves every request this presenter makes.
     */
    BaseModel baseModel = new BaseModel();

    @Override
    public void ChannelInfo(RequestBody body, String cmd) {
        // With no attached view, mView could not receive callbacks, so nothing is posted and no
        // loading is shown.
        if (!isViewAttached()) return;
        // The request runs on an io thread and its result arrives on the main thread. The stream
        // goes through the view-supplied converter before subscribing, so each callback below runs
        // under the view's binding.
        baseModel.postJson(body).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading starts before the request is sent; onError and onComplete are
                        // the two terminal paths, and each of them hides it.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        // Loading is not hidden here; the onComplete that follows the value does
                        // that.
                        mView.onChannelInfo(result, cmd);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is dismissed before the view handles the error.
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
    public void getArrears(RequestBody body) {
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
    public void getGroundLock(RequestBody body) {
        // Same flow as ChannelInfo; the result goes to onGetGroundLock.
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
                        mView.onGetGroundLock(result);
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
    public void QueryBill(RequestBody body) {
        // Same flow as ChannelInfo; the result goes to onQueryBill.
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
                        mView.onQueryBill(result);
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
    public void getorderRecord(RequestBody body) {
        // Same flow as ChannelInfo; the result goes to onGetOrderRecord, whose name is capitalised
        // differently from this method's.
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
                        mView.onGetOrderRecord(result);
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
    public void CovertLongLink(RequestBody body) {
        // Same flow as ChannelInfo; the result goes to onCovertLongLink.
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
                        mView.onCovertLongLink(result);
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
