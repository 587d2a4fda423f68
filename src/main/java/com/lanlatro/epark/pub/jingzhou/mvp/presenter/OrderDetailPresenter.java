/*
 * Drives the order detail screen through four requests for the order, the enterprise balance, the
 * wallet and payment. Each method follows one pattern: return if no view is attached, post the
 * body through BaseModel.postJson, pass it through the RxScheduler transformer and the view's
 * bindAutoDispose converter, show loading on subscription and hide it on completion or error. Only
 * the view callback for a result differs, so the body is the only input that varies between them.
 * Nothing here orders the calls; the view decides when each runs.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.OrderDetailContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * 订单详情：详情、钱包/企业余额、支付
 */
public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {

    /**
     * One model instance per presenter, shared by all four requests.
     */
    BaseModel baseModel = new BaseModel();

    @Override
    public void getDetail(RequestBody requestBody) {
        if (!isViewAttached()) {
            return;
        }
        // The explicit <Object> type arguments fix the generic transformer and converter to an
        // Object stream; they do not change behavior.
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
                        // The raw result goes to onGetDetail; loading stays shown until
                        // onComplete.
                        mView.onGetDetail(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading comes before onError so the view handles the failure with
                        // the indicator already gone.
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
     * A payment follows the same path as the detail request, with no retry here: one failure
     * reaches onPay's caller only as onError.
     */
    @Override
    public void pay(RequestBody requestBody) {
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
                        mView.onPay(result);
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
     * Fetches the enterprise balance and hands the result to onGetEnterpriseBalance.
     */
    @Override
    public void getEnterpriseBalance(RequestBody requestBody) {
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
                        mView.onGetEnterpriseBalance(result);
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
     * Fetches wallet information and hands the result to onGetWalletInfo; the same request also
     * appears in PayForOtherDebtPresenter.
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
