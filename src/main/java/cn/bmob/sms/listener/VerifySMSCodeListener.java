/*
 * Reduces the result to its error: onResult goes through the overridable handleResult to
 * onVerifyResult, dropping the Void value, which can only be null.
 */
package cn.bmob.sms.listener;

import cn.bmob.sms.exception.BmobException;

public abstract class VerifySMSCodeListener extends BmobListener<Void>
{
    public abstract void onVerifyResult(BmobException e);

    protected void onResult(Void value, BmobException e)
    {
        handleResult(value, e);
    }

    protected void handleResult(Void value, BmobException e) {
        onVerifyResult(e);
    }
}
