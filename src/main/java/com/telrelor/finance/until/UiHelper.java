/*
 * Wraps toasts and debug logs. It keeps the application context rather than the screen it was
 * given, so holding a helper does not keep a finished activity alive.
 */
package com.telrelor.finance.until;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * The screens' toast and log helper.
 */
public class UiHelper {

    private final Context context;

    public UiHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
