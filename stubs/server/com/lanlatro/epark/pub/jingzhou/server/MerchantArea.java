// Replacement for the parking backend: menus, merchant coupons, enterprise and mall.
package com.lanlatro.epark.pub.jingzhou.server;

class MerchantArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
    }
}
