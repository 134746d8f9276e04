/*
 * Turns the active network into the text the scripts receive.
 */
package com.yhxk.qpgame;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class m {
    //当前网络类型：wifi、mobile、none
    public static String a(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // There is no active network when nothing is connected; a network that is still connecting
        // also counts as none.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Every connected type other than WIFI, for example ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
