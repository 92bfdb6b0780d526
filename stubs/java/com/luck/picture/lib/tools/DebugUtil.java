/* Stand-in for the picture selector library's debug log helper. */
package com.luck.picture.lib.tools;

import android.util.Log;

public class DebugUtil {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
