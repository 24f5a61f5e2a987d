/*
 * Each check returns false for null and must match the whole string, because Pattern.matches is
 * anchored at both ends.
 */
package com.telrelor.finance.until;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class RegexUtils {

    /**
     * Eleven digits: 1, then a digit from 3 to 9, then nine more digits.
     */
    public static boolean isMobileNumber(String text) {
        return text != null && Pattern.matches("1[3-9]\\d{9}", text);
    }

    public static boolean isEmail(String text) {
        return text != null && Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", text);
    }

    public static boolean isIDCard15(String text) {
        return text != null && Pattern.matches("\\d{15}", text);
    }

    public static boolean isIDCard18(String text) {
        // Seventeen digits followed by a digit or an X in either case. Only the format is checked.
        return text != null && Pattern.matches("\\d{17}[\\dXx]", text);
    }

    public static boolean isQQ(String text) {
        // Five to eleven digits with no leading zero.
        return text != null && Pattern.matches("[1-9]\\d{4,10}", text);
    }
}
