/*
 * Passes the String result and error straight to onValue; on failure the value is null.
 */
package cn.bmob.sms.listener;

import cn.bmob.sms.exception.BmobException;

public abstract class XListener extends BmobListener<String>
{
    public abstract void onValue(String value, BmobException e);

    protected void onResult(String value, BmobException e)
    {
        onValue(value, e);
    }
}
