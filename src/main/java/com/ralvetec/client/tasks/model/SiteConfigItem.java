package com.ralvetec.client.tasks.model;

/**
 * One entry of a site config: its state, its type ("onlinebank", "ec"), its site and what it says
 * about it.
 */
public class SiteConfigItem {
    private int status;
    private String type;
    public String b;
    public SiteInfo c;

    public SiteConfigItem(int status, String type, String site, SiteInfo info) {
        this.status = status;
        this.type = type;
        this.b = site;
        this.c = info;
    }

    // 0: shown
    public int a() {
        return status;
    }

    public String b() {
        return type;
    }
}
