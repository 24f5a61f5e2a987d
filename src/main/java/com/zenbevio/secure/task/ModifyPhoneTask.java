/*
 * Builds the request that changes a card's bound mobile number and hands the reply to a subclass.
 * The card and session are fixed at construction. buildRequest chooses how to identify the card,
 * adds the user's oid_userno and token and the new number from params[0], then packs it under
 * TRANS_MODIFY_PHONE_NUM. When a result arrives, onResult forwards the bound number and message to
 * the abstract modifyPhone, which each concrete subclass supplies.
 */
package com.zenbevio.secure.task;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.request.RequestBuilder;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PaySession;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ModifyPhoneTask extends BaseTask {

    /**
     * This is the card whose phone number is changed; a null card makes buildRequest return null.
     */
    private BankCard bankCard;

    public ModifyPhoneTask(Context context, PaySession session, BankCard bankCard) {
        // The one-argument super constructor is used, so the session is stored on the inherited
        // field here.
        super(context);
        this.session = session;
        this.bankCard = bankCard;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        return buildRequest((String[]) params);
    }

    @Override
    public void onResult(JSONObject jsonObject, String bindMob, String msg) {
        modifyPhone(bindMob, msg);
    }

    /**
     * This receives the bindMob and msg given to onResult; the JSON object itself is not passed
     * on.
     */
    public abstract void modifyPhone(String bindMob, String msg);

    protected JSONObject buildRequest(String... params) {

        // A missing session, card, PayInfo or UserInfo yields null instead of a request.
        if (session == null || bankCard == null) {
            return null;
        }
        PayInfo payInfo = session.getPayInfo();
        UserInfo userInfo = session.getUserInfo();
        if (payInfo == null || userInfo == null) {
            return null;
        }
        JSONObject request = RequestBuilder.createBaseRequest(context, payInfo);

        if (request != null) {
            // params[0] is the new mobile number, sent as bind_mob; it is read only once a base
            // request exists.
            String bindMob = params[0];
            try {

                // a signed card is identified by its agreement number, otherwise by account and identity
                if (!TextUtils.isEmpty(bankCard.agreementNo)) {
                    request.put("no_agree", bankCard.agreementNo);
                } else {
                    request.put("bank_acct", bankCard.cardNo);
                    request.put("acct_name", bankCard.acctName);
                    request.put("id_type", bankCard.idType);
                    request.put("id_no", bankCard.idNo);
                }

                request.put("oid_userno", userInfo.oidUserno);
                request.put("token", userInfo.token);
                request.put("bind_mob", bindMob);

            } catch (JSONException e) {
                e.printStackTrace();

            }

            // After a logged JSONException the request is still packed with whatever fields it
            // already holds.
            return RequestBuilder.packRequest(context, request, payInfo, TransCode.TRANS_MODIFY_PHONE_NUM);
        }

        return null;
    }
}
