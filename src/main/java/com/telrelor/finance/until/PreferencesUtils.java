/*
 * Reads and writes single strings in the default shared preferences. getString returns null for a
 * missing key. putString saves with apply, and the new value is seen by later reads at once.
 */
package com.telrelor.finance.until;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Strings kept in the app's default preferences.
 */
public class PreferencesUtils {

    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
