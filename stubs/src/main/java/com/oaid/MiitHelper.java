// Stand-in for the device's OAID service (a device service, not rebuilt): the OAID is a name-based UUID of
// the device's ANDROID_ID, answered later on the main looper as the service does.
package com.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.UUID;

public class MiitHelper {
    private final a_2 listener;

    public MiitHelper(a_2 listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String oaid = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
        new Handler(Looper.getMainLooper()).post(() -> listener.a(oaid));
    }

    public interface a_2 {
        void a(String ids);
    }
}
