/*
 * Writes one response's fingerprint, trace id and expiration, together with the source map already
 * turned into JSON text (as JsonMap.toJsonString makes it), into the private preferences file
 * "ralvetec_fingerprint". Each save overwrites the keys of the last one.
 */
package com.ralvetec.client.fp.android.store;

import android.content.Context;

import com.ralvetec.client.fp.android.entity.BSResponse;

/**
 * Keeps the last fingerprint in the preferences.
 */
public class FingerprintStoreManager {

    public static void save(Context context, BSResponse response, String jsonSourceMap) {
        context.getSharedPreferences("ralvetec_fingerprint", Context.MODE_PRIVATE).edit()
                .putString("fingerprint", response.getFingerprint())
                .putString("traceId", response.getTraceId())
                .putLong("expiration", response.getExpiration())
                .putString("sourceMap", jsonSourceMap)
                .apply();
    }
}
