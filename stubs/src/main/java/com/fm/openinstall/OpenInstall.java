// Stand-in for the OpenInstall SDK (ad attribution, not rebuilt): the install data is the
// clipboard's text (null when the clipboard is empty), read through the context that init was given.
package com.fm.openinstall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
        Log.i("OpenInstall", "init " + context.getPackageName());
    }

    public static void getInstall(AppInstallAdapter adapter) {
        ClipData clip = ((ClipboardManager) sContext.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        String data = clip == null || clip.getItemCount() == 0 ? null : String.valueOf(clip.getItemAt(0).getText());
        Log.i("OpenInstall", "getInstall " + data);
        adapter.onInstall(new AppData(data));
    }
}
