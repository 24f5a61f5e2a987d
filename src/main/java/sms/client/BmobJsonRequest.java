package sms.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import http.HttpResult;
import http.ParseFailure;
import http.RawResponse;

import transport.JsonRequestBase;

import util.HeaderParser;
import util.SecurityUtils;

import java.util.Map;

import org.json.JSONObject;

public final class BmobJsonRequest extends JsonRequestBase {
    private Context context;
    private HttpResult.Listener<JSONObject> listener;
    private SmsRequest request;

    public BmobJsonRequest(Context context, SmsRequest request, HttpResult.Listener<JSONObject> listener, HttpResult.ErrorListener errorListener) {
        super(request.method, request.url, request.signature, listener, errorListener);
        this.context = context;
        this.request = request;
        this.listener = listener;
    }

    @Override
    protected final HttpResult<JSONObject> parseResponse(RawResponse response) {
        try {
            String decodedBody = SmsClient.decodeBody(response.data);
            String resString = "";
            if (this.request.url.equals("http://open.bmob.cn/8/secret")) {
                String responseId = response.headers.get("Response-Id");
                if (!TextUtils.isEmpty(responseId)) {
                    if (responseId.length() > 16) {
                        resString = SecurityUtils.decryptWithResponseId(responseId, decodedBody);
                    } else {
                        Log.e("bmob", "the length of responseId must be greater than 16.");
                    }
                } else {
                    Log.e("bmob", "responseHeaders does not containts response-id.");
                }
            } else {
                resString = SecurityUtils.decrypt(this.context, decodedBody);
            }
            return HttpResult.success(new JSONObject(resString), HeaderParser.parseCacheEntry(response));
        } catch (Exception e) {
            return HttpResult.error(new ParseFailure(e));
        }
    }

    @Override
    protected final void deliverResponse(Object obj) {
        JSONObject obj2 = (JSONObject) obj;
        if (this.listener != null) {
            this.listener.onResponse(obj2);
        } else {
            Log.d("smile", "BmobRequest--complete json object request without ui response.");
        }
    }

    @Override
    public final Map<String, String> getHeaders() {
        if (this.request.headers != null) {
            return this.request.headers;
        }
        return super.getHeaders();
    }
}
