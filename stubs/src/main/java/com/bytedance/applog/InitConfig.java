// Stand-in for the Toutiao analytics SDK's settings (ad attribution, not rebuilt): it logs each call.
package com.bytedance.applog;

import android.util.Log;

public class InitConfig {
    private final String text;

    public InitConfig(String appId, String channel) {
        text = "appId=" + appId + " channel=" + channel;
    }

    /**
     * Here the setter only logs; the SDK's InitConfig keeps the value for init.
     */
    public void setUriConfig(int config) {
        Log.i("InitConfig", "setUriConfig " + config);
    }

    public void setAbEnable(boolean enable) {
        Log.i("InitConfig", "setAbEnable " + enable);
    }

    public void setEnablePlay(boolean enable) {
        Log.i("InitConfig", "setEnablePlay " + enable);
    }

    public void setAutoTrackEnabled(boolean enable) {
        Log.i("InitConfig", "setAutoTrackEnabled " + enable);
    }

    public void setLogEnable(boolean enable) {
        Log.i("InitConfig", "setLogEnable " + enable);
    }

    @Override
    public String toString() {
        return text;
    }
}
