package sms.client;

import cn.bmob.sms.exception.BmobException;
import cn.bmob.sms.listener.RequestSMSCodeListener;
import cn.bmob.sms.listener.XListener;

import org.json.JSONObject;

final class SmsCodeApi$1 extends XListener {
    private RequestSMSCodeListener listener;

    @Override
    public final void a(String s, BmobException bmobException) {
        int i = 0;
        try {
            JSONObject jsonobject = new JSONObject(s);
            i = jsonobject.getInt("smsId");
        } catch (Exception ex) {
        }
        listener.a(Integer.valueOf(i), bmobException);
    }
}
