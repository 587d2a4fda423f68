/*
 * Binds the ForgetSecContract view to a presenter holding a single BaseModel instance, with no
 * request methods declared here.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BaseModel;
import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.ForgetSecContract;

public class ForgetSecPresenter extends BasePresenter<ForgetSecContract.View> implements ForgetSecContract.Presenter {
    private BaseModel baseModel = new BaseModel();
}
