/*
 * Sends seven kinds of POST request for the DebtOrderContract view and passes each reply to its
 * own view callback. Every method follows one path. It checks that a view is attached, hands the
 * caller's RequestBody to the shared BaseModel's postJson, applies the RxScheduler transformer and
 * the view's bindAutoDispose converter, and then subscribes an Observer. At the postJson call
 * nothing but the body tells one method from another, so the methods differ only in which view
 * callback gets onNext and in their loading handling. Six methods show loading on subscribe and
 * hide it on completion or error, while getWalletInfo does neither.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.DebtOrderContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class DebtOrderPresenter extends BasePresenter<DebtOrderContract.View> implements DebtOrderContract.Presenter {

    /**
     * One BaseModel is created with the presenter and used by every request method here, and each
     * call opens its own subscription on it.
     */
    BaseModel baseModel = new BaseModel();


    /**
     * The reply is typed only as Object and goes to onVehicleList as it is, so the view has to
     * interpret it.
     */
    @Override
    public void vehicleList(RequestBody requestBody) {
        // Returns before sending anything when no view is attached, because mView is used right
        // away to build the converter and again in every callback.
        if (!isViewAttached()) {
            return;
        }
        // The caller's body goes to postJson directly. compose applies the RxScheduler transformer
        // before to() wraps the stream in the view's bindAutoDispose converter, so subscribe runs
        // through that converter.
        baseModel.postJson(requestBody)
                .compose(RxScheduler.<Object>Obs_io_main())
                .to(mView.<Object>bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs once, before any reply arrives, so the loading
                        // indicator appears as soon as the request is subscribed.
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object result) {
                        // onNext leaves the indicator up, and only the terminal onError or
                        // onComplete hides it.
                        mView.onVehicleList(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden before the failure is reported, because no onComplete
                        // follows an onError, so this is the only place it is cleared on failure.
                        mView.hideLoading();
                        mView.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Either this or onError ends the stream, never both. If the subscription
                        // is disposed first, neither runs and hideLoading is not called from here.
                        mView.hideLoading();
                    }
                });
    }




    /**
     * Uses the same pipeline as vehicleList and hands its reply to the same onVehicleList
     * callback, so the view gets the results of both requests in one place.
     */
    @Override
    public void enterprisePlateList(RequestBody requestBody) {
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
                        mView.onVehicleList(result);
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
     * Replies go to onGetDebtOrder. getdebtOrder further down differs only in letter case and
     * calls onGetdebtOrder, so the two are separate entry points with separate callbacks.
     */
    @Override
    public void getDebtOrder(RequestBody requestBody) {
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
     * Loading stays visible for the whole payment request, and the reply goes to onDebtPay.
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
     * Unlike the other six methods, this one never calls showLoading or hideLoading, so the wallet
     * query runs with no indicator and a failure only reaches onError.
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

                    }

                    @Override
                    public void onNext(Object result) {
                        mView.onGetWalletInfo(result);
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

    /**
     * Follows the same flow, passing the reply to onGetEnterpriseBalance, the callback name
     * EnterprisePresenter also uses on its own view.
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
     * Differs from getDebtOrder only in the lowercase d and in delivering to onGetdebtOrder.
     */
    @Override
    public void getdebtOrder(RequestBody requestBody) {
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
                        mView.onGetdebtOrder(result);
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
