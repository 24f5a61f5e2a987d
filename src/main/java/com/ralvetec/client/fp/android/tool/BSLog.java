/*
 * Thin wrapper that sends debug and warning messages to Android's log under the tag "BSLog".
 */
package com.ralvetec.client.fp.android.tool;

import android.util.Log;

public class BSLog {
    private static final String TAG = "BSLog";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
