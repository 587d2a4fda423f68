package com.lanlatro.epark.pub.jingzhou.H5;

/**
 * JS 桥异步方法的结果回调：complete 把值返回给 H5 页面
 */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
