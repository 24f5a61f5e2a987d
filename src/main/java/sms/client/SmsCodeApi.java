/*
 * Entry points for requesting and verifying SMS codes. Each call puts the phone number and either
 * a template or a code under data in a params object. It then builds an api-kind SmsRequest on a
 * relative path and passes it to the shared SmsClient. The XListener attached to each request
 * adapts the string reply to the caller's listener. Each call replaces the request and params
 * fields.
 */
package sms.client;

import android.content.Context;

import com.android.volley.Request;

import cn.bmob.sms.bean.BmobSmsState;
import cn.bmob.sms.exception.BmobException;
import cn.bmob.sms.listener.QuerySMSStateListener;
import cn.bmob.sms.listener.RequestSMSCodeListener;
import cn.bmob.sms.listener.VerifySMSCodeListener;
import cn.bmob.sms.listener.XListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class SmsCodeApi
{
    /**
     * Static and reassigned on every call, though getInstance always returns the same SmsClient.
     */
    private static SmsClient client;
    private JSONObject params;
    private SmsRequest request;

    public final void requestSmsCode(Context context, String mobilePhoneNumber, String template, final RequestSMSCodeListener listener)
    {
        try
        {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("mobilePhoneNumber", mobilePhoneNumber);
            data.put("template", template);
            params.put("data", data);
        }
        catch (JSONException ex) { }
        HashMap hashMap = new HashMap();
        hashMap.put("params", params);
        // SmsRequest prefixes this relative path with the stored api base URL.
        request = new SmsRequest(context, Request.Method.POST, "api", "/8/request_sms_code", hashMap);
        client = SmsClient.getInstance(context);
        client.execute(request, new XListener() {

            @Override
            public final void onValue(String s, BmobException bmobexception)
            {
                // smsId stays 0 when the reply cannot be parsed. The parse error becomes a 9015
                // exception only if no exception was passed in.
                int smsId = 0;
                try
                {
                    smsId = (new JSONObject(s)).getInt("smsId");
                }
                catch (Exception ex)
                {
                    if (bmobexception == null)
                        bmobexception = new BmobException(9015, ex.toString());
                }
                listener.onCodeRequested(Integer.valueOf(smsId), bmobexception);
            }

        });
    }

    public final void verifySmsCode(Context context, String mobilePhoneNumber, String verifyCode, final VerifySMSCodeListener listener)
    {
        try
        {
            params = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("mobilePhoneNumber", mobilePhoneNumber);
            data.put("smsCode", verifyCode);
            params.put("data", data);
        }
        catch (JSONException ex) { }
        HashMap hashMap = new HashMap();
        hashMap.put("params", params);
        request = new SmsRequest(context, Request.Method.POST, "api", "/8/verify_sms_code", hashMap);
        client = SmsClient.getInstance(context);
        client.execute(request, new XListener() {

            @Override
            public final void onValue(String s, BmobException bmobexception)
            {
                // The callback is always onFailure. Because dispatch passes a null exception for a
                // 200 reply, callers tell success from failure by whether the exception is null.
                listener.onFailure(bmobexception);
            }


        });
    }

    /**
     * Adapts a reply that holds sms_state and verify_state to a QuerySMSStateListener.
     */
    private static final class StateReplyListener extends XListener {
        private QuerySMSStateListener listener;

        StateReplyListener(QuerySMSStateListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onValue(String s, BmobException bmobException) {
            // If parsing fails, any state not yet read stays null. A 9015 exception is supplied
            // only when none was passed in.
            String smsState = null;
            String verifyState = null;
            try {
                JSONObject reply = new JSONObject(s);
                smsState = reply.getString("sms_state");
                verifyState = reply.getString("verify_state");
            } catch (Exception ex) {
                if (bmobException == null) {
                    bmobException = new BmobException(9015, ex.toString());
                }
            }
            listener.onStateResult(new BmobSmsState(smsState, verifyState), bmobException);
        }
    }
}
