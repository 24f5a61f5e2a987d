/*
 * Runs the SDK initialisation call and turns its reply into a UserInfo. buildRequest starts from
 * the PayInfo config, adds the bank version, each non-empty extra parameter and the pay-product
 * flag, then packs the request under TRANS_PAYSDK_INIT. onResponse copies the user fields, the
 * card list, the token, the bank list and the first bound card into a new UserInfo. It then passes
 * that object to onInitResult, which is empty here, so a subclass must override it to use the
 * result.
 */
package com.zenbevio.secure.task;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.request.RequestBuilder;
import com.zenbevio.secure.util.BankUtils;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaySdkInitTask extends BaseInitTask {

    /**
     * This pay configuration feeds both the base request and packing, and buildRequest reads its
     * fields without a null check.
     */
    PayInfo config;

    public PaySdkInitTask(Context context, PayInfo config, String type) {
        super(context, type);
        this.config = config;
    }

    /**
     * Null and empty values are skipped, so no key is sent with a blank value; for example, a null
     * flagPayProduct adds no flag_pay_product key.
     */
    private void putIfNotEmpty(JSONObject req, String k, String v) throws JSONException {
        if (!TextUtils.isEmpty(v)) {
            req.put(k, v);
        }

    }

    @Override
    protected Object doInBackground(Object[] params) {

        // buildRequest never reads params, but the cast still requires the array to be a String[].
        return buildRequest((String[]) params);

    }

    protected JSONObject buildRequest(String... params) {
        JSONObject req = RequestBuilder.createBaseRequest(context, config);
        try {

            // The version is looked up with config.bankVersionKey and is sent only when non-empty.
            String bankVer = BankUtils.getBankVersion(context, config.bankVersionKey);
            putIfNotEmpty(req, "bank_version", bankVer);

            // copy every non-empty extra parameter into the request
            JSONObject ext = config.extraParams;
            if (ext != null) {
                Iterator<String> iterator = ext.keys();
                String v = null;
                while (iterator.hasNext()) {

                    String k = iterator.next();

                    // Non-string values such as numbers are sent in their string form; an extra
                    // named bank_version overwrites the value put above.
                    v = ext.optString(k, "");

                    putIfNotEmpty(req, k, v);
                }

            }
            // This is put last, so a non-empty flagPayProduct replaces any extra parameter with
            // the same key.
            putIfNotEmpty(req, "flag_pay_product",config.flagPayProduct);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RequestBuilder.packRequest(context, req, config, TransCode.TRANS_PAYSDK_INIT);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {

        // Each field defaults to an empty string when it is absent; only grid_input falls back to
        // "enable" instead.
        UserInfo user = new UserInfo();
        List<BankCard> list = new ArrayList<BankCard>();

        try {

            user.oidPaybill = jsonObject.optString("oid_paybill", "");
            user.userLogin = jsonObject.optString("user_login", "");
            user.oidUserno = jsonObject.optString("oid_userno", "");
            user.amtBalance = jsonObject.optString("amt_balance", "");
            user.nameUser = jsonObject.optString("name_user", "");
            user.flagPaypasswd = jsonObject.optString("flag_paypasswd", "");
            user.flagSigncode = jsonObject.optString("flag_signcode", "");
            user.flagNopasswd = jsonObject.optString("flag_nopasswd", "");
            user.needSigncode = jsonObject.optString("need_signcode", "");
            user.needPaypasswd = jsonObject.optString("need_paypasswd", "");

            user.oidTraderno = jsonObject.optString("oid_traderno", "");
            user.nameTrader = jsonObject.optString("name_trader", "");
            user.modPasswd = jsonObject.optString("mod_passwd", "");

            user.noIdcard = jsonObject.optString("no_idcard", "");
            user.mobBind = jsonObject.optString("mob_bind", "");
            user.servicePhone = jsonObject.optString("service_phone", "");

            user.preCardAgreeno = jsonObject.optString("pre_card_agreeno", "");

            user.gridInput = jsonObject.optString("grid_input", "enable");

            // A missing or non-array resultList leaves the card list empty rather than null.
            JSONArray resultList = jsonObject.optJSONArray("resultList");

            if (resultList != null) {
                JSONObject cur;
                BankCard card;
                for (int i = 0; i < resultList.length(); i++) {

                    card = new BankCard();
                    // An entry that is not an object throws, and the catch ends the loop; the
                    // cards parsed before it are kept.
                    cur = resultList.getJSONObject(i);
                    card.agreementNo = cur.optString("agreementno", "");
                    card.bankCode = cur.optString("bankcode", "");
                    card.bankName = cur.optString("bankname", "");
                    card.bindMob = cur.optString("bind_mob", "");
                    card.cardNo = cur.optString("cardno", "");
                    card.cardType = cur.optString("cardtype", "");
                    card.recentlyUsed = cur.optString("recently_used", "");
                    card.flagVdate = cur.optString("flag_vdate", "");

                    list.add(card);
                }
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

        // This is set after the try, so bankCards is always a list, even when parsing stopped
        // early.
        user.bankCards = list;

        user.token = jsonObject.optString("token", "");

        JSONObject bankList = jsonObject.optJSONObject("bank_list");

        // bank_list is passed as null when the reply lacks it.
        BankUtils.parseBankList(context,user,bankList);

        JSONObject bindedItem = jsonObject.optJSONObject("firstcard_bind");
        BankCard bindedCard;
        // firstBindCard stays unset when firstcard_bind is missing; it is read with the same keys
        // as the resultList entries.
        if (bindedItem != null) {
            bindedCard = new BankCard();
            bindedCard.agreementNo = bindedItem.optString("agreementno", "");
            bindedCard.bankCode = bindedItem.optString("bankcode", "");
            bindedCard.bankName = bindedItem.optString("bankname", "");
            bindedCard.bindMob = bindedItem.optString("bind_mob", "");
            bindedCard.cardNo = bindedItem.optString("cardno", "");
            bindedCard.cardType = bindedItem.optString("cardtype", "");
            bindedCard.recentlyUsed = bindedItem.optString("recently_used", "");
            bindedCard.flagVdate = bindedItem.optString("flag_vdate", "");
            user.firstBindCard = bindedCard;
        }

        // This runs on every response with whatever was parsed, even after a parse error.
        onInitResult(user);
    }

    /**
     * This does nothing here; a subclass overrides it to receive the parsed user.
     */
    public void onInitResult(UserInfo user) {
    };
}
