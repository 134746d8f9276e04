/*
 * Downloads files on background threads and deletes folder trees. a(Activity) must run before any
 * download, because the result is posted to the scripts through that activity's GL thread as
 * AppActivity.DownloadFileResult(url, path).
 */
package com.yhxk.qpgame;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 下载器
 */
public class a_2 {
    private static Activity activity;

    public static void a(Activity act) {
        activity = act;
    }

    //下载完成后通知脚本，失败时返回空路径
    public static void a(final int id, final String url, final String path) {
        // Each download gets its own thread, named "download-" plus the id.
        new Thread(() -> {
            File file = new File(path);
            String result = path;
            try {
                // Creates any missing parent folders, so a path such as dl/a/b/pack.zip works on
                // an empty dl.
                file.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Any answer other than 200, such as a 404, goes to the catch block like a network
                // error: the file is deleted and the result becomes "".
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Removes a partly written file, so a failed download leaves nothing behind at the
                // path.
                file.delete();
                result = "";
            }
            final String done = result;
            ((Cocos2dxActivity) activity).runOnGLThread(() -> AppActivity.DownloadFileResult(url, done));
        }, "download-" + id).start();
    }

    //删除文件夹及其全部内容
    public static void a(String path) {
        // listFiles gives null for a plain file or a missing path, so the recursion stops there
        // and the delete below removes that file; folders are emptied before they are deleted.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                a(child.getPath());
            }
        }
        new File(path).delete();
    }
}
