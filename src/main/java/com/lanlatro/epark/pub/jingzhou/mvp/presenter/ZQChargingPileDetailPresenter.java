/*
 * Serves a charging pile detail view with two requests: chargeStart and enterprisePlateList. Both
 * post their body through one BaseModel, show loading on subscribe, pass the raw response to the
 * matching ZQChargingPileDetailContract callback, and hide loading on completion or before
 * reporting an error.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ZQChargingPileDetailContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class ZQChargingPileDetailPresenter extends BasePresenter<ZQChargingPileDetailContract.View> implements  ZQChargingPileDetailContract.Presenter{

    /**
     * Created with the presenter and shared by both requests.
     */
    BaseModel baseModel = new BaseModel();
    @Override
    public void chargeStart(RequestBody body) {
        // Without an attached view the start request is not sent at all.
        if(!isViewAttached()){
            return;
        }
        baseModel.postJson(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A separate loading call is made per request, so overlapping requests
                        // each show it and the first to end hides it.
                        mView.showLoading();
                    }
                    @Override
                    public void onNext(Object object) {
                        // The view receives the response object as emitted, while loading is still
                        // visible.
                        mView.onChargeStart(object);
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
    public void enterprisePlateList(RequestBody body) {
        // The attachment check is made only before posting, not again in the callbacks.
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
                        // The plate list arrives as a plain Object for the view to interpret.
                        mView.onEnterprisePlateList(object);
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.onError(e);
                    }
                    @Override
                    public void onComplete() {
                        // Loading is cleared here only on normal completion; errors clear it in
                        // onError.
                        mView.hideLoading();
                    }
                });
    }
}
