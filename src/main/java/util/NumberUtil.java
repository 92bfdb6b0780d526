package util;

/**
 * Checks on numbers typed into forms.
 */
public class NumberUtil {

    /** True for a plain decimal number such as "12" or "12.5". */
    public static boolean isNumber(String text) {
        return text != null && text.matches("\\d+(\\.\\d+)?");
    }
}
