/*
 * Thin wrappers over android.util.Log that drop null messages; verbose output uses the tag
 * "android" and errors use an empty tag.
 */
package util;

import android.util.Log;

public class LogUtil2 {
    public LogUtil2() {
    }

    public static void logVerbose(String text) {
        if (text != null)
            Log.v("android", text);
    }

    public static void logError(String text) {
        if (text != null)
            Log.e("", text);
    }
}
