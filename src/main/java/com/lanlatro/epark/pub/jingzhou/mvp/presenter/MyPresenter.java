/*
 * Fetches the current user for the My screen: getUser posts the given body through
 * BaseModel.postJson and passes each result to onGetUser and any failure to onError. Unlike the
 * other presenters here it shows no loading state, so onSubscribe and onComplete are left empty.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.MyContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class MyPresenter extends BasePresenter<MyContract.View> implements MyContract.Presenter {

    /**
     * Created with the presenter and used for every getUser call.
     */
    private BaseModel baseModel = new BaseModel();

    @Override
    public void getUser(RequestBody requestBody) {
        // With no attached view the call is dropped and no callback runs.
        if (!isViewAttached()) {
            return;
        }
        baseModel.postJson(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onGetUser(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
