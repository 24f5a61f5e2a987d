/*
 * Static wrapper over the private preferences file "ralvetec_sdk". init must run before getString
 * or putString, which otherwise use a null field. getString returns "" for a missing key.
 */
package com.ralvetec.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences, where the configs loaded from the import server are cached.
 */
public class SharedPreferMgr {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("ralvetec_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
