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
    private Boolean canUseWebLogin = false;
    private String bankId;
    private String bankName;
    private String site;

    public void a(String loginTarget) {
        this.loginTarget = loginTarget;
    }

    public void b(String loginType) {
        this.loginType = loginType;
    }

    public void c(String targetName) {
        this.targetName = targetName;
    }

    public String c() {
        return targetName;
    }

    public void d(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public void e(String userAgent) {
        this.userAgent = userAgent;
    }

    public void f(String jsUrl) {
        this.jsUrl = jsUrl;
    }

    public void a(Boolean canUseWebLogin) {
        this.canUseWebLogin = canUseWebLogin;
    }

    public boolean d() {
        return canUseWebLogin;
    }

    public void g(String bankId) {
        this.bankId = bankId;
    }

    public void h(String bankName) {
        this.bankName = bankName;
    }

    public void i(String site) {
        this.site = site;
    }
}
