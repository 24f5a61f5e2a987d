/*
 * Holds one bound card as public string fields, each null until other code sets it; no field is
 * checked or derived.
 */
package com.zenbevio.secure.model;

/**
 * A card bound to the user.
 */
public class BankCard {

    public String agreementNo;
    public String bankCode;
    public String bankName;
    public String bindMob;
    public String cardNo;
    public String cardType;
    public String recentlyUsed;
    public String flagVdate;
    public String acctName;
    public String idType;
    public String idNo;
}
