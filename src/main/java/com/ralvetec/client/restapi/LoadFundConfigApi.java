/*
 * Builds a FundConfigsResponse from the fund config text, in config order. Only name is required,
 * so a city without it ends the whole parse with JSONException; a missing status becomes 0 and a
 * missing area "".
 */
package com.ralvetec.client.restapi;

import com.ralvetec.client.model.FundConfigsResponse;
import com.ralvetec.client.model.FundInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the fund config: {"cities":[{"status","area","name"}]}.
 */
public class LoadFundConfigApi {

    public static FundConfigsResponse parse(String json) throws JSONException {
        FundConfigsResponse response = new FundConfigsResponse();
        JSONArray cities = new JSONObject(json).getJSONArray("cities");
        for (int i = 0; i < cities.length(); i++) {
            JSONObject city = cities.getJSONObject(i);
            FundInfo info = new FundInfo();
            info.setStatus(city.optInt("status"));
            info.setArea(city.optString("area"));
            info.setName(city.getString("name"));
            response.cities.add(info);
        }
        return response;
    }
}
