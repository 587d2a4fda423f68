/*
 * Presenter for the AboutUsContract view that only creates a BaseModel in its constructor; it
 * declares no methods of its own and sends no requests.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.AboutUsContract;

public class AboutUsPresenter extends BasePresenter<AboutUsContract.View> implements AboutUsContract.Presenter {
    BaseModel baseModel;

    public AboutUsPresenter() {
        baseModel = new BaseModel();
    }
}
