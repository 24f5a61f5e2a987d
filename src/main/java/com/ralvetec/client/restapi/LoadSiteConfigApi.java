/*
 * Builds a SiteConfigsResponse from a site config, keeping only the entries whose "type" equals
 * the argument, in config order. Every entry, whatever its type, needs "type", and a kept entry
 * also needs "site" and "info", or JSONException ends the whole parse. The info fields are
 * optional and default to "", and the loginInfos array is kept as JSON text.
 */
package com.ralvetec.client.restapi;

import com.ralvetec.client.tasks.model.SiteConfigItem;
import com.ralvetec.client.tasks.model.SiteConfigsResponse;
import com.ralvetec.client.tasks.model.SiteInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a site config, {"sites":[{"status","type","site","info":{"name","id","loginInfos":[...],
 * "key","iconUrl"}}]}, keeping the entries of one type.
 */
public class LoadSiteConfigApi {

    public static SiteConfigsResponse parse(String json, String type) throws JSONException {
        SiteConfigsResponse response = new SiteConfigsResponse();
        JSONArray sites = new JSONObject(json).getJSONArray("sites");
        for (int i = 0; i < sites.length(); i++) {
            JSONObject site = sites.getJSONObject(i);
            // The argument's equals is called, so a null type throws NullPointerException at the
            // first entry.
            if (!type.equals(site.getString("type"))) {
                continue;
            }
            JSONObject info = site.getJSONObject("info");
            JSONArray logins = info.optJSONArray("loginInfos");
            // A missing loginInfos array becomes "", not "[]", so readers of getLoginInfos must
            // handle both forms.
            response.sites.add(new SiteConfigItem(site.optInt("status"), type, site.getString("site"),
                    new SiteInfo(info.optString("name"), info.optString("id"),
                            logins == null ? "" : logins.toString(), info.optString("key"),
                            info.optString("iconUrl"))));
        }
        return response;
    }
}
