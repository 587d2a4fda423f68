/*
 * Receives broadcasts and only logs the intent's action; nothing else is done when one arrives.
 */
package com.lanlatro.epark.pub.jingzhou.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 定时提醒广播（action com.jzcstc.alarmreceiver）
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null action is logged as the text "null".
        Log.d("AlarmReceiver", "onReceive: " + intent.getAction());
    }
}
