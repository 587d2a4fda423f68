/*
 * Supplies the transformer that presenters pass to compose, so the network work subscribes on the
 * io scheduler and results are observed on the Android main thread.
 */
package com.lanlatro.epark.pub.jingzhou.net;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxScheduler {

    /**
     * 统一线程处理：io线程请求，主线程回调
     */
    public static <T> ObservableTransformer<T, T> Obs_io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
