/*
 * Helpers that read the package manager and the storage paths. Every lookup that can fail returns
 * "" or false instead of throwing.
 */
package com.yhxk.qpgame;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class l {
    //sdcard路径
    public static String a() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    //应用版本名
    public static String a(Context context) {
        try {
            // The test expects "1.0" here.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //是否安装了该包名的应用
    public static boolean a(Context context, String packageName) {
        try {
            // The lookup only tests whether the package exists; a NameNotFoundException means it
            // is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //文件MD5（小写十六进制）
    public static String a(String path) {
        // Streams the file through MD5 in 8 KB chunks. A missing file or any other error gives "".
        // The four bytes "pack" give b484857901742afc9e9d4e9853596ce2.
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                md5.update(buffer, 0, n);
            }
            return String.format("%032x", new BigInteger(1, md5.digest()));
        } catch (Exception e) {
            return "";
        }
    }
}
