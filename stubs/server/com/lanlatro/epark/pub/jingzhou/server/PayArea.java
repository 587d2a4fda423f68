// Replacement for the parking backend: the shared payment path: wallet payment and the outside channels' pay info.
package com.lanlatro.epark.pub.jingzhou.server;

class PayArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
    }
}
