/*
 * Wraps the "bmob_sms" preferences file, which is separate from the payment SDK's file, and builds
 * Volley queues. Every instance reads the same file, so a value put through one instance is seen
 * by the next.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.Volley;

/**
 * The SMS client's stored values (the api base, the client's uuid) and its Volley request queue.
 */
public class LocalStore {
    private final SharedPreferences preferences;

    public LocalStore(Context context) {
        this.preferences = context.getSharedPreferences("bmob_sms", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply returns at once; the value is visible to reads immediately and is written to disk
        // later.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static RequestQueue newRequestQueue(Context context, BaseHttpStack stack) {
        return Volley.newRequestQueue(context, stack);
    }
}
