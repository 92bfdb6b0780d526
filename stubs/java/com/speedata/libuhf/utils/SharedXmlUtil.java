/* Stand-in for the UHF RFID reader library's settings store: values kept in the app's shared preferences. */
package com.speedata.libuhf.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedXmlUtil {
    private final SharedPreferences preferences;

    private SharedXmlUtil(Context context) {
        preferences = context.getSharedPreferences("uhf_settings", Context.MODE_PRIVATE);
    }

    public static SharedXmlUtil a(Context context) {
        return new SharedXmlUtil(context);
    }

    /** The stored text for key, or def. */
    public String a(String key, String def) {
        return preferences.getString(key, def);
    }
}
