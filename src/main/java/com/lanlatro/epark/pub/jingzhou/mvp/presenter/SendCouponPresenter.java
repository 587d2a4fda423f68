/*
 * Backs a coupon-sending screen with two requests, sendCouponList and sendCoupon, which differ
 * only in the view callback that receives the response. Both post their body through the same
 * BaseModel and follow one sequence: return early if no view is attached, show loading on
 * subscribe, deliver the raw object, then hide loading on completion or error.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.SendCouponContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class SendCouponPresenter extends BasePresenter<SendCouponContract.View> implements SendCouponContract.Presenter {

    /**
     * Created once with the presenter and used by both requests.
     */
    BaseModel baseModel = new BaseModel();
    @Override
    public void sendCouponList(RequestBody body) {
        // If the view is detached the call returns at once, so neither loading nor a result
        // callback reaches it.
        if(!isViewAttached()){
            return;
        }
        baseModel.postJson(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each call shows loading on its own; if a list request and a send
                        // overlap, loading is shown twice and the first to finish hides it while
                        // the other still runs.
                        mView.showLoading();
                    }
                    @Override
                    public void onNext(Object object) {
                        // The response arrives as a plain Object; turning it into list data is
                        // left to the view.
                        mView.onSendCouponList(object);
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
    public void sendCoupon(RequestBody body) {
        // Same guard as the list request; the attachment check runs only before posting.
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
                        // onSendCoupon gets whatever object the model emitted, unparsed.
                        mView.onSendCoupon(object);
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
