/*
 * Declares eight requests for the home screen, car fee, third-party token, Nofeel service open and
 * close, announcements and their info, and two arrears fetches, each taking an okhttp3 RequestBody
 * and matched by name to a View callback taking Object.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface HomeContract {
    //                                                    首页

    interface Model {
    }

    interface View extends BaseView {
        void onGetCarFee(Object result);

        void onGetThirdToken(Object result);

        void onGetOpenNofeelService(Object result);

        void onGetCloseNofeelService(Object result);

        void onGetAnnounceMent(Object result);

        void onGetAnnounceMentInfo(Object result);

        void onGetArrears(Object result);

        void onGetArrears1(Object result);
    }

    interface Presenter {
        void getCarFee(RequestBody result);

        void getThirdToken(RequestBody result);

        void getOpenNofeelService(RequestBody result);

        void getCloseNofeelService(RequestBody body);

        void getAnnounceMent(RequestBody body);

        void getAnnounceMentInfo(RequestBody body);

        void getArrears(RequestBody body);

        /**
         * getArrears and getArrears1 have identical signatures and differ only by the trailing
         * digit, as do their View callbacks.
         */
        void getArrears1(RequestBody body);
    }
}
