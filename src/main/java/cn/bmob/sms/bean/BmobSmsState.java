/*
 * Serializable holder pairing an SMS state string with a verification state string, both set only
 * by the constructor.
 */
package cn.bmob.sms.bean;

import java.io.Serializable;

public class BmobSmsState
        implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String smsState;
    private String verifyState;

    public BmobSmsState(String smsState, String verifyState)
    {
        this.smsState = smsState;
        this.verifyState = verifyState;
    }
}
