package sms.client;

import cn.bmob.sms.bean.BmobSmsState;
import cn.bmob.sms.exception.BmobException;
import cn.bmob.sms.listener.QuerySMSStateListener;
import cn.bmob.sms.listener.XListener;

import org.json.JSONObject;

final class SmsCodeApi$4 extends XListener {
    private QuerySMSStateListener listener;

    SmsCodeApi$4(QuerySMSStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onValue(String s, BmobException bmobException) {
        String smsState = null;
        String verifyState = null;
        try {
            JSONObject jsonobject = new JSONObject(s);
            smsState = jsonobject.getString("sms_state");
            JSONObject jsonobject1 = new JSONObject(s);
            verifyState = jsonobject1.getString("verify_state");
        } catch (Exception ex) {
            if (bmobException == null) {
                bmobException = new BmobException(9015, ex.toString());
            }
        }
        listener.onStateResult(new BmobSmsState(smsState, verifyState), bmobException);
    }
}
