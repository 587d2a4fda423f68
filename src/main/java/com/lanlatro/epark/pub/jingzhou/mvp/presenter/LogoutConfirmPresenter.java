/*
 * Links the logout confirmation view contract to BasePresenter; it adds no members, so its
 * behavior comes from that base.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.presenter;

import com.lanlatro.epark.pub.jingzhou.base.BasePresenter;
import com.lanlatro.epark.pub.jingzhou.mvp.contract.LogoutConfirmContract;

public class LogoutConfirmPresenter extends BasePresenter<LogoutConfirmContract.View>
        implements LogoutConfirmContract.Presenter {

}
