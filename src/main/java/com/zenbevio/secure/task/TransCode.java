/*
 * Names the operations the payment server accepts as the transcode value. packRequest writes one
 * into each request, and the server chooses its handling by it. The class only holds constants and
 * cannot be instantiated.
 */
package com.zenbevio.secure.task;

/**
 * The trans codes that packRequest puts into each request; the payment server answers by them.
 */
public final class TransCode {

    public static final String TRANS_PAYSDK_INIT = "paysdk_init";
    public static final String TRANS_VERIFYCODE_SEND = "verifycode_send";
    public static final String TRANS_VERIFYCODE_CONFIRM = "verifycode_confirm";
    public static final String TRANS_SIGNSPASSWD_SET = "signspasswd_set";
    public static final String TRANS_SIGNSPASSWD_VERIFY = "signspasswd_verify";
    public static final String TRANS_VERIFY_IDCARD = "verify_idcard";
    public static final String TRANS_MODIFY_PHONE_NUM = "modify_phone_num";
    public static final String TRANS_VERIFYCODE_MODIY_PHONE_NUM = "verifycode_modify_phone_num";

    private TransCode() {
    }
}
