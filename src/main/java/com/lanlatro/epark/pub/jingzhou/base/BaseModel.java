/*
 * Posts a JSON request body through the shared Retrofit client's API and returns the response as
 * an Observable of Object.
 */
package com.lanlatro.epark.pub.jingzhou.base;

import com.lanlatro.epark.pub.jingzhou.net.RetrofitClient;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

public class BaseModel {
    public Observable<Object> postJson(RequestBody params) {
        return RetrofitClient.getInstance().getApi().postJson(params);
    }
}
