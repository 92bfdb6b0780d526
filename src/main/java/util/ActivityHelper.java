package util;

import android.content.Context;

/**
 * Setup a first screen does once: it installs the crash handler, which records an uncaught
 * exception and reports it before the app ends.
 */
public class ActivityHelper {

    public static void init(Context context) {
        CrashHandler.getInstance().init(context.getApplicationContext());
    }

    public static void registerCallback(Context context) {
        init(context);
    }
}
