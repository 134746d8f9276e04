/*
 * Tells the game scripts about each connectivity change. a(activity) registers a receiver for the
 * connectivity broadcast, and onReceive gets "wifi", "mobile" or "none" from m.a and evaluates
 * NetWorkListen.getInstance().netChange(type) on the GL thread.
 */
package com.yhxk.qpgame;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 网络变化通知脚本
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    public static void a(Activity activity) {
        activity.registerReceiver(new NetWorkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String type = m.a(context);
        // The type is read on the receiver's thread, and only the script call is posted to the GL
        // thread.
        AppActivity.app.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("NetWorkListen.getInstance().netChange(\"" + type + "\")"));
    }
}
