/*
 * Keeps the SMS app key in one static field, read by SecurityUtils.getAppKey. Each init replaces
 * it, and a null key is stored as given.
 */
package core;

import android.content.Context;

/**
 * The SMS client's settings: the app key that BmobSMS.init hands in, read by SecurityUtils.getAppKey.
 */
public class BmobConfig {
    public static String appKey;

    public static void init(Context context, String appKey) {
        BmobConfig.appKey = appKey;
    }
}
