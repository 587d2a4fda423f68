package com.lanlatro.epark.pub.jingzhou.mvp.contract;

/**
 * 用户注销
 */
public interface LogoutContract {
}
