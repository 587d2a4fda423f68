// Replacement for the parking backend: QR-code look-ups and ground locks.
package com.lanlatro.epark.pub.jingzhou.server;

class ScanArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
    }
}
