/*
 * Starts empty; LoadBankConfigApi.parse appends banks to it in config order.
 */
package com.ralvetec.client.model;

import java.util.ArrayList;

/**
 * The parsed bank config.
 */
public class BankConfigsResponse {
    public ArrayList<BankInfo> banks = new ArrayList<BankInfo>();
}
