/*
 * Presenter for the main view contract; it adds no requests and only creates its own private
 * BaseModel when constructed.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.MainContract;

public class MainPresenter extends BasePresenter<MainContract.View>
        implements MainContract.Presenter{
    private BaseModel baseModel;

    public MainPresenter() {
        baseModel =new BaseModel();
    }
}
