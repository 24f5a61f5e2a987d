/*
 * Holds the user's state as public fields that stay null until set. BankUtils.parseBankList
 * replaces banks with a new list, which is empty when no bank list is sent or held.
 */
package com.zenbevio.secure.model;

import java.util.List;

/**
 * The user as the init reply describes it: account, flags, bound cards and the banks to choose from.
 */
public class UserInfo {

    public String oidPaybill;
    public String userLogin;
    public String oidUserno;
    public String amtBalance;
    public String nameUser;
    public String flagPaypasswd;
    public String flagSigncode;
    public String flagNopasswd;
    public String needSigncode;
    public String needPaypasswd;
    public String oidTraderno;
    public String nameTrader;
    public String modPasswd;
    public String noIdcard;
    public String mobBind;
    public String servicePhone;
    public String preCardAgreeno;
    public String gridInput;
    public String token;

    public List<BankCard> bankCards;

    /**
     * Not derived here from bankCards; whoever sets these fields keeps the two consistent.
     */
    public BankCard firstBindCard;

    public List<BankItem> banks;
}
