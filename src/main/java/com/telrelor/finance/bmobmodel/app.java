/*
 * Holds app-level settings as a Bmob object: an Android force-update flag and version code, plus a
 * merchant number and private key, all as Strings with plain getters and setters and no parsing.
 */
package com.telrelor.finance.bmobmodel;

import cn.bmob.v3.BmobObject;

public class app extends BmobObject {

    private String AndroidForceUpdate;
    private String private_key;                //商户私钥
    private String Customer_NO;                //商户号码

    public String getAndroidForceUpdate() {
        return AndroidForceUpdate;
    }

    public void setAndroidForceUpdate(String androidForceUpdate) {
        AndroidForceUpdate = androidForceUpdate;
    }

    public String getPrivate_key() {
        return private_key;
    }

    public void setPrivate_key(String private_key) {
        this.private_key = private_key;
    }

    public String getCustomer_NO() {
        return Customer_NO;
    }

    public void setCustomer_NO(String customer_NO) {
        Customer_NO = customer_NO;
    }

    /**
     * Declared after the methods but stored like the other fields; as a String, comparing it
     * numerically with an installed version code requires the caller to parse it.
     */
    private String  AndroidVersionCode;

    public String getAndroidVersionCode() {
        return AndroidVersionCode;
    }

    public void setAndroidVersionCode(String androidVersionCode) {
        AndroidVersionCode = androidVersionCode;
    }
}
