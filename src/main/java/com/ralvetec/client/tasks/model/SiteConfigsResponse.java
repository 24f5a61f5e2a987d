/*
 * Starts empty; LoadSiteConfigApi.parse appends the entries of the requested type, in config
 * order.
 */
package com.ralvetec.client.tasks.model;

import java.util.ArrayList;

/**
 * The parsed site config.
 */
public class SiteConfigsResponse {
    public ArrayList<SiteConfigItem> sites = new ArrayList<SiteConfigItem>();
}
