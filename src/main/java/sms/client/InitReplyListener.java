/*
 * Handles the init reply: it stores the api base, derives the clock offset, marks the owning
 * client initialized, and then hands the exception, null on success, to the waiting InitListener.
 */
package sms.client;

import util.LocalStore;
import util.SecurityUtils;

import cn.bmob.sms.exception.BmobException;
import cn.bmob.sms.listener.InitListener;
import cn.bmob.sms.listener.XListener;

import org.json.JSONObject;

final class InitReplyListener extends XListener {
    private SmsClient owner;
    private final InitListener listener;

    InitReplyListener(SmsClient owner, InitListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onValue(String s, BmobException bmobException) {
        try {
            String api = new JSONObject(s).getString("api");
            // seconds between the local clock and the server clock
            SecurityUtils.timeOffset = (int) ((System.currentTimeMillis() / 1000) - new JSONObject(s).getLong("timestamp"));
            new LocalStore(owner.context).putString("api", api);
        } catch (Exception e) {
        }
        owner.initialized.set(true);
        listener.onFailure(bmobException);
    }
}
