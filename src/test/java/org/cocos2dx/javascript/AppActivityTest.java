/*
 * Robolectric tests for AppActivity. Each test launches a fresh activity, drives it with the same
 * lines that Start reads from standard input, and checks what the app logged. Logs are read by
 * tag: the SDK classes log their calls, and script calls appear under the JavaScript bridge's tag.
 * The intents started and the toasts and dialogs shown come from Robolectric's shadows.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Field initializers run for each test instance, so every test gets its own launched activity
     * before its body runs.
     */
    private final ActivityController<AppActivity> controller = Start.launch();
    /**
     * Must follow the launch above, since it reads the instance that the launch made current.
     */
    private final AppActivity app = AppActivity.app;

    /**
     * Each line goes through Start.handle, which also idles the main looper, so effects are
     * visible when the line returns.
     */
    private static void run(String... lines) throws Exception {
        for (String line : lines) {
            Start.handle(line);
        }
    }

    private static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        // Every message ends with a newline, so tests can compare exact sequences with equals,
        // endsWith or contains; a tag with no logs gives "".
        ShadowLog.getLogsForTag(tag).forEach(item -> text.append(item.msg).append('\n'));
        return text.toString();
    }

    private static String scripts() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    /**
     * Takes key-value pairs and writes them into the app's meta-data. A null value, as used below,
     * clears a key's effect.
     */
    private void meta(String... pairs) {
        for (int n = 0; n < pairs.length; n += 2) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString(pairs[n], pairs[n + 1]);
        }
    }

    private Intent next() {
        // Each call consumes one started intent. Methods called directly keep their intents here,
        // while lines sent through run have them drained by Start.handle.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startPauseResumeAndNetworkChanges() throws Exception {
        // The launch is expected to set a stable immersive layout, keep the screen on and hold a
        // wake lock.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0).getSystemUiVisibility());
        assertNotEquals(0, app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals("registered com.yhxk.qpgame\n", logs("WeChatSDK"));
        run("battery 30");
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Sent while paused; the test expects the level to stay 30, so battery broadcasts only
        // count while the activity is resumed.
        run("battery 40");
        assertEquals("30", AppActivity.getBatteryLevel());
        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        run("battery 50", "net wifi", "net none");
        assertEquals("50", AppActivity.getBatteryLevel());
        // Pause and resume are expected to reach the analytics SDK as well.
        assertEquals("onResume AppActivity\nonPause AppActivity\nonResume AppActivity\n", logs("AppLog"));
        assertTrue(logs("TurboAgent").contains("onPagePause AppActivity\nonPageResume AppActivity\n"));
        // Each net change yields one netChange call, in order.
        assertTrue(scripts().endsWith("netChange(\"wifi\")\nNetWorkListen.getInstance().netChange(\"none\")\n"));
        run("net mobile");
        assertEquals("mobile", AppActivity.getDeviceOSNetType());
    }

    @Test
    public void reportsAndChannels() throws Exception {
        // The one-word uploadPay reaches a one-parameter overload, because Start.call picks
        // methods by parameter count. Its expected report, below, is wechat with amount 1.
        run("ksRegiste", "ksBuy 6.5", "trackingIOReg u1", "trackingIOLogin u1", "trackingIOBuy o1 wechat 12.5",
                "uploadReg x", "uploadLogin x", "uploadPay alipay 30", "uploadPay alipay");
        assertTrue(logs("TurboAgent").endsWith("onRegister\nonPay 6.5\n"));
        assertEquals("setRegisterWithAccountID u1\nsetLoginSuccessBusiness u1\nsetPayment o1 wechat CNY 12.5\n", logs("Tracking"));
        // Register and login are expected to report wechat whatever word is passed.
        assertEquals("onEventRegister wechat true\nonEventLogin wechat true\n"
                + "onEventPurchase gift flower 008 1 alipay ¥ true 30\nonEventPurchase gift flower 008 1 wechat ¥ true 1\n",
                logs("GameReportHelper"));
        meta("ks_channel", "ks7", "hume_channel", "auto_h1");
        // The channels come from the ks_channel and hume_channel meta-data keys.
        assertEquals("ks7 auto_h1", AppActivity.getPackageChannelInfo("x") + " " + AppActivity.getHumeSDKChannel());
    }

    @Test
    public void otherApps() throws Exception {
        assertTrue(AppActivity.openURI("https://example.org/a"));
        assertEquals("https://example.org/a", next().getDataString());
        AppActivity.installApk("/sdcard/game.apk");
        Intent install = next();
        // The APK is expected to open as a file URI with the package-archive MIME type.
        assertEquals("file:///sdcard/game.apk application/vnd.android.package-archive", install.getDataString() + " " + install.getType());

        assertFalse(AppActivity.openMobileQQ("123") || AppActivity.checkApkExist("com.tencent.tim"));
        // With neither package installed, the QQ chat fails and shows this toast.
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());
        for (String name : new String[]{"com.tencent.tim", "com.tencent.mobileqq"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(info);
            assertTrue(AppActivity.checkApkExist(name) && AppActivity.openMobileQQ("123"));
            assertTrue(next().getDataString().startsWith((name.endsWith("tim") ? "tim" : "mqqwpa") + "://im/chat?chat_type=wpa&uin=123&"));
        }
        assertTrue(AppActivity.joinQQGroup("k1"));
        // The group key appears percent-encoded as &k=k1 at the end of the link.
        assertTrue(next().getDataString().endsWith("%26k%3Dk1"));
        // From here, Robolectric fails any start whose intent no activity resolves, so joinQQGroup
        // returns false and shows its toast.
        shadowOf(app.getApplication()).checkActivities(true);
        assertFalse(AppActivity.joinQQGroup("k1"));
        assertEquals("未安装手Q或安装的版本不支持!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenAndUi() throws Exception {
        // The same number 2 is expected to give landscape here and portrait from
        // changedActivityOrientation.
        AppActivity.changeOrientation(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.getRequestedOrientation());
        AppActivity.changedActivityOrientation(2);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.getRequestedOrientation());
        // Copying is expected to return 0 and show a Success toast.
        assertEquals(0, AppActivity.copyToClipboard("abc"));
        assertEquals("abc", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        app.alert("hi");
        assertEquals("hi", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(AppActivity.saveToPhoto("src/test/resources/land.png"));
        // Taking the first entry assumes the folder holds only this save; each test starts with
        // fresh storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "游戏截图").listFiles()[0];
        // A 300-pixel-wide PNG is expected back as a JPEG of the same width.
        assertTrue(saved.getName().endsWith(".jpg") && BitmapFactory.decodeFile(saved.getPath()).getWidth() == 300);
        assertFalse(AppActivity.saveToPhoto("/missing.png"));
    }

    @Test
    public void callsReachTheScripts() throws Exception {
        // Call states 1, 2 and 0 are ringing, off-hook and idle. They map to callBegan,
        // callPlayOrAnswer and callEnd.
        run("beganListenCall", "call 1", "call 2", "call 0");
        assertTrue(scripts().endsWith("callBegan()\nCallListen.getInstance().callPlayOrAnswer()\nCallListen.getInstance().callEnd()\n"));
        controller.pause();
        // Clears the logs so the empty check below sees only what happens while paused.
        ShadowLog.clear();
        run("call 1");
        assertEquals("", scripts());
        controller.resume();
        // After a resume, call events reach the scripts again without a new beganListenCall.
        run("call 1");
        assertTrue(scripts().endsWith("callBegan()\n"));
    }

    @Test
    public void userAgreementInitialisesTheSdksThatAreSet() throws Exception {
        run("userAgreement");
        // With no meta-data, neither the tracking SDK nor the analytics settings are set up, and
        // the platform falls back to official.
        assertEquals("", logs("Tracking") + logs("InitConfig"));
        assertTrue(scripts().contains("setPlatform(\"official\")"));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        meta("ks_appId", "ks_5", "ks_appName", "N", "ks_channel", "C", "tt_appid", "appid_6", "tt_chanleId", "T",
                "ti_appKey", "K", "st_platform", "douyin", "hume_channel", "auto_77");
        AppActivity.copyToClipboard("code9");
        run("userAgreement");
        // The expected OAID is the name-based UUID of the ANDROID_ID a1. The OpenInstall data is
        // the clipboard text.
        String oaid = UUID.nameUUIDFromBytes("a1".getBytes()).toString();
        assertEquals(oaid + " code9", AppActivity.getOaid() + " " + AppActivity.getOpenInstallData());
        // The meta-data values lose their prefixes: ks_5 becomes appId 5, appid_6 becomes 6, and
        // auto_77 becomes channel 77.
        assertTrue(logs("TurboAgent").contains("init appId=5 appName=N channel=C debug=false\nonAppActive\n"));
        assertTrue(logs("AppLog").contains("init appId=6 channel=T"));
        assertTrue(logs("Tracking").contains("appKey=K oaid=" + oaid + " channelId=77"));
        assertTrue(scripts().contains("setPlatform(\"douyin\")"));

        // Pairs of st_platform value and expected channelId once hume_channel is cleared: douyin
        // stays douyin, kuaishou takes the ks_channel value C, and anything else gives official.
        String[] channels = {"douyin", "douyin", "kuaishou", "C", "other", "official"};
        meta("hume_channel", null);
        for (int n = 0; n < channels.length; n += 2) {
            meta("st_platform", channels[n]);
            run("userAgreement");
            assertTrue(logs("Tracking").endsWith("channelId=" + channels[n + 1] + "\n"));
        }
    }

    @Test
    public void deviceInformation() throws Exception {
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setLine1Number("138");
        phone.setSimSerialNumber("sim");
        phone.setDeviceId("imei");
        phone.setSubscriberId("imsi");
        ShadowBuild.setSerial("ser");
        ShadowBuild.setFingerprint("generic/sdk_phone/x");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature(new byte[]{1, 2})};
        run("userAgreement");
        // The values are taken at userAgreement. 160 is the default density here; the hash is MD5
        // of the signature bytes {1, 2}; the generic fingerprint marks an emulator.
        assertEquals("138 ser sim imei imsi 160 0cb988d042a7f28dd5fe2b55b3f5ac7a 1", String.join(" ", AppActivity.getDevicePhoneNumber(),
                AppActivity.getDeviceSerialNumber(), AppActivity.getDeviceSimSerialNumber(), AppActivity.getDeviceImeiNumber(),
                AppActivity.getDeviceImsiNumber(), AppActivity.getDeviceDpi(), AppActivity.getAppSign(), "" + AppActivity.checkIsRunningInEmulator()));
        assertTrue(AppActivity.getDeviceEmulatorInfo().startsWith("generic/sdk_phone/x,"));
        ShadowBuild.setFingerprint("google/oriole/oriole:15");
        // Changed without a new userAgreement, yet the result differs, because the emulator check
        // reads the build values on each call.
        assertEquals(0, AppActivity.checkIsRunningInEmulator());
        assertEquals(AppActivity.getLocalUniqueID(), AppActivity.getLocalUniqueID());
        phone.setReadPhoneStatePermission(false);
        run("userAgreement");
        // With the phone-state permission denied, the IMEI read fails and becomes "", while the
        // serial is still expected to read ser.
        assertEquals(" ser", AppActivity.getDeviceImeiNumber() + " " + AppActivity.getDeviceSerialNumber());
    }

    @Test
    public void filesAndDownloads() throws Exception {
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pack.zip", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("pack".getBytes());
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String folder = Files.createTempDirectory("dl").toString();
        String[][] cases = {{base + "/pack.zip", folder + "/a/b/pack.zip"}, {base + "/none.zip", folder + "/none.zip"},
                {"http://127.0.0.1:1/pack.zip", folder + "/closed.zip"}};
        for (String[] c : cases) {
            AppActivity.downloadFile(1, c[0], c[1]);
            // Only the success case reports its path; the failures report "".
            String expected = "DownloadFileResult(\"" + c[0] + "\", \"" + (c == cases[0] ? c[1] : "") + "\")";
            // Downloads run on their own threads, so the test polls for up to 100 x 100 ms, which
            // is 10 seconds.
            for (int wait = 0; wait < 100 && !scripts().contains(expected); wait++) {
                Thread.sleep(100);
            }
            assertTrue(scripts().contains(expected));
        }
        server.stop(0);
        // The four bytes of "pack"; the failed downloads left no file, so their sizes are 0.
        assertEquals(4, AppActivity.getDownloadFileSize(cases[0][1]));
        assertEquals(0, AppActivity.getDownloadFileSize(cases[1][1]) + AppActivity.getDownloadFileSize(cases[2][1]));
        assertEquals("b484857901742afc9e9d4e9853596ce2", AppActivity.getFileMD5(cases[0][1]));
        assertEquals("", AppActivity.getFileMD5(cases[1][1]));
        // Deletes the temp folder recursively, nested a/b included.
        AppActivity.deleteDownloadFolder(folder);
        assertFalse(new File(folder).exists());
        assertEquals("1.0", AppActivity.getAppVersionInfo());
    }

    @Test
    public void clipImage() throws Exception {
        for (String image : new String[]{"land", "port"}) {
            ShadowLog.clear();
            run("ClipImage", "pick src/test/resources/" + image + ".png");
            // Takes the path from the last ClipImageResult call in the logs.
            Bitmap clipped = BitmapFactory.decodeFile(scripts().replaceAll("(?s).*ClipImageResult\\(\"(.*)\"\\)\n", "$1"));
            // Each image is cropped to its shorter side.
            assertEquals(image.equals("land") ? "200x200" : "120x120", clipped.getWidth() + "x" + clipped.getHeight());
        }
        ShadowLog.clear();
        // A cancelled pick and an unreadable file both produce no script call.
        run("ClipImage", "pick", "ClipImage", "pick /missing.png");
        assertEquals("", scripts());
    }
}
