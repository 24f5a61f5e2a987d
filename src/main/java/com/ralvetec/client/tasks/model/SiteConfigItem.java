/*
 * Built by LoadSiteConfigApi.parse. status and type are reachable only through getters, while site
 * and info are public fields that callers can read or replace directly.
 */
package com.ralvetec.client.tasks.model;

/**
 * One entry of a site config: its state, its type ("onlinebank", "ec"), its site and what it says
 * about it.
 */
public class SiteConfigItem {
    private int status;
    private String type;
    public String site;
    public SiteInfo info;

    public SiteConfigItem(int status, String type, String site, SiteInfo info) {
        this.status = status;
        this.type = type;
        this.site = site;
        this.info = info;
    }

    // 0: shown
    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }
}
