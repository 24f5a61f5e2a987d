package sms.client;

import android.content.Context;
import android.text.TextUtils;

import util.LocalStore;
import util.SecurityUtils;

import http.HttpError;
import http.HttpResult;
import http.NoConnectionError;
import http.RequestQueue;
import http.TimeoutError;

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
    AtomicBoolean initialized;
    Context context;
    private RequestQueue client;
    private SmsRequest pendingRequest;

    public SmsClient() {
    }

    public static String decodeBody(byte[] bytes) {
        StringBuilder responseBody = new StringBuilder();
        if (bytes.length >= 2) {
            byte head0 = bytes[0];
            byte head1 = bytes[1];
            InputStream decodeBody = new ByteArrayInputStream(bytes);
            try {
                // 0x1f8b is the GZIP magic number
                if (((head1 & 255) | (head0 << 8)) == 8075) {
                    decodeBody = new GZIPInputStream(decodeBody);
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(decodeBody), 1000);
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    responseBody = responseBody.append(line);
                }
                decodeBody.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            responseBody.append(new String(bytes));
        }
        return responseBody.toString();
    }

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
        if (this.client == null) {
            this.client = LocalStore.newRequestQueue(context, null);
        }
        this.client = this.client;
    }

    public final void execute(SmsRequest smsRequest, XListener listener) {
        if (TextUtils.isEmpty(SecurityUtils.getAppKey(this.context))) {
            listener.b(new BmobException(9001, "AppKey is Null, Please initialize BmobSDK."));
        } else {
            int method = smsRequest.method;
            String type = smsRequest.kind;
            String url = smsRequest.url;
            Map<String, Object> params = smsRequest.params;
            if (!this.initialized.get()) {
                // fetch the secret key first, then init, then run the actual request
                SmsClient$2 secretListener = new SmsClient$2(this, listener, method, type, url, params);
                JSONObject jsonObject = new JSONObject();
                HashMap hashMap = new HashMap();
                hashMap.put("params", jsonObject);
                dispatch(new SmsRequest(this.context, 1, "init", "http://open.bmob.cn/8/secret", hashMap), secretListener);
                return;
            }
            executeWithParams(method, type, url, params, listener);
        }
    }

    static void requestInit(SmsClient smsClient, InitListener listener) {
        JSONObject jsonObject = new JSONObject();
        Map<String, Object> map = new HashMap<>();
        map.put("params", jsonObject);
        smsClient.dispatch(new SmsRequest(smsClient.context, 1, "init", "http://open.bmob.cn/8/init", map), new SmsClient$1(smsClient, listener));
    }

    final void dispatch(SmsRequest smsRequest, final XListener listener) {
        this.client.add(new BmobJsonRequest(this.context, smsRequest, new HttpResult.Listener() {
            @Override
            public final void onResponse(Object obj) {
                JSONObject response = (JSONObject) obj;
                if (response != null) {
                    try {
                        JSONObject result = response.getJSONObject("result");
                        int code = result.getInt("code");
                        String message = result.getString("message");
                        String data = response.getJSONObject("data").toString();
                        if (code != 200) {
                            listener.b(new BmobException(code, message));
                        } else {
                            listener.a(data, null);
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    listener.b(new BmobException(9002, response.toString()));
                }
            }
        }, new HttpResult.ErrorListener() {
            @Override
            public final void onError(HttpError volleyError) {
                if (volleyError.response != null) {
                    listener.b(new BmobException(volleyError.response.statusCode, volleyError.getMessage()));
                } else if (TimeoutError.class.isAssignableFrom(volleyError.getClass())) {
                    listener.b(new BmobException(9010, "The network is not normal.(Time out)"));
                } else if (NoConnectionError.class.isAssignableFrom(volleyError.getClass())) {
                    listener.b(new BmobException(9016, "The network is not available,please check your network!"));
                } else {
                    listener.b(new BmobException(9015, volleyError.toString()));
                }
            }
        }));
    }

    final void executeWithParams(int method, String kind, String url, Map<String, Object> params, final XListener listener) {
        SmsRequest smsRequest = new SmsRequest(this.context, method, kind, url, params);
        this.pendingRequest = this.pendingRequest;
        dispatch(smsRequest, listener);
    }
}
