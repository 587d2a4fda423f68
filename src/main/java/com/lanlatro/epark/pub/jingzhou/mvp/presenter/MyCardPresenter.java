/*
 * Binds the card view contract to BasePresenter without adding members, so it inherits all its
 * behavior.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.MyCardContract;

public class MyCardPresenter extends BasePresenter<MyCardContract.View>
        implements MyCardContract.Presenter {

}
