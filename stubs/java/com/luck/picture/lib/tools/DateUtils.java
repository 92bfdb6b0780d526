/* Stand-in for the picture selector library's time formatting helper. */
package com.luck.picture.lib.tools;

import java.util.Locale;

public class DateUtils {
    /** A length in ms as minutes and seconds, e.g. 83000 as "01:23". */
    public static String a(long duration) {
        long seconds = duration / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
