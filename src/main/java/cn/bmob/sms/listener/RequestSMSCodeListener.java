/*
 * Forwards the generic Integer result to onCodeRequested as the SMS id, with null on failure.
 */
package cn.bmob.sms.listener;

import cn.bmob.sms.exception.BmobException;

public abstract class RequestSMSCodeListener extends BmobListener<Integer>
{
    public abstract void onCodeRequested(Integer smsId, BmobException e);

    protected void onResult(Integer value, BmobException e)
    {
        onCodeRequested(value, e);
    }
}
