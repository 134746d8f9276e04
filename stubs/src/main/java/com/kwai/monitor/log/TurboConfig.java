// Stand-in for the Kuaishou attribution SDK's settings (ad attribution, not rebuilt).
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    private final String text;

    private TurboConfig(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    public static class TurboConfigBuilder {
        private String text = "";

        /**
         * The context is ignored here, unlike the Kuaishou builder, which keeps it for init to
         * use.
         */
        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            text += "appId=" + appId;
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            text += " appName=" + appName;
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            text += " channel=" + appChannel;
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean debug) {
            text += " debug=" + debug;
            return this;
        }

        public TurboConfig build() {
            return new TurboConfig(text);
        }
    }
}
