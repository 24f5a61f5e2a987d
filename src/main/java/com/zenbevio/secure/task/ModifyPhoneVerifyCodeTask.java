/*
 * Builds the verify-code request for a phone-number change: the agreement number and code from
 * params, with the session user's oid_userno and token, are packed under
 * TRANS_VERIFYCODE_MODIY_PHONE_NUM.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.request.RequestBuilder;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PaySession;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPhoneVerifyCodeTask extends BaseTask {

    public ModifyPhoneVerifyCodeTask(Context context, PaySession session) {
        super(context);
        // The one-argument super constructor does not take the session, so it is set on the
        // inherited field here.
        this.session = session;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return buildRequest((String[]) params);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {

    }

    protected JSONObject buildRequest(String... params) {

        // The method returns null before reading params when the session or either of its infos is
        // missing.
        if (session == null) {
            return null;
        }
        PayInfo payInfo = session.getPayInfo();
        UserInfo userInfo = session.getUserInfo();
        if (payInfo == null || userInfo == null) {
            return null;
        }

        // Order matters: params[0] is sent as no_agree and params[1] as verify_code.
        String agreeNo = params[0];
        String verifyCode = params[1];

        JSONObject request = RequestBuilder.createBaseRequest(context, payInfo);
        if (request != null) {
            try {

                request.put("oid_userno", userInfo.oidUserno);
                request.put("token", userInfo.token);
                request.put("verify_code", verifyCode);
                request.put("no_agree", agreeNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A failed put is only logged, and the request is packed with what it already holds.
            return RequestBuilder.packRequest(context, request, payInfo, TransCode.TRANS_VERIFYCODE_MODIY_PHONE_NUM);
        }
        return null;
    }
}
