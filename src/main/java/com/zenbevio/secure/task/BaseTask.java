/*
 * Runs each payment call in two steps. A subclass's doInBackground returns its request JSON, and
 * onPostExecute on the main thread serializes it and posts it over HTTP on the shared thread pool.
 * The parsed reply returns to the main thread through a Handler and passes through deliver to
 * onResult. onResult hands a "0000" reply to onResponse and shows any other message as a toast.
 * Subclasses override onResponse for success and may override onResult to use the bound mobile.
 */
package com.zenbevio.secure.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zenbevio.secure.model.PaySession;
import com.zenbevio.secure.request.RequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base of the payment tasks. A task's doInBackground only builds its request; the request is then
 * posted to the payment server on another worker, and the reply comes back to onResult on the main
 * thread. No request, no answer or a failed one ends in onResult too.
 */
public abstract class BaseTask extends AsyncTask<Object, Void, Object> {

    /**
     * The ret_code value that marks success; every other code, a missing one included, counts as
     * failure.
     */
    static final String RET_OK = "0000";
    static final String MSG_NO_REQUEST = "支付信息不完整";
    static final String MSG_NETWORK = "网络连接失败，请稍后重试";

    protected Context context;

    protected PaySession session;

    protected String activityFlag;

    public BaseTask(Context context) {
        this.context = context;
    }

    public BaseTask(Context context, PaySession session, String activityFlag) {
        this.context = context;
        this.session = session;
        this.activityFlag = activityFlag;
    }

    /**
     * Lets callers pass an int flag, which is kept as text, so 3 becomes "3".
     */
    public BaseTask(Context context, PaySession session, int activityFlag) {
        this(context, session, String.valueOf(activityFlag));
    }

    @Override
    protected void onPostExecute(Object request) {
        // RequestBuilder returns null without a PayInfo; such a task ends here without any network
        // call.
        if (request == null) {
            onResult(null, null, MSG_NO_REQUEST);
            return;
        }
        // Serialized here on the main thread, so the worker needs only the string and not the
        // JSONObject.
        final String body = request.toString();
        final Handler main = new Handler(Looper.getMainLooper());
        // The post runs on the pool because network access is not allowed on the main thread. The
        // reply is then posted back so that onResult can touch views.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final JSONObject reply = post(body);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(reply);
                    }
                });
            }
        });
    }

    private void deliver(JSONObject reply) {
        if (reply == null) {
            onResult(null, null, MSG_NETWORK);
            return;
        }
        // The bound mobile is read only from a successful reply; on any other code it stays null
        // even if the field is present.
        String bindMob = RET_OK.equals(reply.optString("ret_code")) ? reply.optString("bind_mob", null) : null;
        // A failed reply with no ret_msg shows an empty toast text.
        onResult(reply, bindMob, reply.optString("ret_msg", ""));
    }

    /**
     * Every outcome arrives here: a successful reply goes on to onResponse, anything else is shown.
     */
    public void onResult(JSONObject json, String bindMob, String msg) {
        if (json != null && RET_OK.equals(json.optString("ret_code"))) {
            onResponse(json);
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void onResponse(JSONObject json) {
    }

    private static JSONObject post(String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(RequestBuilder.SERVER_URL).openConnection();
            // Each timeout is 15 s. A server that does not answer gives a null reply after about
            // 15 s to connect plus up to 15 s per blocking read.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // An HTTP error status makes getInputStream throw IOException, so it ends as a null
            // reply and shows the network message.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until read returns -1 at the end of the stream, appending only the bytes each
            // call filled.
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return new JSONObject(bytes.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
