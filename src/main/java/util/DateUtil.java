package util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Current date and time as text, and the dates the server sends as milliseconds.
 */
public class DateUtil {

    private static DateUtil instance;

    public static DateUtil getInstance() {
        if (instance == null) {
            instance = new DateUtil();
        }
        return instance;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return now("yyyy-MM-dd");
    }

    /** Today as "yyyy-MM-dd". */
    public static String getToday() {
        return getCurrentDate();
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /** Today as "yyyyMMdd". */
    public static String getDateString() {
        return now("yyyyMMdd");
    }

    /** Now as "yyyyMMddHHmmss", for file names. */
    public static String getTimeString() {
        return now("yyyyMMddHHmmss");
    }

    /** Now in milliseconds, for file names. */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** A date given in milliseconds, e.g. "1500000000000", as "yyyy-MM-dd". */
    public static String format(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(millis)));
    }
}
