// Stand-in for the TrackingIO SDK (ad attribution, not rebuilt): it logs each call.
package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

public class Tracking {
    public static void setDebugMode(boolean debug) {
        Log.i("Tracking", "setDebugMode " + debug);
    }

    /**
     * Only logs the parameters, unlike TrackingIO, which starts its SDK here and begins reporting.
     */
    public static void initWithKeyAndChannelId(Application application, InitParameters parameters) {
        Log.i("Tracking", "initWithKeyAndChannelId appKey=" + parameters.appKey + " oaid=" + parameters.oaid
                + " channelId=" + parameters.channelId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i("Tracking", "setRegisterWithAccountID " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i("Tracking", "setLoginSuccessBusiness " + accountId);
    }

    public static void setPayment(String orderId, String paymentType, String currency, float amount) {
        Log.i("Tracking", "setPayment " + orderId + " " + paymentType + " " + currency + " " + amount);
    }
}
