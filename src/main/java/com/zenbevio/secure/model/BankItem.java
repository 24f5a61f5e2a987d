/*
 * Holds one selectable bank; BankUtils.parseBankList fills every field and uses "" for a missing
 * key.
 */
package com.zenbevio.secure.model;

/**
 * A bank the user may choose; status "0" means it can be chosen.
 */
public class BankItem {

    public String code;
    public String type;
    public String name;
    public String status;
}
