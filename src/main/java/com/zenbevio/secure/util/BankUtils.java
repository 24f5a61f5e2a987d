/*
 * Keeps the last bank list in private preferences, so the SDK can report its version and rebuild
 * the bank choices when the server sends no new list. getBankVersion reads the version from the
 * held list. parseBankList first saves any list that was sent, then turns the sent or held list
 * into BankItems on the user.
 */
package com.zenbevio.secure.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank list: the server sends it only when the version the SDK holds is not its current one,
 * so the last list received is kept.
 */
public final class BankUtils {

    private static final String PREFS = "zenbevio_secure";
    private static final String BANK_LIST = "bank_list";

    private BankUtils() {
    }

    /** The version of the bank list held, read under versionKey; "" when none is held. */
    public static String getBankVersion(Context context, String versionKey) {
        JSONObject held = heldBankList(context);
        // A missing list or a null key gives "". For a held {"bank_version":"3",...} and the key
        // "bank_version", the result is "3".
        return held == null || versionKey == null ? "" : held.optString(versionKey, "");
    }

    /** Fills the user's banks from the list sent, or from the one held when none was sent. */
    public static void parseBankList(Context context, UserInfo user, JSONObject bankList) {
        if (bankList != null) {
            // Saved before parsing, so the next call without a list reuses this one. apply updates
            // the in-memory copy at once and writes to disk later.
            prefs(context).edit().putString(BANK_LIST, bankList.toString()).apply();
        } else {
            bankList = heldBankList(context);
        }
        List<BankItem> banks = new ArrayList<BankItem>();
        // When no list is sent or held, or the list has no "list" array, the loop does not run and
        // user.banks becomes an empty list, never null.
        JSONArray list = bankList == null ? null : bankList.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject cur = list.optJSONObject(i);
            // Entries that are not objects are skipped rather than added as empty banks.
            if (cur == null) {
                continue;
            }
            BankItem bank = new BankItem();
            bank.code = cur.optString("bankcode", "");
            bank.type = cur.optString("cardtype", "");
            bank.name = cur.optString("bankname", "");
            bank.status = cur.optString("status", "");
            banks.add(bank);
        }
        user.banks = banks;
    }

    private static JSONObject heldBankList(Context context) {
        String held = prefs(context).getString(BANK_LIST, null);
        try {
            return held == null ? null : new JSONObject(held);
        } catch (JSONException e) {
            return null;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
