package com.ralvetec.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences, where the configs loaded from the import server are cached.
 */
public class SharedPreferMgr {
    private static SharedPreferences preferences;

    public static void a(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("ralvetec_sdk", Context.MODE_PRIVATE);
    }

    public static String b(String key) {
        return preferences.getString(key, "");
    }

    public static void a(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
