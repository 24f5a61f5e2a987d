/*
 * Checks SMS inputs by their exact form before they are used.
 */
package core;

import android.os.Looper;

/**
 * The SMS client's input checks: a mainland mobile number is 11 digits starting with 1, a code is 6 digits.
 */
public class BmobUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        // matches needs the whole string to fit, so "1380013800" with ten digits fails. Null input
        // throws, so callers must rule out null first, as isEmpty does.
        return phoneNumber.matches("1\\d{10}");
    }

    public static boolean isVerifyCode(String code) {
        return code.matches("\\d{6}");
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
