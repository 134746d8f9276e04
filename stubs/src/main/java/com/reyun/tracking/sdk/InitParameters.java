// Stand-in for the TrackingIO SDK's settings (ad attribution, not rebuilt).
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String oaid;
    public String channelId;
}
