// Stand-in for the Kuaishou attribution SDK (ad attribution, not rebuilt): it logs each call.
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

/**
 * Nothing is sent anywhere here, unlike the Kuaishou SDK, which reports these events to its
 * servers.
 */
public class TurboAgent {
    public static void init(TurboConfig config) {
        Log.i("TurboAgent", "init " + config);
    }

    public static void onAppActive() {
        Log.i("TurboAgent", "onAppActive");
    }

    public static void onRegister() {
        Log.i("TurboAgent", "onRegister");
    }

    public static void onPay(float money) {
        Log.i("TurboAgent", "onPay " + money);
    }

    public static void onPagePause(Activity activity) {
        Log.i("TurboAgent", "onPagePause " + activity.getClass().getSimpleName());
    }

    public static void onPageResume(Activity activity) {
        Log.i("TurboAgent", "onPageResume " + activity.getClass().getSimpleName());
    }
}
