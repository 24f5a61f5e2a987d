/*
 * Carries the caller's payment options: RequestBuilder reads flagPayProduct, and the version key
 * stays "bank_version" unless the caller replaces it.
 */
package com.zenbevio.secure.model;

import org.json.JSONObject;

/**
 * What the app hands the SDK: the product flag, extra request parameters and the name under which
 * the bank list carries its version.
 */
public class PayInfo {

    public String bankVersionKey = "bank_version";

    public JSONObject extraParams;

    public String flagPayProduct;
}
