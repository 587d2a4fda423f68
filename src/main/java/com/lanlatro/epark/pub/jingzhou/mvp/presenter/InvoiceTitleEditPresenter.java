/*
 * Drives the invoice-title editor through four requests, create, modify, delete and getDetail,
 * each posting the caller's body through one shared BaseModel and routing its raw result to the
 * matching view callback. The four pipelines are identical apart from that callback; none takes an
 * action argument, so what the server does is decided by the body the caller builds. Every call
 * shows loading when subscribed and hides it on completion or before an error is passed to
 * onError.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.InvoiceTitleEditContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class InvoiceTitleEditPresenter extends BasePresenter<InvoiceTitleEditContract.View>
        implements InvoiceTitleEditContract.Presenter {

    /**
     * One BaseModel, created with the presenter, serves all four requests.
     */
    BaseModel baseModel =new BaseModel();
    @Override
    public void create(RequestBody body) {
        // No view, no request: the method returns before building the pipeline, and nothing tells
        // the caller it was skipped.
        if (!isViewAttached()) return;

        // The subscription is handed to the view's bindAutoDispose converter, so its disposal
        // follows the view's scope; the Disposable passed to onSubscribe is not kept, so this
        // presenter cannot cancel the call itself.
        baseModel.postJson(body).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each call shows loading on its own; if two calls overlap and the view
                        // keeps a single indicator, whichever ends first hides it while the other
                        // is still pending.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onCreate(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // Errors go to the same onError for all four requests, so the view cannot
                        // tell from this call which one failed.
                        mView.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void modify(RequestBody body) {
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
                        // The result is passed on untyped; parsing it is left to onModify.
                        mView.onModify(result);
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
    public void delete(RequestBody body) {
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
                        mView.onDelete(result);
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
    public void getDetail(RequestBody body) {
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
                        mView.onGetDetail(result);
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
