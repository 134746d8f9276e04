// Stand-in for the Kuaishou attribution SDK's channel reader (ad attribution, not rebuilt):
// the channel is the ks_channel meta-data.
package com.kwai.monitor.payload;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class TurboHelper {
    public static String getChannel(Context context) throws PackageManager.NameNotFoundException {
        String channel = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("ks_channel");
        Log.i("TurboHelper", "getChannel " + channel);
        return channel;
    }
}
