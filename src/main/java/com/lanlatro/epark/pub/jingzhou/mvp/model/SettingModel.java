/*
 * Implements SettingContract.Model without adding any members, so it holds no state and no
 * behavior.
 */
package com.lanlatro.epark.pub.jingzhou.mvp.model;

import com.lanlatro.epark.pub.jingzhou.mvp.contract.SettingContract;

public class SettingModel implements SettingContract.Model {
}
