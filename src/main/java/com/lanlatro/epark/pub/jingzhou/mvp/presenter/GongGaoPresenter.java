/*
 * Ties the GongGaoContract view to BasePresenter behaviour without adding any members of its own.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.GongGaoContract;

public class GongGaoPresenter extends BasePresenter<GongGaoContract.View> implements GongGaoContract.Presenter {
}
