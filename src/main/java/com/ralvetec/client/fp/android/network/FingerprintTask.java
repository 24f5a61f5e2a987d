/*
 * Posts a fingerprint request as JSON to BSConstant.SERVER_URL through a lazily built Volley queue
 * and turns the reply into shared state. An accepted response updates FingerPrintData, is saved by
 * FingerprintStoreManager with the source map as JSON, and schedules a refresh through
 * FingerprintUpdateManager before the callback hears of success. The process-wide singleton is
 * configured by setters, and setContext must be called before the first sendRequest. callBack and
 * sourceMap are read when the reply arrives, so changing them while a request is pending changes
 * where its result goes.
 */
package com.ralvetec.client.fp.android.network;

import android.content.Context;

import com.ralvetec.client.fp.android.configuration.BSPolicy;
import com.ralvetec.client.fp.android.controller.FingerPrintData;
import com.ralvetec.client.fp.android.entity.BSRequest;
import com.ralvetec.client.fp.android.entity.BSResponse;
import com.ralvetec.client.fp.android.entity.FingerprintException;
import com.ralvetec.client.fp.android.fingerprint.FRMS;
import com.ralvetec.client.fp.android.fingerprint.FingerCallBack;
import com.ralvetec.client.fp.android.store.FingerprintStoreManager;
import com.ralvetec.client.fp.android.tool.BSConstant;
import com.ralvetec.client.finger.tool.BSHttpsTrustManager;
import com.ralvetec.client.fp.android.tool.BSLog;
import com.ralvetec.client.fp.android.tool.FingerprintTool;
import com.ralvetec.client.fp.android.tool.JsonMap;
import com.ralvetec.client.fp.android.update.FingerprintUpdateManager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FingerprintTask
{
    private FingerCallBack callBack;
    /**
     * Its application context builds the queue, and the same context is passed on for storing and
     * scheduling.
     */
    private Context context;
    /**
     * Created on the first send and reused afterwards, so later context changes do not affect it.
     */
    private RequestQueue requestQueue;
    private Map<String, String> sourceMap;

    public static FingerprintTask getInstance()
    {
        return SingletonHolder.instance;
    }

    public final void setCallBack(FingerCallBack callBack)
    {
        this.callBack = callBack;
    }

    public final void setContext(Context context)
    {
        this.context = context;
    }

    public final void setSourceMap(Map<String, String> sourceMap)
    {
        this.sourceMap = sourceMap;
    }

    public final void sendRequest(BSRequest request)
    {
        try
        {
            if (this.requestQueue == null)
            {
                this.requestQueue = Volley.newRequestQueue(this.context.getApplicationContext());
            }
            // If the queue is still null, the failure is reported as NETWORK_ERROR1 with an empty
            // second argument, and nothing is sent.
            if (this.requestQueue == null)
            {
                if (this.callBack != null)
                {
                    this.callBack.onFailed(new FingerprintException("NETWORK_ERROR1", ""));
                }
            }
            else
            {
                // Any URL containing "https" anywhere triggers this, and it runs again on every
                // such send, reinstalling fresh defaults each time.
                if ((BSConstant.SERVER_URL != null) && (BSConstant.SERVER_URL.contains("https")))
                {
                    BSHttpsTrustManager.setupHttps();
                }
                // Every cached response in the queue is dropped before each send.
                this.requestQueue.getCache().clear();
                BSLog.debug(BSRequest.toJson(request).toString());
                // The body comes from a second toJson call rather than from the object just
                // logged.
                JsonObjectRequest jsonRequest = new JsonObjectRequest(BSConstant.SERVER_URL, BSRequest.toJson(request),
                        new Response.Listener()
                        {

                            public final void onResponse(Object result)
                            {
                                BSResponse bsResponse = FingerprintTool.parseResponse((JSONObject) result);
                                // A response counts only if it parsed, carries a fingerprint and
                                // has an expiration other than -1 or 0. For example, expiration 0
                                // goes to onFailed with "fingerprint generate failed".
                                if ((bsResponse != null) && (bsResponse.getFingerprint() != null) &&
                                        (bsResponse.getExpiration() != -1L) && (bsResponse.getExpiration() != 0L))
                                {
                                    // The shared data is filled before saving and before
                                    // onSuccess, so the callback sees the new fingerprint, trace
                                    // id and source map.
                                    FingerPrintData.getInstance().setFingerPrint(bsResponse.getFingerprint());
                                    FingerPrintData.getInstance().setTraceId(bsResponse.getTraceId());
                                    FingerPrintData.getInstance().setSourceMap(sourceMap);
                                    FingerprintStoreManager.save(context, bsResponse, JsonMap.toJsonString(sourceMap));
                                    // Without an update manager the fingerprint is still saved and
                                    // reported, but no refresh is scheduled.
                                    if (FingerprintUpdateManager.getInstance() != null)
                                    {
                                        BSLog.debug("--- call manager ---");
                                        FingerprintUpdateManager.getInstance().setContext(context);
                                        FingerprintUpdateManager.getInstance().setExpiration(bsResponse.getExpiration());
                                        FingerprintUpdateManager.getInstance().schedule();
                                        BSLog.debug("--- call done manager ---");
                                    }
                                    else
                                    {
                                        BSLog.warn("--- AlarmManager is null ---");
                                    }
                                    if (callBack != null)
                                    {
                                        callBack.onSuccess(FingerPrintData.getInstance());
                                    }
                                }
                                else if (callBack != null)
                                {
                                    callBack.onFailed(new FingerprintException("fingerprint generate failed"));
                                }
                            }
                        }, new Response.ErrorListener()
                {

                    public final void onErrorResponse(VolleyError error)
                    {
                        if (callBack != null)
                        {
                            // The detail is the Volley error's message, which may be null.
                            callBack.onFailed(new FingerprintException("Network Error", error.getMessage()));
                        }
                    }
                }
                )
                {
                    @Override
                    public final Map<String, String> getHeaders()
                    {
                        // This map replaces the request's headers, leaving only Content-Type.
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/json");
                        return headers;
                    }
                };
                BSPolicy policy = FRMS.getInstance().getPolicy();
                // Without an FRMS policy, Volley's default timeout and retry settings apply.
                if (policy != null)
                {
                    jsonRequest.setRetryPolicy(new DefaultRetryPolicy(policy.getTimeout(), policy.getRetryCount(), policy.getBackoffMultiplier()));
                }
                else
                {
                    jsonRequest.setRetryPolicy(new DefaultRetryPolicy());
                }
                requestQueue.add(jsonRequest);
            }
        }
        catch (Exception e)
        {
            // Any exception here, including a failed HTTPS setup or a null context, is reported
            // the same way as a missing queue and is not rethrown.
            if (callBack != null)
            {
                callBack.onFailed(new FingerprintException("NETWORK_ERROR1", ""));
            }
        }
    }

    private static class SingletonHolder
    {
        /**
         * Built on the first getInstance call; JVM class initialization ensures it is created
         * once, even across threads.
         */
        public static final FingerprintTask instance = new FingerprintTask();
    }
}
