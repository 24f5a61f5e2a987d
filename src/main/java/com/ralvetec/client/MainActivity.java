package com.ralvetec.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ralvetec.client.commom.GlobalParams;
import com.ralvetec.client.model.MxParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's start: takes the MxParam extra "param", runs its function against the import server and
 * hands {"code": n} back to the caller as the "result" extra.
 */
public class MainActivity extends Activity {
    // The import server. Plain http: the JVM's http proxy settings can point it at a stand-in.
    static final String SERVER = "http://api.ralvetec.example";

    private MxParam param;
    private RequestQueue queue;

    private final Response.ErrorListener serverError = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            finishWith(-3);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        param = getIntent().getParcelableExtra("param");
        GlobalParams.i().a(param);
        queue = Volley.newRequestQueue(getApplicationContext());
        sendTask();
    }

    // The task goes to the server with the user; the server's code is the result.
    private void sendTask() {
        JSONObject task = new JSONObject();
        try {
            task.put("function", param.getFunction());
            task.put("userId", param.getUserId());
            task.put("apiKey", param.getApiKey());
        } catch (JSONException e) {
            e.getMessage();
        }
        queue.add(new JsonObjectRequest(Request.Method.POST, SERVER + "/task", task,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject reply) {
                        finishWith(reply.optInt("code", -3));
                    }
                }, serverError));
    }

    private void finishWith(int code) {
        setResult(RESULT_OK, new Intent().putExtra("result", "{\"code\":" + code + "}"));
        finish();
    }

    @Override
    protected void onDestroy() {
        queue.stop();
        super.onDestroy();
    }
}
