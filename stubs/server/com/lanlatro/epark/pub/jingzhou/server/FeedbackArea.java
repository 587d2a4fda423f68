// Replacement for the parking backend: feedback and replies.
package com.lanlatro.epark.pub.jingzhou.server;

class FeedbackArea implements Backend.Area {

    @Override
    public void register(Backend backend) {
    }
}
