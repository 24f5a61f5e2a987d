/*
 * Immutable description of one site, built by LoadSiteConfigApi.parse with "" for each absent
 * field. loginInfos holds raw JSON text, either the array as written or "" when the config has
 * none, and its reader has to parse it.
 */
package com.ralvetec.client.tasks.model;

/**
 * What a site config entry says about its site.
 */
public class SiteInfo {
    private String name;
    private String id;
    private String loginInfos;
    private String key;
    private String iconUrl;

    public SiteInfo(String name, String id, String loginInfos, String key, String iconUrl) {
        this.name = name;
        this.id = id;
        this.loginInfos = loginInfos;
        this.key = key;
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    // a JSON array of login options
    public String getLoginInfos() {
        return loginInfos;
    }

    public String getKey() {
        return key;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
