// Replacement for the parking backend: wallet and coupons.
package com.lanlatro.epark.pub.jingzhou.server;

class WalletArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
    }
}
