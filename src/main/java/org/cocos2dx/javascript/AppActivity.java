/*
 * Hosts the Cocos2d-x game as its Android activity and exposes static methods that scripts call
 * for device details, the clipboard, files, orientation, external apps and analytics reporting.
 * onCreate stores the activity, context, telephony service and shared toast in static fields that
 * the static methods read, so those methods assume a task-root instance has already been created.
 * userAgreement requests device ids; their callback stores the OAID and then sets up the install,
 * TurboAgent, AppLog and Tracking SDKs from manifest meta-data. Call-state listening, the wake
 * lock and the battery receiver start in onCreate or beganListenCall and are toggled by onPause
 * and onResume, while results reach scripts through evalString or native callbacks.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.bytedance.hume.readapk.HumeSDK;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.kwai.monitor.payload.TurboHelper;
import com.oaid.MiitHelper;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.yhxk.qpgame.NetWorkStateReceiver;
import com.yhxk.qpgame.a_2;
import com.yhxk.qpgame.b_2;
import com.yhxk.qpgame.c_2;
import com.yhxk.qpgame.e;
import com.yhxk.qpgame.l;
import com.yhxk.qpgame.m;
import com.yhxk.qpgame.sgwwl.clipimage.MainActivity;
import com.yhxk.sdk.wechat.WeChatSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    private Cocos2dxGLSurfaceView glSurfaceView;
    private static final String TAG = "org.cocos2dx.javascript.AppActivity";
    /**
     * Assigned in onCreate only when the activity is the task root; the static bridge methods
     * dereference it, so they depend on that assignment having happened.
     */
    public static AppActivity app;
    private static TelephonyManager telephonyManager;
    /**
     * Becomes true once beganListenCall registers the listener; onPause, onResume and onDestroy
     * check it so they only change the call-state registration after scripts have asked for it.
     */
    private static boolean isInitCall;
    /**
     * Starts true and changes only through setIsSupportOaid; in this class it is read back only by
     * isSupportOaid.
     */
    private static boolean isSupportOaid = true;
    private static Context mContext;
    private Activity mActivity = null;
    private long mkeyTime = 0;
    private static b_2 batteryBroadcastReceiver;
    private static IntentFilter filterBattery;
    /**
     * Set by installApk; onActivityResult reads it to decide whether a cancelled, non-clip result
     * should end the game.
     */
    private static boolean mIsRestallApk = false;
    /**
     * Null means no lock is held: onCreate acquires one, onPause releases and clears it, and
     * onResume builds a new one only when it is null.
     */
    private static PowerManager.WakeLock mWakeLock = null;
    /**
     * Created once in onCreate and reused by showToast, so a new message replaces the text of the
     * same toast.
     */
    private static Toast s_tipToast;

    /**
     * Request code passed by onClipImage; onActivityResult uses it to route the crop result and to
     * exclude that result from the install-cancel check.
     */
    private static final int FLAG_CLIPIMAGE = 1; //图片剪切
    private static final int FLAG_GOOGLESIGNIN = 2; //google账号登录
    private static final int FLAG_PHONESTATE = 3; //开始监听电话

    private static native boolean nativeIsDebug();

    /**
     * Maps each of the three call states to a script callback and posts the evalString to the GL
     * thread through the static app instance; any other state value matches no case and only
     * reaches the super call.
     */
    class CallStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: //空闲
                    app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("CallListen.getInstance().callEnd()");
                        }
                    });
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: //接听
                    app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("CallListen.getInstance().callPlayOrAnswer()");
                        }
                    });
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //响铃
                    app.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("CallListen.getInstance().callBegan()");
                        }
                    });
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    /**
     * Created in onCreate; the same instance is passed to every listen call, so passing
     * LISTEN_NONE stops exactly the listener that beganListenCall registered.
     */
    private static CallStateListener phoneStateListener;

    /**
     * 设备OAID
     */
    private static String oaid;

    /**
     * 初始化oaid回调
     */
    private static MiitHelper.a_2 appIdsUpdater = new MiitHelper.a_2() {

        // Runs when the device-id helper delivers ids; oaid is stored before initKsSDK so that the
        // Tracking parameters built there carry it.
        @Override
        public void a(String ids) {
            Log.e("++++++ids: ", ids);
            oaid = ids;

            e.a(getContext());
            initKsSDK();
        }
    };

    /**
     * OpenInstall、快手、头条与TrackingIO SDK初始化
     */
    private static void initKsSDK() {

        // Registers a callback for install data; non-null data is kept in e.l, which
        // getOpenInstallData later returns to scripts, and a null value leaves e.l unchanged.
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                String data = appData.getData();
                if (data != null) {
                    e.l = data;
                }
                System.out.println(data);
            }
        });

        // Each SDK block below runs only when its meta-data key is present and non-empty, because
        // getMetaDataFromApp returns null for an absent key; a build without the key skips that
        // SDK.
        String ks_appId = app.getMetaDataFromApp("ks_appId");
        if(ks_appId != null && ks_appId.length() > 0) {
            //去掉appId的ks_前缀
            ks_appId = ks_appId.replace("ks_", "");
            String ks_appName = app.getMetaDataFromApp("ks_appName");

            String ks_channel = app.getMetaDataFromApp("ks_channel");

            TurboAgent.init(
                    TurboConfig.TurboConfigBuilder.create(app)
                            .setAppId(ks_appId)
                            .setAppName(ks_appName)
                            .setAppChannel(ks_channel).setEnableDebug(false)
                            .build()
            );

            // Activation is reported right after init, once per call of initKsSDK.
            TurboAgent.onAppActive();
            System.out.println("ks_appId_ks_appId_ks_appId" + ks_appId);
        }

        String tt_appid=app.getMetaDataFromApp("tt_appid");
        if(tt_appid != null && tt_appid.length() > 0) {
            // Strips the text the same way as the ks block, so "appid_42" becomes "42"; the
            // channel value is passed on as read, which may be null.
            tt_appid = tt_appid.replace("appid_", "");
            String tt_chanleId=app.getMetaDataFromApp("tt_chanleId");
            InitConfig config = new InitConfig( tt_appid, tt_chanleId);
            config.setUriConfig(0);
            config.setAbEnable(false);
            config.setEnablePlay(true);
            config.setAutoTrackEnabled(true);
            config.setLogEnable(false);
            //加密
            AppLog.setEncryptAndCompress(true);
            AppLog.init(app, config);
            System.out.println("tt_appidtt_appidtt_appidtt_appid" + tt_appid);
        }

        String ti_appKey = app.getMetaDataFromApp("ti_appKey");
        if(ti_appKey != null && ti_appKey.length() > 0) {
            InitParameters initParameters = new InitParameters();
            initParameters.appKey = ti_appKey;
            // By this point the id callback has already stored oaid, since that callback is the
            // caller of initKsSDK.
            initParameters.oaid = oaid; //连接到oaid参数
            // The channel comes from getResourceId, which resolves the value from st_platform and
            // the store-specific channel helpers.
            initParameters.channelId = getResourceId();
            Tracking.setDebugMode(false);
            Tracking.initWithKeyAndChannelId(app.getApplication(), initParameters);
            System.out.println("trackingio+" + tt_appid);
        }
    }

    /**
     * The three TTAdVideo methods only print a line; they make no ad SDK call.
     */
    public static void TTAdVideoInit() {
        System.out.println("TTAdVideoInit++++++++++++初始化");
    }

    public static void TTAdVideoLoad(final String codeId) {
        System.out.println("TTAdVideoLoad++++++++++++加载" + codeId);
    }

    public static void TTAdVideoShow() {
        System.out.println("TTAdShowVideo++++++++++++");
    }

    //调用快手SDK注册上传方法
    public static void ksRegiste() {
        // TurboAgent calls assume initKsSDK ran the TurboAgent.init block, which happens only when
        // ks_appId is configured.
        TurboAgent.onRegister();
    }

    //调用快手SDK充值上传方法
    public static void ksBuy(float money) {
        TurboAgent.onPay(money);
    }

    public static void GDTActionLogin(String userID) {
    }

    public static void GDTActionPurchase() {
    }

    public static void GDTActionReg(String userID) {
    }

    //trackingIO注册
    public static void trackingIOReg(String accountID) {
        // The Tracking calls likewise rely on the ti_appKey block of initKsSDK having initialised
        // the SDK.
        Tracking.setRegisterWithAccountID(accountID);
    }

    //trackingIO登录
    public static void trackingIOLogin(String accountID) {
        Tracking.setLoginSuccessBusiness(accountID);
    }

    //trackingIO充值
    public static void trackingIOBuy(String orderId, String paymentType, float amount) {
        /*
        orderId:   订单id
        "CNY":     人民币标识
        amount:    交易金额
         */
        Tracking.setPayment(orderId, paymentType, "CNY", amount);
    }

    public static void bdRegiste() {
    }

    public static void bdBuy(float money) {
    }

    /**
     * 获得应用签名
     */
    public static String getAppSign() {
        // The device getters from here on only return a field or a call result from helper
        // classes, so each value is whatever those classes hold when scripts ask; this class does
        // no caching or computing for them.
        return e.k;
    }


    //get sdcard path
    public static String getSdcardPath() {
        return l.a();
    }

    // get app version info
    public static String getAppVersionInfo() {
        return l.a(mContext);
    }

    // get device dpi
    public static String getDeviceDpi() {
        return e.d;
    }

    // get device os version
    public static String getDeviceOSVersion() {
        return e.m();
    }

    //获取SerialNumber
    public static String getDeviceSerialNumber() {
        return e.f;
    }

    //获取SimSerialNumber
    public static String getDeviceSimSerialNumber() {
        return e.g;
    }

    //获取imeiNumber
    public static String getDeviceImeiNumber() {
        return e.h;
    }

    //获取imsiNumber
    public static String getDeviceImsiNumber() {
        return e.i;
    }

    //获取EmulatorInfo
    public static String getDeviceEmulatorInfo() {
        return e.j;
    }

    // get device unique id
    public static String getLocalUniqueID() {
        return e.n();
    }

    // get device ip address
    public static String getLocalIpAddress() {
        return e.a;
    }

    // get device mac address
    public static String getLocalMacAddress() {
        return e.b;
    }

    // get device net type
    public static String getDeviceOSNetType() {
        return m.a(mContext);
    }

    // get device name
    public static String getDeviceModel() {
        return e.l();
    }

    // get device phone number
    public static String getDevicePhoneNumber() {
        String phoneNum = e.e;
        System.out.println(" NetType getWifi ----  phone=" + phoneNum);
        return phoneNum;
    }

    /*
    名称：获得设备安卓系统id
     */
    public static String getDeviceAndroidID() {
        return e.f();
    }

    //get app channel info
    public static String getPackageChannelInfo(String nspacename) {
        // The nspacename argument is ignored; any exception from TurboHelper yields an empty
        // string so the script receives text instead of an error.
        try {
            return TurboHelper.getChannel(mContext);
        } catch (Exception ex) {
            return "";
        }
    }

    public static boolean isAlipayAppInstall() {
        // Always reports false regardless of the device.
        return false;
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupportOaid) {
        AppActivity.isSupportOaid = isSupportOaid;
    }

    //install apk
    public static void installApk(String path) {
        // Tries to make the file world-readable before handing it to the installer; a failure to
        // run the command is only printed, and installation continues.
        String[] command = {"chmod", "777", path};
        try {
            Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Records that an install was started so onActivityResult can end the game on a later
        // cancelled result.
        mIsRestallApk = true;
        Intent intent = new Intent();
        // NEW_TASK is added because the installer is launched from a static method that may run
        // outside the normal activity flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // A file Uri with the package-archive MIME type asks the system to open the installer for
        // that APK.
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        app.startActivity(intent);
    }

    public static boolean openURI(String urlRaw) {
        // Returns true whenever startActivity returns normally; an exception thrown by it is not
        // caught here and reaches the caller.
        app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlRaw)));
        return true;
    }

    public static boolean openMobileQQ(String nFriendUin) {
        // Shows a toast and returns false when neither package check passes; otherwise the first
        // package is preferred, and the uin is placed into that app's chat URI.
        if (!l.a(app, "com.tencent.mobileqq") && !l.a(app, "com.tencent.tim")) {
            app.showToast("本机未安装QQ应用");
            return false;
        } else {
            if (l.a(app, "com.tencent.mobileqq")) {
                app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + nFriendUin + "&version=1&src_type=web&web_src=oicqzone.com")));
            } else {
                app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tim://im/chat?chat_type=wpa&uin=" + nFriendUin + "&version=1&src_type=web&web_src=oicqzone.com")));
            }
            return true;
        }
    }

    public static boolean checkApkExist(String packagename) {
        return l.a(app, packagename);
    }

    public static String getHumeSDKChannel() {
        return HumeSDK.getChannel(app);
    }

    public static String getHumeSDKVersion() {
        return HumeSDK.getVersion();
    }

    public static native void DownloadFileResult(String url, String path);

    private static native void ClipImageResult(String path);

    /**
     * Example values of st_platform: "douyin_x" with a Hume channel "auto_abc" gives "abc", or
     * "douyin" when that channel is empty; "kuaishou" gives the TurboHelper channel, or "kuaishou"
     * if that call throws; a missing value or anything else gives "official". The douyin test runs
     * first, so a value containing both words takes the douyin path.
     */
    private static String getResourceId() {
        String cpid = app.getMetaDataFromApp("st_platform");
        if(cpid == null)
            return "official";

        if(cpid.indexOf("douyin") >= 0)
        {
            String resId = getHumeSDKChannel();
            if(resId != null && !resId.isEmpty()) {
                return resId.replace("auto_", "");
            }

            return "douyin";
        }

        if(cpid.indexOf("kuaishou") >= 0){
            try {
                return TurboHelper.getChannel(mContext);
            } catch (Exception ex) {
                return "kuaishou";
            }
        }

        return "official";
    }

    public static void downloadFile(int id, String url, String path){
        a_2.a(id, url, path);
    }

    public static boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended as is to an already URL-encoded query, so the caller must supply
        // text that needs no further encoding.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            AppActivity.app.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            AppActivity.app.showToast("未安装手Q或安装的版本不支持!");
            return false;
        }
    }

    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // Builds a folder under the external storage root; mkdir creates only this last directory
        // level.
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "游戏截图";
        // 声明文件对象
        File dir = new File(dirPath);
        // 目录不存在时创建
        if (!dir.exists()) {
            // 创建目录
            dir.mkdir();
        }
        boolean isSuccess = false;
        // 首先保存图片
        String fileName = System.currentTimeMillis() + ".jpg";
        File imageFile = new File(dir, fileName);
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
            // JPEG at quality 60; the result reflects compress, and the media scan broadcast below
            // is sent even when compress returns false.
            isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();

            // 最后通知图库更新
            Uri uri = Uri.fromFile(imageFile);
            // Asks the media scanner to index the new file so it appears in the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return isSuccess;
    }

    /**
     * A missing file leaves bmp null; the exception that then occurs inside saveImageToGallery is
     * not an IOException, so it is caught here and the method returns false.
     */
    public static boolean saveToPhoto(String picturePath) {
        try {
            File file = new File(picturePath);
            Bitmap bmp = null;
            if (file.exists()) {
                bmp = BitmapFactory.decodeFile(picturePath);
            }
            return saveImageToGallery(app, bmp);
        }catch(Exception ex)
        {
            return false;
        }
    }

    public static void exitGame() {
        // Runs on the UI thread: the activity finishes first, and then System.exit ends the
        // process.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.finish();
                System.exit(0);
            }
        });
    }

    /**
     * Returns 0 as soon as the work is posted, so 0 does not confirm the copy, which happens later
     * on the UI thread; -1 is returned only when posting itself throws.
     */
    public static int copyToClipboard(final String text) {
        try {
            System.out.println("copyToClipboard " + text);
            Runnable runnable = new Runnable(){
                @SuppressLint("NewApi")
                @Override
                public void run() {
                    ClipboardManager clipboard = (ClipboardManager)app.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Creates a new text clip to put on the clipboard
                    ClipData clip = ClipData.newPlainText("Copied Text", text);
                    // Set the clipboard's primary clip.
                    clipboard.setPrimaryClip(clip);
                    app.showToast("Success");
                }
            };
            app.runOnUiThread(runnable);
            return 0;
        } catch (Exception e) {
            System.out.println("copyToClipboard error");
            e.printStackTrace();
            return -1;
        }
    }

    public static String getOaid() {
        return oaid;
    }

    public static int checkIsRunningInEmulator() {
        return e.a();
    }

    public static int getDownloadFileSize(String path) {
        return (int)c_2.a(path);
    }

    public static String getFileMD5(String path) {
        return l.a(path);
    }

    public static String getOpenInstallData() {
        return e.l;
    }

    public static void deleteDownloadFolder(String path) {
        a_2.a(path);
    }

    /**
     * Needs the telephony manager and listener from onCreate; setting isInitCall makes later
     * lifecycle callbacks pause and resume the registration.
     */
    public static void beganListenCall() {
        telephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_CALL_STATE);
        isInitCall = true;
    }

    public void alert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", null);
        builder.show();
    }

    /**
     * Yields null when the key is absent from the meta-data and keeps the initial empty string
     * only when the package lookup fails, which is why callers such as initKsSDK test for both.
     */
    private String getMetaDataFromApp(String name) {
        String ret = "";
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            ret = appInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void restartApp() {
        app.restart();
    }

    /**
     * Finishes this activity, starts a fresh launch intent with CLEAR_TOP, and then kills the
     * process, so the new instance starts with static fields built from scratch.
     */
    public void restart() {
        finish();
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static String getBatteryLevel() {
        return b_2.a();
    }

    public static void userAgreement() {
        // The id lookup reports back through appIdsUpdater, which in turn initialises the tracking
        // SDKs; this method does not wait for it.
        new MiitHelper(appIdsUpdater).getDeviceIds(mContext);

        e.a(app, mContext);

        //初始化OpenInstall
        OpenInstall.init(app);

        app.runOnGLThread(new Runnable() {  //平台注入
            @Override
            public void run() {
                // Injects the configured platform on the GL thread, for example
                // setPlatform("douyin"); an absent key is formatted as the text null.
                Cocos2dxJavascriptJavaBridge.evalString(String.format("setPlatform(\"%s\")", app.getMetaDataFromApp("st_platform")));
            }
        });
    }

    private static native boolean nativeIsLandScape();

    public static void ClipImage() {
        app.onClipImage();
    }

    /**
     * 横竖屏切换
     */
    public static void changeOrientation(int type){
        // Only type 2 gives landscape; every other value gives portrait.
        AppActivity.app._changeOrientation(type);
    }

    public void _changeOrientation(int type){
        if(type == 2){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * This uses the opposite numbering to changeOrientation: 1 is landscape and 2 is portrait, and
     * any other value leaves the orientation unchanged.
     */
    public static void changedActivityOrientation(int type) {
        switch (type) {
            case 1:
                app.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 2:
                app.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                break;
        }
    }

    public static void uploadReg(String type) {
        // The type argument is ignored; "wechat" is always reported, as in uploadLogin.
        GameReportHelper.onEventRegister("wechat",true);
        System.out.println("uploadReg++++++++++++");
    }

    public static void uploadLogin(String type){
        GameReportHelper.onEventLogin("wechat", true);
        System.out.println("uploadLogin++++++++++++");
    }

    public static void uploadPay(String type, float money){
        // The amount is cast to int, which drops the fraction, so 9.9 is reported as 9; type is
        // reported as the payment method.
        GameReportHelper.onEventPurchase("gift","flower", "008", 1, type, "¥",true, (int)money);
        System.out.println("uploadPay++++++++++++2");
    }

    public static void uploadPay(String type){
        // This overload always reports wechat with an amount of 1.
        GameReportHelper.onEventPurchase("gift","flower", "008", 1, "wechat", "¥",true, 1);
        System.out.println("uploadPay++++++++++++1");
    }

    public void onClipImage() {
        Intent intent = new Intent(AppActivity.this.getContext(),MainActivity.class);
        // The crop screen returns through onActivityResult under FLAG_CLIPIMAGE.
        startActivityForResult(intent,FLAG_CLIPIMAGE);
    }

    public void showToast(final String pStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the shared toast created in onCreate, updating its text and showing it on
                // the UI thread.
                s_tipToast.setText(pStr);
                s_tipToast.show();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Cancelled results from anything other than the crop screen end the game only after
        // installApk has set the flag.
        if (resultCode == RESULT_CANCELED && requestCode != FLAG_CLIPIMAGE) {
            if (mIsRestallApk) {
                System.out.println("onActivityResult ---- exitGame");
                exitGame();
            }
        }
        if (requestCode == FLAG_CLIPIMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                // The cropped image path from the result extras goes to native code; a cancelled
                // crop or missing data sends nothing.
                ClipImageResult(data.getStringExtra("path"));
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //让Activity全屏显示
        if (hasFocus) {
            // Reapplies the immersive flags each time focus returns, because the system bars can
            // reappear while focus is away.
            hideSystemUI();
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        glSurfaceView = new Cocos2dxGLSurfaceView(this);
        //隐藏SystemUI
        hideSystemUI();
        // create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    //让Activity全屏显示
    @SuppressLint("NewApi")
    private void hideSystemUI() {
        // Sticky immersive mode with a stable layout keeps the GL view at full size when the bars
        // appear briefly.
        glSurfaceView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);

        // A second instance launched into an existing task stops here, leaving the static fields
        // as the earlier instance set them.
        if (!isTaskRoot()) {
            return;
        }
        //保持屏幕处于开启状态
        if (nativeIsDebug()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        this.mActivity = this;
        app = this;
        mContext = this.getContext();
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        s_tipToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        phoneStateListener = new CallStateListener();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Screen-bright lock held from creation until onPause releases it.
        mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                "my:wakelock");
        mWakeLock.acquire();

        batteryBroadcastReceiver = new b_2();
        filterBattery = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED);
        // The battery receiver and filter are kept in static fields so onPause and onResume can
        // unregister and re-register the same pair.
        this.registerReceiver(batteryBroadcastReceiver, filterBattery);

        //for noticing net change
        NetWorkStateReceiver.a(AppActivity.app);

        a_2.a(this);

        WeChatSDK.initialize(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops call-state callbacks only if scripts had started them.
        if (isInitCall) {
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_NONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Pauses analytics, releases the wake lock, stops call listening and unregisters the
        // battery receiver; onResume undoes each of these steps.
        AppLog.onPause(this);
        TurboAgent.onPagePause(this);
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
        if (isInitCall) {
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_NONE);
        }
        this.unregisterReceiver(batteryBroadcastReceiver);
    }

    @Override
    protected void onResume() {

        super.onResume();
        AppLog.onResume(this);
        TurboAgent.onPageResume(this);
        // A new lock is built only when onPause released the previous one, so resuming without a
        // prior pause does not acquire a second lock.
        if (mWakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                    "my:XYTEST");
            mWakeLock.acquire();
        }
        if (isInitCall) {
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_CALL_STATE);
        }
        // Re-registers the battery receiver that onPause removed, with the filter saved from
        // onCreate.
        this.registerReceiver(batteryBroadcastReceiver, filterBattery);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
