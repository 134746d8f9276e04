/*
 * Each input line is handled in four steps: act, idle the main looper, print any new toast or
 * dialog, then start the activities that were asked for. Activities of this app become the one
 * child, whose result goes back to AppActivity once it finishes. Input errors are printed and the
 * loop goes on, so one bad line does not end the session.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the host's part under Robolectric. It launches AppActivity, then calls its public method named by each
 * line of standard input, as the scripts do through the bridge; call, net, battery and pick are the phone's part.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * The activity of this app started last and still running, with the intent that started it,
     * kept so its result can be returned.
     */
    private static Activity child;
    private static Intent childIntent;

    @Test
    public void run() throws Exception {
        // Sends Android logs to standard output, so SDK calls and script calls show up beside the
        // command results.
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                handle(line.trim());
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        controller.pause().stop().destroy(); // the player leaves the game
    }

    public static ActivityController<AppActivity> launch() {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    public static void handle(String line) throws Exception {
        // An empty line gives one empty word, which reaches the default case and ends as
        // NoSuchMethodException.
        String[] words = line.split("\\s+");
        AppActivity app = AppActivity.app;
        // Snapshots taken before acting, so only new toasts and dialogs are printed.
        int toasts = ShadowToast.shownToastCount();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        switch (words[0]) {
            case "call":
                shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(Integer.parseInt(words[1]));
                break;
            case "net":
                // none clears the active network, which m.a reports as "none". Any other word sets
                // a connected network: wifi gives WIFI, anything else MOBILE.
                shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(words[1].equals("none") ? null
                        : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, words[1].equals("wifi")
                        ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                break;
            case "battery":
                // Scale 100 makes the level word the percentage.
                app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                        .putExtra(BatteryManager.EXTRA_LEVEL, Integer.parseInt(words[1])).putExtra(BatteryManager.EXTRA_SCALE, 100));
                break;
            case "pick": // the gallery's answer: an image file, or nothing for a cancelled pick
                boolean picked = words.length > 1;
                // Needs a running child that has started the picker, for example after the
                // ClipImage line.
                shadowOf(child).receiveResult(shadowOf(child).getNextStartedActivityForResult().intent,
                        picked ? Activity.RESULT_OK : Activity.RESULT_CANCELED, picked ? new Intent().setData(Uri.fromFile(new File(words[1]))) : null);
                break;
            default:
                call(app, words);
        }
        // Runs the tasks that the command queued on the main thread before the output is checked.
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (ShadowAlertDialog.getLatestAlertDialog() != dialog) {
            System.out.println("dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
        startActivities(app);
    }

    private static void call(AppActivity app, String[] words) throws Exception {
        // Takes the first public method whose name and parameter count match. getMethods gives no
        // set order, so between overloads with the same count, either one may win.
        for (Method method : AppActivity.class.getMethods()) {
            if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
                Object[] args = new Object[words.length - 1];
                for (int n = 0; n < args.length; n++) {
                    Class<?> type = method.getParameterTypes()[n];
                    String word = words[n + 1];
                    // int, float and boolean parameters are parsed from the word; all others get
                    // the word as a String.
                    args[n] = type == int.class ? Integer.valueOf(word) : type == float.class ? Float.valueOf(word)
                            : type == boolean.class ? (Object) Boolean.valueOf(word) : word;
                }
                Object result = method.invoke(app, args);
                if (method.getReturnType() != void.class) {
                    // Prints non-void results, for example "=> 30" for a battery level.
                    System.out.println("=> " + result);
                }
                return;
            }
        }
        throw new NoSuchMethodException(words[0]);
    }

    // The phone starts what the app asks for: an activity of this app is launched, another app's is shown; a killed process ends.
    private static void startActivities(AppActivity app) throws Exception {
        // Drains every intent that AppActivity started.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + intent);
            // Ends the JVM when the app has killed its own process.
            if (ShadowProcess.wasKilled(Process.myPid())) {
                System.exit(0);
            }
            // An intent with a component opens an activity of this app. Other intents are only
            // printed, which stands for another app being shown.
            if (intent.getComponent() != null) {
                childIntent = intent;
                child = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            }
        }
        if (child != null && child.isFinishing()) {
            // Delivers the finished child's result code and data to AppActivity, then clears the
            // child so the result is sent only once.
            shadowOf(app).receiveResult(childIntent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            child = null;
        }
    }
}
