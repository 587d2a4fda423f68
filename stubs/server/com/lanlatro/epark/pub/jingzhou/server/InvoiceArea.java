// Replacement for the parking backend: electronic invoices and titles.
package com.lanlatro.epark.pub.jingzhou.server;

class InvoiceArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
    }
}
