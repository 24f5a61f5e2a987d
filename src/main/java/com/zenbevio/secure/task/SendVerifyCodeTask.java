/*
 * Builds the request that sends a verification code: three caller strings plus the session user's
 * oid_userno and token go into a base request, which is packed under TRANS_VERIFYCODE_SEND.
 */
package com.zenbevio.secure.task;

import android.content.Context;

import com.zenbevio.secure.request.RequestBuilder;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PaySession;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SendVerifyCodeTask extends BaseTask {

    /**
     * Unlike the other tasks here that take an activity flag, this one takes it as an int.
     */
    public SendVerifyCodeTask(Context context, PaySession session, int activityFlag) {
        super(context,session,activityFlag);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return buildRequest((String[]) params);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {

    }

    protected JSONObject buildRequest(String... params) {

        // params must be a String[] of at least three entries, in this order: tno_smscd,
        // short_bankcard, id_msg.
        String tnoSmscd = params[0];
        String shortBankCard = params[1];
        String idMsg = params[2];

        // The session and both infos are used without null checks, so they must be set before the
        // task runs.
        UserInfo userInfo = session.getUserInfo();
        PayInfo payInfo = session.getPayInfo();

        JSONObject request = RequestBuilder.createBaseRequest(context, payInfo);
        try {

            request.put("tno_smscd", tnoSmscd);
            request.put("short_bankcard", shortBankCard);
            request.put("id_msg", idMsg);
            request.put("oid_userno", userInfo.oidUserno);
            request.put("token", userInfo.token);

        } catch (JSONException e) {
        }
        // A JSONException is swallowed, and the request is still packed with the fields put so
        // far.
        return RequestBuilder.packRequest(context, request, payInfo, TransCode.TRANS_VERIFYCODE_SEND);
    }
}
