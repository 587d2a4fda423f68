/*
 * Saves a changed nickname: modifyUser posts the caller's body through BaseModel.postJson when a
 * view is attached, shows loading on subscription, sends each result to onModifyUser, and hides
 * loading on completion or just before reporting an error through onError.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.NicknameContract;
import com.lanlatro.epark.pub.jingzhou.net.RxScheduler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.RequestBody;

public class NicknamePresenter extends BasePresenter<NicknameContract.View> implements NicknameContract.Presenter {

    /**
     * Built in the constructor; it is the only field this class declares.
     */
    BaseModel baseModel;

    public NicknamePresenter() {
        baseModel = new BaseModel();
    }

    @Override
    public void modifyUser(RequestBody paramRequestBody) {
        // No attached view means no request, no loading state and no callback.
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
                        mView.onModifyUser(result);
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
