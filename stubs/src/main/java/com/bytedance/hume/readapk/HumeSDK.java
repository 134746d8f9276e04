// Stand-in for the Hume channel SDK (ad attribution, not rebuilt): the channel is the
// hume_channel meta-data (null when absent); the version is the stand-in's own.
package com.bytedance.hume.readapk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class HumeSDK {
    public static String getChannel(Context context) {
        String channel = null;
        try {
            channel = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("hume_channel");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.i("HumeSDK", "getChannel " + channel);
        return channel;
    }

    public static String getVersion() {
        return "1.0.0-stand-in";
    }
}
