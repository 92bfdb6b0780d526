package util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The phone's identifiers (IMEI, MEID) sent along with a login. An identifier that cannot be read
 * (no telephony, no permission) is given as "".
 */
public class DeviceInfoUtil {

    /** Slot type of a phone with one SIM slot. */
    public static final int SIM_SINGLE = 14;
    /** Slot type of a phone with two SIM slots. */
    public static final int SIM_DUAL = 15;

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** SIM_SINGLE or SIM_DUAL, or 0 when the device is no phone. */
    public static int getDualSimState(Context context) {
        TelephonyManager tm = telephony(context);
        if (tm == null || tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= 23 && tm.getPhoneCount() > 1) {
            return SIM_DUAL;
        }
        return SIM_SINGLE;
    }

    public static int getDeviceIdType(Context context) {
        return getDualSimState(context);
    }

    public static int getImeiSlotType(Context context) {
        return getDualSimState(context);
    }

    /** The device id of the first slot. */
    public static String getDeviceId(Context context) {
        try {
            String id = new PhoneInfo(context).getDeviceIdentifier();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    /** "imei1", "imei2" and "meid" of a phone (one or two slots). */
    public static Map<String, String> getImeiMap(Context context) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("imei1", "");
        map.put("imei2", "");
        map.put("meid", "");
        TelephonyManager tm = telephony(context);
        if (tm == null) {
            return map;
        }
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                map.put("imei1", emptyIfNull(tm.getImei(0)));
                map.put("imei2", emptyIfNull(tm.getImei(1)));
                map.put("meid", emptyIfNull(tm.getMeid()));
            } else if (Build.VERSION.SDK_INT >= 23) {
                map.put("imei1", emptyIfNull(tm.getDeviceId(0)));
                map.put("imei2", emptyIfNull(tm.getDeviceId(1)));
            } else {
                map.put("imei1", getDeviceId(context));
            }
        } catch (RuntimeException e) {
            // identifiers this app may not read stay empty
        }
        return map;
    }

    public static Map<String, String> getImeiAndMeid(Context context) {
        return getImeiMap(context);
    }

    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }
}
