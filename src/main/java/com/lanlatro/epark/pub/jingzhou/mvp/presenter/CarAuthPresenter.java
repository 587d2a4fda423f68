/*
 * Runs two vehicle-authentication requests, an upload and an auth submission, each posted as JSON
 * through one shared BaseModel and reported to the CarAuthContract view. Both methods follow the
 * same sequence: skip if no view is attached, show loading on subscribe, forward each emitted
 * result to a method-specific view callback, and hide loading on error or completion. The methods
 * are independent, and nothing in this class requires one to run before the other.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CarAuthContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class CarAuthPresenter extends BasePresenter<CarAuthContract.View> implements CarAuthContract.Presenter {
    BaseModel baseModel;

    public CarAuthPresenter() {
        baseModel = new BaseModel();
    }

    @Override
    public void upload(RequestBody paramRequestBody) {
        if (!isViewAttached()) return;

        // Both methods make the same postJson call, so the body alone tells the two requests
        // apart.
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
                        // Results reach onUpload and onVehicleAuth as untyped Objects; because the
                        // two callbacks are separate, the view can tell which request answered.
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

    @Override
    public void vehicleAuth(RequestBody paramRequestBody) {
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
                        mView.onVehicleAuth(result);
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
