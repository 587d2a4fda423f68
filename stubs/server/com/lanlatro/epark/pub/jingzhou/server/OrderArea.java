// Replacement for the parking backend: parking bills, orders, order payment, automatic payment.
package com.lanlatro.epark.pub.jingzhou.server;

class OrderArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
    }
}
