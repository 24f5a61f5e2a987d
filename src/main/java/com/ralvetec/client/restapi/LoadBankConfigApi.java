/*
 * Turns the bank config text into a BankConfigsResponse, keeping config order. id and name are
 * required: a bank lacking either throws JSONException and the whole parse fails. A missing status
 * reads as 0 and a missing iconUrl as "".
 */
package com.ralvetec.client.restapi;

import com.ralvetec.client.model.BankConfigsResponse;
import com.ralvetec.client.model.BankInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the bank config: {"banks":[{"status","id","name","iconUrl"}]}.
 */
public class LoadBankConfigApi {

    // shownOnly: leave out the banks whose status is not 0
    public static BankConfigsResponse parse(String json, boolean shownOnly) throws JSONException {
        BankConfigsResponse response = new BankConfigsResponse();
        JSONArray banks = new JSONObject(json).getJSONArray("banks");
        for (int i = 0; i < banks.length(); i++) {
            JSONObject bank = banks.getJSONObject(i);
            BankInfo info = new BankInfo(bank.optInt("status"), bank.getInt("id"),
                    bank.getString("name"), bank.optString("iconUrl"));
            // Example: statuses 0, 1, 0 give two banks when shownOnly is true and three when it is
            // false.
            if (!shownOnly || info.getStatus() == 0) {
                response.banks.add(info);
            }
        }
        return response;
    }
}
