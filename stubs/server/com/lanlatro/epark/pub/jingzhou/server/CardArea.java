// Replacement for the parking backend: monthly parking cards.
package com.lanlatro.epark.pub.jingzhou.server;

class CardArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
    }
}
