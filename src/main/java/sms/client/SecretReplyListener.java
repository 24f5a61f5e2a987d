/*
 * Handles the secret reply. On success it stores the secretKey that SecurityUtils.sign and decrypt
 * use as their key, then requests init with an InitDoneListener that replays the original call. On
 * failure the caller's listener gets the error at once.
 */
package sms.client;

import util.SecurityUtils;

import cn.bmob.sms.exception.BmobException;
import cn.bmob.sms.listener.XListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class SecretReplyListener extends XListener {
    private final int method;
    private final String kind;
    private final String url;
    private final Map params;
    private final XListener listener;
    SmsClient owner;

    SecretReplyListener(final SmsClient owner, XListener listener, int method, String kind,
            String url, Map params) {
        this.owner = owner;
        this.listener = listener;
        this.method = method;
        this.kind = kind;
        this.url = url;
        this.params = params;
    }

    @Override
    public final void onValue(String s, BmobException bmobException) {
        if (bmobException == null) {
            try {
                // If the reply lacks the key, the parse error is dropped and secretKey keeps its
                // earlier value; while that is null, sign still returns "".
                SecurityUtils.secretKey = new JSONObject(s)
                        .getString("secretKey");
            } catch (JSONException ex) {
            }
            // Init starts only after the key is stored, so the replayed request is signed with it.
            SmsClient.requestInit(owner,
                    new InitDoneListener(this, method, kind, url, params, listener));
        } else {
            listener.onFailure(bmobException);
        }
    }
}
