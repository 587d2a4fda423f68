package com.lanlatro.epark.pub.jingzhou.mvp.model;

import com.lanlatro.epark.pub.jingzhou.mvp.contract.ZQChargingPileDetailContract;

/**
 * Implements the empty Model interface and adds no members.
 */
public class ZQChargingPileDetailModel implements ZQChargingPileDetailContract.Model {
}
