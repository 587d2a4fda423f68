/*
 * Bound to ConvenienceContract.View, this class only builds a BaseModel in its constructor and
 * declares no request methods of its own.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ConvenienceContract;

public class ConveniencePresenter extends BasePresenter<ConvenienceContract.View>
                         implements ConvenienceContract.Presenter {

    BaseModel baseModel;

    public ConveniencePresenter() {
        this.baseModel = new BaseModel();
    }
}
