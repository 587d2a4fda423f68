package com.lanlatro.epark.pub.jingzhou.mvp.model;

import com.lanlatro.epark.pub.jingzhou.mvp.contract.ZQChargingPlieDetailContract;

public class ZQChargingPlieDetailModel implements ZQChargingPlieDetailContract.Model {
}
