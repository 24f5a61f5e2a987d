/*
 * Filled field by field through its setters and then posted on the event bus.
 * MainActivity.onBankLogin passes it to sendTask, where Gson turns the field names into the keys
 * of the task's pick and leaves out any field that is still null.
 */
package com.ralvetec.client.model;

/**
 * One way of logging in to a bank; posted on the event bus when the user picks it.
 */
public class BankInfoLogin {
    private String loginTarget;
    private String loginType;
    private String targetName;
    private String loginUrl;
    private String userAgent;
    private String jsUrl;
    /**
     * Starts false, so canUseWebLogin reports false until set; if null is passed to the setter,
     * the getter throws when it unboxes the value.
     */
    private Boolean canUseWebLogin = false;
    private String bankId;
    private String bankName;
    private String site;

    public void setLoginTarget(String loginTarget) {
        this.loginTarget = loginTarget;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setJsUrl(String jsUrl) {
        this.jsUrl = jsUrl;
    }

    public void setCanUseWebLogin(Boolean canUseWebLogin) {
        this.canUseWebLogin = canUseWebLogin;
    }

    public boolean canUseWebLogin() {
        return canUseWebLogin;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setSite(String site) {
        this.site = site;
    }
}
