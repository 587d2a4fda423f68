/*
 * Handles three JSON requests for the CardDealContract view: a time-price lookup, a card purchase
 * and a wallet-info fetch, all posted through one private BaseModel. Every method checks that a
 * view is attached before posting. It then subscribes with the RxScheduler transformer and the
 * view's auto-dispose converter, which tie the request to the view. Loading is shown on subscribe
 * and hidden on error or completion, and each method sends its result to its own view callback.
 * The class imposes no order between the calls; any sequence belongs to the view.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.CardDealContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * 描述：月卡交易-Presenter
 **/
public class CardDealPresenter extends BasePresenter<CardDealContract.View>
        implements CardDealContract.Presenter {

    /**
     * One model instance serves all three methods and lives as long as the presenter.
     */
    private BaseModel baseModel;

    public CardDealPresenter() {
        baseModel = new BaseModel();
    }

    @Override
    public void getTimePrice(RequestBody body) {
        if (!isViewAttached()) return;
        baseModel.postJson(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object object) {
                        mView.onGetTimePrice(object);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void cardBuy(RequestBody body) {
        // cardBuy does not read any earlier getTimePrice or getWalletInfo response; if the
        // purchase needs what those returned, the caller has to carry it in the body.
        if (!isViewAttached()) return;
        baseModel.postJson(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object object) {
                        mView.onCardBuy(object);
                    }

                    // Errors skip onComplete, so loading is cleared here before the view's onError
                    // receives the Throwable.
                    @Override
                    public void onError(Throwable throwable) {
                        mView.hideLoading();
                        mView.onError(throwable);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getWalletInfo(RequestBody body) {
        if (!isViewAttached()) return;
        baseModel.postJson(body)
                .compose(RxScheduler.Obs_io_main())
                .to(mView.bindAutoDispose())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(Object object) {
                        // The wallet response is forwarded as an untyped Object, and the view
                        // decides how to read it.
                        mView.onGetWalletInfo(object);
                    }

                    @Override
                    public void onError(Throwable throwable) {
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
