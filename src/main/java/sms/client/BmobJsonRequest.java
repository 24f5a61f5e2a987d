/*
 * Volley request that sends an SmsRequest's method and URL, with its signature string as the HTTP
 * body, and turns the reply into a JSONObject. The raw bytes are unpacked by SmsClient.decodeBody
 * and then decrypted. The secret URL is decrypted with the Response-Id header, and every other URL
 * with the stored context. Headers come from the SmsRequest when it has them, and the parsed
 * object goes to the listener that SmsClient.dispatch supplies.
 */
package sms.client;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import util.SecurityUtils;

import java.util.Map;

import org.json.JSONObject;

public final class BmobJsonRequest extends JsonRequest<JSONObject> {
    private Context context;
    private Response.Listener<JSONObject> listener;
    private SmsRequest request;

    public BmobJsonRequest(Context context, SmsRequest request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(request.method, request.url, request.signature, listener, errorListener);
        this.context = context;
        this.request = request;
        this.listener = listener;
    }

    @Override
    protected final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String decodedBody = SmsClient.decodeBody(response.data);
            String resString = "";
            // Exact string match on the secret URL. If the Response-Id header is absent or has 16
            // or fewer characters, resString stays empty, the JSONObject constructor rejects it,
            // and the catch reports a ParseError.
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
            return Response.success(new JSONObject(resString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected final void deliverResponse(JSONObject response) {
        // With no listener, the parsed object is only logged and then dropped.
        if (this.listener != null) {
            this.listener.onResponse(response);
        } else {
            Log.d("smile", "BmobRequest--complete json object request without ui response.");
        }
    }

    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // A non-null header map from the SmsRequest replaces Volley's defaults entirely; it is not
        // merged with them.
        if (this.request.headers != null) {
            return this.request.headers;
        }
        return super.getHeaders();
    }
}
