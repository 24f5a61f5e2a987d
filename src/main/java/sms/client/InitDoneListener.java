/*
 * Finishes the retry after a fresh secret. When init succeeds, it runs the stored call again, with
 * the same method, kind, url, params and listener, through the SmsClient that the
 * SecretReplyListener holds. When init fails, the original listener gets the error and the call is
 * not repeated.
 */
package sms.client;

import cn.bmob.sms.exception.BmobException;
import cn.bmob.sms.listener.InitListener;
import cn.bmob.sms.listener.XListener;

import java.util.Map;

final class InitDoneListener extends InitListener {
    private final int method;
    private final String kind;
    private final String url;
    private final Map params;
    private final XListener listener;
    private SecretReplyListener owner;

    InitDoneListener(final SecretReplyListener owner, int method, String kind, String url, Map params, XListener listener) {
        this.owner = owner;
        this.method = method;
        this.kind = kind;
        this.url = url;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final void onInitResult(BmobException bmobException) {
        if (bmobException == null) {
            owner.owner
                    .executeWithParams(method, kind, url, params, listener);
        } else {
            listener.onFailure(bmobException);
        }
    }
}
