/*
 * Builds the JSON body each task sends. createBaseRequest adds the package name and, when set, the
 * product flag; packRequest then adds the trans code. Call them in that order. A null from the
 * first passes through the second, so a missing PayInfo ends as a null request.
 */
package com.zenbevio.secure.request;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.model.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the requests the tasks send to the payment server.
 */
public final class RequestBuilder {

    /** The payment server every task posts to. */
    public static final String SERVER_URL = "http://paysdk.zenbevio.example/secure/gateway";

    private RequestBuilder() {
    }

    /** The fields every request carries; null without a PayInfo. */
    public static JSONObject createBaseRequest(Context context, PayInfo payInfo) {
        if (payInfo == null) {
            return null;
        }
        JSONObject request = new JSONObject();
        try {
            request.put("pkg_name", context.getPackageName());
            // The flag is left out entirely when it is null or empty, rather than sent as an empty
            // value.
            if (!TextUtils.isEmpty(payInfo.flagPayProduct)) {
                request.put("flag_pay_product", payInfo.flagPayProduct);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    /** Marks the request with its trans code, which tells the server what to do. */
    public static JSONObject packRequest(Context context, JSONObject request, PayInfo payInfo, String transCode) {
        if (request == null) {
            return null;
        }
        try {
            // The key is always "transcode". Calling this twice keeps only the later code, because
            // put overwrites.
            request.put("transcode", transCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }
}
