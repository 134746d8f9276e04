/*
 * Keeps the latest battery percentage from battery broadcasts. a() returns it as text, and it is 0
 * until the first broadcast arrives.
 */
package com.yhxk.qpgame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * 电量广播接收，保存电量百分比
 */
public class b_2 extends BroadcastReceiver {
    private static int level;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Integer percent with truncation: level 30 of scale 100 gives 30, and level 15 of scale
        // 50 also gives 30.
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    public static String a() {
        return String.valueOf(level);
    }
}
