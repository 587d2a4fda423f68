// Replacement for the parking backend: parks and charging stations near a position, park details.
package com.lanlatro.epark.pub.jingzhou.server;

class MapArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
    }
}
