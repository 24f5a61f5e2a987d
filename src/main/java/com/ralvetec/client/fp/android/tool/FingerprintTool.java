/*
 * Turns the fingerprint server's JSON reply into a BSResponse; a null reply gives null rather than
 * an exception, so callers must check the result.
 */
package com.ralvetec.client.fp.android.tool;

import com.ralvetec.client.fp.android.entity.BSResponse;

import org.json.JSONObject;

public class FingerprintTool {

    // {"fingerprint", "expiration", "traceId"}; a missing fingerprint stays null, a missing
    // expiration is -1.
    public static BSResponse parseResponse(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new BSResponse(json.optString("fingerprint", null), json.optLong("expiration", -1L),
                json.optString("traceId", null));
    }
}
