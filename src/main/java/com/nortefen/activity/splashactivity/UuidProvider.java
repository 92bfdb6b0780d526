package com.nortefen.activity.splashactivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * A UUID that names this device and stays the same across launches: made from ANDROID_ID when the
 * device has one, otherwise random, and kept in the "device_uuid" preferences after the first use.
 */
public class UuidProvider {

    private static final String PREFS_FILE = "device_uuid";
    private static final String PREFS_KEY = "uuid";

    private final UUID uuid;

    public UuidProvider(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String saved = prefs.getString(PREFS_KEY, null);
        if (saved != null) {
            uuid = UUID.fromString(saved);
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            UUID made;
            try {
                made = androidId != null && androidId.length() > 0
                        ? UUID.nameUUIDFromBytes(androidId.getBytes("utf8"))
                        : UUID.randomUUID();
            } catch (UnsupportedEncodingException e) {
                made = UUID.randomUUID();
            }
            uuid = made;
            prefs.edit().putString(PREFS_KEY, uuid.toString()).commit();
        }
    }

    public UUID getUuid() {
        return uuid;
    }
}
