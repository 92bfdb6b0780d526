/*
 * Stands in for the Android host under Robolectric: the system's activity manager and a person's
 * hands. It starts the farm server stand-in and points the JVM's proxy properties at it, gives the
 * device its phone ids, starts the activities the app's intents ask for (and only those), runs the
 * main looper, finishes what the app finishes, hands results back, and shows each screen (its
 * visible texts, a PNG). AppHost drives it from the launcher; the flow tests drive it too.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import farmserver.FarmServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

public final class Host {

    /** One started activity; requestCode >= 0 when its caller waits for a result. */
    private static final class Shown {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Shown(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    public final FarmServer server;
    /** The activities started so far, in order. */
    public final List<Class<? extends Activity>> opened = new ArrayList<Class<? extends Activity>>();
    private final List<Shown> stack = new ArrayList<Shown>();
    private File screens;
    private Activity lastShown;
    private int screenCount;
    private int toastCount;

    /** Starts the server from the seed file and points the app's HTTP clients at it. */
    public Host(String seed) throws Exception {
        server = FarmServer.start(0, Paths.get(seed));
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.port()));
        }
    }

    public Host() throws Exception {
        this("stubs/server/seed.json");
    }

    /** Stops the server and the activities still shown. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                stack.get(i).controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        stack.clear();
        server.stop();
        for (String scheme : new String[]{"http", "https"}) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** This device's phone ids, one a SIM slot, as the telephony service reports them. */
    public static void setDeviceIds(String... ids) {
        ShadowTelephonyManager tm = shadowOf(app().getSystemService(TelephonyManager.class));
        tm.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        tm.setPhoneCount(ids.length);
        tm.setActiveModemCount(ids.length);
        tm.setDeviceId(ids[0]);
        for (int i = 0; i < ids.length; i++) {
            tm.setImei(i, ids[i]);
            tm.setDeviceId(i, ids[i]);
        }
    }

    /** From now on shows each new screen as it comes, its PNG written into this folder. */
    public void showScreens(File folder) {
        screens = folder;
        folder.mkdirs();
        for (File old : folder.listFiles()) {
            old.delete();
        }
    }

    /** Starts an activity as the system would for this intent, then runs until nothing more happens. */
    public Activity start(Intent intent) {
        open(intent, -1);
        run();
        return top();
    }

    /** The activity on top, or null when the app has none left. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** The view of that id name on the top activity, or null. */
    public View view(String idName) {
        Activity top = top();
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        return top == null || id == 0 ? null : top.findViewById(id);
    }

    /** Types text into the field of that id name. */
    public void type(String idName, String text) {
        ((TextView) need(idName)).setText(text);
    }

    /** Taps the view of that id name, then runs until nothing more happens. */
    public void click(String idName) {
        need(idName).performClick();
        run();
    }

    /** Swipes the pager of that id name to its next page. */
    public void swipe(String idName) {
        ViewPager pager = (ViewPager) need(idName);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        run();
    }

    private View need(String idName) {
        View v = view(idName);
        if (v == null) {
            throw new IllegalStateException("no view '" + idName + "' on " + name(top()));
        }
        return v;
    }

    /**
     * Runs the main looper and waits for the app's background work, starts the activities asked
     * for, drops the finished ones, and lets up to 5 s of the clock pass while nothing else happens
     * (delayed posts such as a splash screen's wait). Shows each new screen when screens are shown.
     */
    public void run() {
        int quietSeconds = 0;
        while (quietSeconds < 5) {
            settle();
            if (startAskedFor() || dropFinished()) {
                quietSeconds = 0;
                continue;
            }
            if (screens != null && top() != lastShown) {
                show();
            }
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
            quietSeconds++;
        }
    }

    /** Idles the main looper until it and the app's worker threads stay quiet for 200 ms (at most 20 s). */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        long quietSince = -1;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idle();
            long now = System.currentTimeMillis();
            if (!ShadowLooper.shadowMainLooper().isIdle() || workersBusy()) {
                quietSince = -1;
            } else if (quietSince < 0) {
                quietSince = now;
            } else if (now - quietSince >= 200) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Plain threads the app started, or OkHttp calls in flight (OkHttp names its thread after the call). */
    private static boolean workersBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName();
            if (t.isAlive() && (name.startsWith("Thread-") || name.startsWith("OkHttp http"))) {
                return true;
            }
        }
        return false;
    }

    private boolean startAskedFor() {
        List<ShadowActivity.IntentForResult> asked = new ArrayList<ShadowActivity.IntentForResult>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(app()).getNextStartedActivityForResult()) != null) {
            asked.add(0, next); // the most recent comes first
        }
        shadowOf(app()).clearNextStartedActivities();
        for (ShadowActivity.IntentForResult one : asked) {
            open(one.intent, one.requestCode);
        }
        return !asked.isEmpty();
    }

    private void open(Intent intent, int requestCode) {
        Class<? extends Activity> type = activityClass(intent);
        if (type == null) {
            System.out.println("host: no activity of this app for " + intent);
            return;
        }
        Shown below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.pause();
        }
        opened.add(type);
        stack.add(new Shown(Robolectric.buildActivity(type, intent).setup(), intent, requestCode));
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        if (intent.getComponent() == null || !app().getPackageName().equals(intent.getComponent().getPackageName())) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private boolean dropFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Shown shown = stack.get(i);
            Activity activity = shown.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean onTop = i == stack.size() - 1;
            stack.remove(i);
            if (onTop) {
                shown.controller.pause();
            }
            Shown caller = i > 0 ? stack.get(i - 1) : null;
            if (caller != null && shown.requestCode >= 0) {
                ShadowActivity result = shadowOf(activity);
                shadowOf(caller.controller.get()).receiveResult(shown.intent, result.getResultCode(), result.getResultIntent());
            }
            if (onTop && caller != null && !caller.controller.get().isFinishing()) {
                caller.controller.restart().resume();
            }
            shown.controller.stop().destroy();
            return true;
        }
        return false;
    }

    /** Prints the top screen's visible texts, the toasts shown since the last time and any dialog; writes its PNG. */
    public void show() {
        Activity top = top();
        if (top == null) {
            System.out.println("== the app has no screen left");
            return;
        }
        lastShown = top;
        screenCount++;
        StringBuilder out = new StringBuilder();
        out.append("== ").append(screenCount).append(' ').append(name(top)).append('\n');
        texts(top.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("  dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        List<String> toasts = newToasts();
        for (String toast : toasts) {
            out.append("  toast: ").append(toast).append('\n');
        }
        if (screens != null) {
            File png = new File(screens, String.format("%02d-%s.png", screenCount, name(top)));
            out.append("  png: ").append(png.getPath()).append('\n');
            writePng(top.getWindow().getDecorView(), png);
        }
        System.out.print(out);
    }

    /** The latest toast's text if one was shown since the last call. */
    private List<String> newToasts() {
        List<String> texts = new ArrayList<String>();
        int count = ShadowToast.shownToastCount();
        if (count > toastCount) {
            texts.add(ShadowToast.getTextOfLatestToast());
        }
        toastCount = count;
        return texts;
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            if (text.isEmpty() && view instanceof EditText && tv.getHint() != null) {
                text = "(" + tv.getHint() + ")";
            }
            if (view instanceof CompoundButton) {
                text = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + text;
            }
            if (!text.trim().isEmpty()) {
                out.append("  ");
                if (view.getId() != View.NO_ID) {
                    try {
                        out.append('[').append(view.getResources().getResourceEntryName(view.getId())).append("] ");
                    } catch (RuntimeException noName) {
                        // an id made in code
                    }
                }
                out.append(text.replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static void writePng(View root, File png) {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (java.io.IOException e) {
            System.out.println("host: could not write " + png + ": " + e);
        }
    }

    private static String name(Activity activity) {
        return activity == null ? "(none)" : activity.getClass().getSimpleName();
    }
}
