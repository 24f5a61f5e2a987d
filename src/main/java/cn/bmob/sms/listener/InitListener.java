/*
 * Reduces the result to its error: onResult goes through the overridable handleResult to
 * onInitResult.
 */
package cn.bmob.sms.listener;

import cn.bmob.sms.exception.BmobException;

public abstract class InitListener extends BmobListener<Void>
{
    public abstract void onInitResult(BmobException e);

    protected void onResult(Void value, BmobException e)
    {
        handleResult(value, e);
    }

    protected void handleResult(Void value, BmobException e) {
        onInitResult(e);
    }
}
