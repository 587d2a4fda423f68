// Replacement for the parking backend: debts (arrears), their payment and records.
package com.lanlatro.epark.pub.jingzhou.server;

class DebtArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
    }
}
