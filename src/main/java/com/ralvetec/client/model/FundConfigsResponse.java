/*
 * Starts empty; LoadFundConfigApi.parse appends one FundInfo per config city, in config order.
 */
package com.ralvetec.client.model;

import java.util.ArrayList;

/**
 * The parsed fund config.
 */
public class FundConfigsResponse {
    public ArrayList<FundInfo> cities = new ArrayList<FundInfo>();
}
