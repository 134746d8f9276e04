/*
 * Gathers device identifiers into the public static fields, which other code reads after a fill.
 * a(Activity, Context) fills dpi, IPv4, MAC, signature hash and build info. a(Context) fills the
 * telephony values. Every risky read goes through read, so a denied or failing read leaves ""
 * rather than throwing. The emulator check, ANDROID_ID and the unique ID are computed again on
 * each call instead of being stored.
 */
package com.yhxk.qpgame;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 设备信息：玩家同意用户协议后收集
 */
public class e {
    //ip、mac、dpi、手机号、SerialNumber、SimSerialNumber、imei、imsi、模拟器信息、应用签名、OpenInstall数据
    public static String a = "", b = "", d = "", e = "", f = "", g = "", h = "", i = "", j = "", k = "", l = "";

    public static void a(Activity activity, Context context) {
        d = String.valueOf(activity.getResources().getDisplayMetrics().densityDpi);
        try {
            // Every non-loopback IPv4 address found overwrites a and b, so the last one in
            // enumeration order wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        a = address.getHostAddress();
                        b = "";
                        // A null hardware address counts as no bytes. Each byte becomes two hex
                        // digits joined by colons, so {0x02, 0xab} gives "02:ab".
                        for (byte x : ni.getHardwareAddress() == null ? new byte[0] : ni.getHardwareAddress()) {
                            b += String.format(b.isEmpty() ? "%02x" : ":%02x", x);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // MD5 of the first signing certificate as 32 lowercase hex digits; %032x restores the
        // leading zeros that BigInteger drops. The test signature {1, 2} gives
        // 0cb988d042a7f28dd5fe2b55b3f5ac7a.
        k = read(() -> String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray()))));
        j = buildInfo();
    }

    public static void a(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        e = read(tm::getLine1Number);
        f = read(() -> Build.VERSION.SDK_INT >= 26 ? Build.getSerial() : Build.SERIAL); //getSerial自Android 8.0起才有
        g = read(tm::getSimSerialNumber);
        h = read(tm::getDeviceId);
        i = read(tm::getSubscriberId);
    }

    //是否模拟器：1是，0否
    public static int a() {
        // Matches the lowercased build info joined by commas; the .* on both sides lets a word
        // anywhere count. A fingerprint of generic/sdk_phone/x gives 1.
        return buildInfo().toLowerCase().matches(".*(generic|emulator|sdk_gphone|goldfish|ranchu|genymotion).*") ? 1 : 0;
    }

    public static String f() {
        return Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String l() {
        return Build.MODEL;
    }

    public static String m() {
        return Build.VERSION.RELEASE;
    }

    public static String n() {
        // A name-based UUID of ANDROID_ID plus build info, so repeated calls give the same value
        // while these stay unchanged. A null ANDROID_ID is joined as the text null.
        return UUID.nameUUIDFromBytes((f() + buildInfo()).getBytes()).toString();
    }

    private static String buildInfo() {
        return String.join(",", Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER, Build.BRAND, Build.DEVICE, Build.PRODUCT, Build.HARDWARE);
    }

    //系统拒绝读取时该项留空
    private static String read(Callable<String> reader) {
        try {
            String value = reader.call();
            // A null value also becomes "", and any exception, including a SecurityException, is
            // caught.
            return value == null ? "" : value;
        } catch (Exception ex) {
            return "";
        }
    }
}
