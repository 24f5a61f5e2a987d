package cn.bmob.sms.bean;

import java.io.Serializable;

/**
 * Serializable, so it can be passed whole; both fields are set only by the constructor.
 */
public class BmobSmsState
        implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String smsId;
    private String status;

    public BmobSmsState(String smsId, String status)
    {
        this.smsId = smsId;
        this.status = status;
    }
}
