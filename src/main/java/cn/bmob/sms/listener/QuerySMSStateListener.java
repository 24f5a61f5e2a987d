/*
 * Declares onStateResult but supplies no onResult, so a subclass must implement both.
 */
package cn.bmob.sms.listener;

import cn.bmob.sms.bean.BmobSmsState;
import cn.bmob.sms.exception.BmobException;

public abstract class QuerySMSStateListener extends BmobListener<BmobSmsState>
{
    public abstract void onStateResult(BmobSmsState state, BmobException e);
}
