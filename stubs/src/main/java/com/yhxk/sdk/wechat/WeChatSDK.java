// Stand-in for the WeChat sign-in and payment SDK (a sign-in service, not rebuilt): it logs that the app registered.
package com.yhxk.sdk.wechat;

import android.app.Activity;
import android.util.Log;

public class WeChatSDK {
    public static void initialize(Activity activity) {
        Log.i("WeChatSDK", "registered " + activity.getPackageName());
    }
}
