// Replacement for the parking backend: charging piles, sessions and charging orders.
package com.lanlatro.epark.pub.jingzhou.server;

class ChargeArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
    }
}
