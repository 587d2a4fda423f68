/*
 * Serves the debt payment screen with three requests whose results go to onGetDebtOrder, onDebtPay
 * and onGetWalletInfo. Every method returns at once if no view is attached; otherwise it posts the
 * caller's body through BaseModel.postJson, applies the RxScheduler transformer and the view's
 * bindAutoDispose converter, shows loading on subscription and hides it on completion or just
 * before onError. The methods share one model and no other state, and nothing here enforces an
 * order between them.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.PayForOtherDebtContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * 代缴：欠费订单、钱包、支付
 */
public class PayForOtherDebtPresenter extends BasePresenter<PayForOtherDebtContract.View> implements PayForOtherDebtContract.Presenter {

    /**
     * Shared by all three requests; created with the presenter.
     */
    BaseModel baseModel = new BaseModel();

    @Override
    public void getDebtOrder(RequestBody requestBody) {
        // Without an attached view nothing is sent and no loading state appears.
        if (!isViewAttached()) {
            return;
        }
        baseModel.postJson(requestBody)
                .compose(RxScheduler.<Object>Obs_io_main())
                .to(mView.<Object>bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        // Each result is handed over as a plain Object; the view interprets it.
                        mView.onGetDebtOrder(result);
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

    /**
     * Payment runs like the other two requests; the body alone decides what is paid, and failures
     * surface only through onError.
     */
    @Override
    public void debtPay(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }
        baseModel.postJson(requestBody)
                .compose(RxScheduler.<Object>Obs_io_main())
                .to(mView.<Object>bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onDebtPay(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden before the error reaches the view, matching the other
                        // request paths.
                        mView.hideLoading();
                        mView.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Same wallet request as in OrderDetailPresenter, routed to this screen's onGetWalletInfo.
     */
    @Override
    public void getWalletInfo(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }
        baseModel.postJson(requestBody)
                .compose(RxScheduler.<Object>Obs_io_main())
                .to(mView.<Object>bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onGetWalletInfo(result);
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
