/*
 * Process-wide client that checks for a stored app key, sends each SmsRequest through one Volley
 * queue as a BmobJsonRequest, and turns replies into XListener callbacks. While the initialized
 * flag is false, execute first posts to the secret URL with a SecretReplyListener that carries the
 * original method, kind, URL and params. Once the flag is true, execute goes straight to
 * executeWithParams. dispatch is the single exit point: it unwraps the result and data objects of
 * a reply and maps Volley errors to BmobException codes. Use getInstance, because only the private
 * constructor creates the queue.
 */
package sms.client;

import android.content.Context;
import android.text.TextUtils;

import util.LocalStore;
import util.SecurityUtils;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import cn.bmob.sms.exception.BmobException;
import cn.bmob.sms.listener.InitListener;
import cn.bmob.sms.listener.XListener;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsClient {
    private static SmsClient instance;
    /**
     * Starts false, and execute only reads it, never sets it; while it is false, every execute
     * call goes through the secret request.
     */
    AtomicBoolean initialized;
    Context context;
    private RequestQueue requestQueue;

    public SmsClient() {
    }

    /**
     * Unpacks a response body into one string. With at least two bytes it checks them for the GZIP
     * signature, wraps the stream if they match, and reads line by line with the platform default
     * charset. Line breaks are dropped, so a body of {, newline, } comes back as {}. A read error
     * is printed, and whatever was read so far is returned. Arrays shorter than two bytes are
     * converted directly.
     */
    public static String decodeBody(byte[] bytes) {
        StringBuilder responseBody = new StringBuilder();
        if (bytes.length >= 2) {
            byte head0 = bytes[0];
            byte head1 = bytes[1];
            InputStream in = new ByteArrayInputStream(bytes);
            try {
                // 0x1f8b is the GZIP magic number
                if (((head1 & 255) | (head0 << 8)) == 8075) {
                    in = new GZIPInputStream(in);
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(in), 1000);
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    responseBody.append(line);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            responseBody.append(new String(bytes));
        }
        return responseBody.toString();
    }

    /**
     * The Context from the first call is kept for the life of the process; later calls get the
     * same instance, whatever context they pass.
     */
    public static synchronized SmsClient getInstance(Context context) {
        SmsClient smsClient;
        synchronized (SmsClient.class) {
            if (instance == null) {
                instance = new SmsClient(context);
            }
            smsClient = instance;
        }
        return smsClient;
    }

    private SmsClient(Context context) {
        this.initialized = new AtomicBoolean(false);
        this.context = context;
        if (this.requestQueue == null) {
            this.requestQueue = LocalStore.newRequestQueue(context, null);
        }
    }

    public final void execute(SmsRequest smsRequest, XListener listener) {
        // With an empty app key, the listener gets error 9001 and nothing is sent.
        if (TextUtils.isEmpty(SecurityUtils.getAppKey(this.context))) {
            listener.onFailure(new BmobException(9001, "AppKey is Null, Please initialize BmobSDK."));
        } else {
            int method = smsRequest.method;
            String type = smsRequest.kind;
            String url = smsRequest.url;
            Map<String, Object> params = smsRequest.params;
            // The flag is checked on each call, so calls made before it turns true each send their
            // own secret request.
            if (!this.initialized.get()) {
                // fetch the secret key first, then init, then run the actual request
                SecretReplyListener secretListener = new SecretReplyListener(this, listener, method, type, url, params);
                // The secret call starts from an empty params object; SmsRequest adds appKey,
                // appSign and the client fields to it.
                HashMap hashMap = new HashMap();
                hashMap.put("params", new JSONObject());
                dispatch(new SmsRequest(this.context, Request.Method.POST, "init", "http://open.bmob.cn/8/secret", hashMap), secretListener);
                return;
            }
            executeWithParams(method, type, url, params, listener);
        }
    }

    /**
     * Posts an empty params object to the init URL and lets InitReplyListener report to the
     * caller's InitListener.
     */
    static void requestInit(SmsClient smsClient, InitListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("params", new JSONObject());
        smsClient.dispatch(new SmsRequest(smsClient.context, Request.Method.POST, "init", "http://open.bmob.cn/8/init", map), new InitReplyListener(smsClient, listener));
    }

    /**
     * Queues the request and converts its outcome. If result.code is 200, the listener gets
     * onValue with the data object's JSON text and a null exception. Any other code gives
     * onFailure with that code and message.
     */
    final void dispatch(SmsRequest smsRequest, final XListener listener) {
        this.requestQueue.add(new BmobJsonRequest(this.context, smsRequest, new Response.Listener<JSONObject>() {
            @Override
            public final void onResponse(JSONObject response) {
                if (response != null) {
                    try {
                        JSONObject result = response.getJSONObject("result");
                        int code = result.getInt("code");
                        String message = result.getString("message");
                        String data = response.getJSONObject("data").toString();
                        if (code != 200) {
                            listener.onFailure(new BmobException(code, message));
                        } else {
                            listener.onValue(data, null);
                        }
                    } catch (JSONException e) {
                        listener.onFailure(new BmobException(9015, e.toString()));
                    }
                } else {
                    listener.onFailure(new BmobException(9002, "response is null"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError volleyError) {
                // Checked first: an error that carries a network response is reported with its
                // HTTP status code. Only errors without one are sorted by type, with anything
                // unrecognised becoming 9015.
                if (volleyError.networkResponse != null) {
                    listener.onFailure(new BmobException(volleyError.networkResponse.statusCode, volleyError.getMessage()));
                } else if (TimeoutError.class.isAssignableFrom(volleyError.getClass())) {
                    listener.onFailure(new BmobException(9010, "The network is not normal.(Time out)"));
                } else if (NoConnectionError.class.isAssignableFrom(volleyError.getClass())) {
                    listener.onFailure(new BmobException(9016, "The network is not available,please check your network!"));
                } else {
                    listener.onFailure(new BmobException(9015, volleyError.toString()));
                }
            }
        }));
    }

    /**
     * Builds a fresh SmsRequest, which re-reads the stored base URL and re-signs the body, and
     * dispatches it.
     */
    final void executeWithParams(int method, String kind, String url, Map<String, Object> params, final XListener listener) {
        SmsRequest smsRequest = new SmsRequest(this.context, method, kind, url, params);
        dispatch(smsRequest, listener);
    }
}
