/*
 * Declares one password-edit request taking an okhttp3 RequestBody and a View callback taking an
 * untyped Object; Model declares nothing.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.contract;

import com.lanlatro.epark.pub.jingzhou.base.BaseView;

import okhttp3.RequestBody;

public interface EditPwdContract {
    //                                                修改密码
    interface Model {
    }

    interface View extends BaseView {
        void onEditPwd(Object object);
    }

    //                                                修改密码
    interface Presenter {
        void editPwd(RequestBody body);
    }
}
