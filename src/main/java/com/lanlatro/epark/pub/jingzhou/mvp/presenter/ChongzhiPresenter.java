/*
 * Sends a single charge-start request: it posts the given JSON body through its BaseModel, shows
 * loading on subscribe and passes each emitted item to the view's onChargeStart. It hides loading
 * on error or completion. The flow matches chargeStart in ChargingPileDetailPresenter but serves
 * ChongzhiContract's view.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ChongzhiContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class ChongzhiPresenter extends BasePresenter<ChongzhiContract.View>
                         implements ChongzhiContract.Presenter {

    BaseModel baseModel;

    public ChongzhiPresenter() {
        this.baseModel = new BaseModel();
    }

    @Override
    public void chargeStart(RequestBody requestBody) {
        // Without an attached view, no request is sent and no callback runs.
        if(!isViewAttached()) return;

        baseModel.postJson(requestBody).compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mView.showLoading();
            }

            @Override
            public void onNext(Object s) {
                // If the stream completes with no item, this is skipped and the view only gets
                // hideLoading.
                mView.onChargeStart(s);
            }

            @Override
            public void onError(Throwable throwable) {
                // Hidden in both terminal callbacks, since exactly one of onError and onComplete
                // ends the stream.
                mView.hideLoading();
                mView.onError(throwable);
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}
