/*
 * Puts the MxParam in GlobalParams, creates a Volley queue and registers on the EventBus, then
 * either posts the task at once or fetches the function's config. The config reply is cached in
 * SharedPreferMgr and decides which pick fragment fills the screen. Each pick fragment posts an
 * event, the matching subscriber calls sendTask, and every path ends in finishWith. The queue and
 * the bus registration last exactly as long as the activity and are released in onDestroy.
 */
package com.ralvetec.client;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.ralvetec.client.commom.GlobalConstants;
import com.ralvetec.client.commom.GlobalParams;
import com.ralvetec.client.fragment.FragmentEvent;
import com.ralvetec.client.fragment.SelectBankIconFragment;
import com.ralvetec.client.fragment.SelectCitiesFragment;
import com.ralvetec.client.fragment.SelectECIconFragment;
import com.ralvetec.client.model.BankInfoLogin;
import com.ralvetec.client.model.FundInfo;
import com.ralvetec.client.model.MxParam;
import com.ralvetec.client.utils.SharedPreferMgr;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's start: takes the MxParam extra "param"; for "bank", "onlinebank", "fund" and "ec" it
 * loads that config from the import server, caches it and shows its pick screen, and hands the
 * pick to the server as the task; "carrier" goes to the server with the user at once. The
 * server's code comes back to the caller as the "result" extra {"code": n}; leaving gives
 * RESULT_CANCELED.
 */
public class MainActivity extends Activity {
    // The import server. Plain http: the JVM's http proxy settings can point it at a stand-in.
    static final String SERVER = "http://api.ralvetec.example";

    /**
     * Read once in onCreate and must be present, because getFunction is called on it there
     * straight away.
     */
    private MxParam param;
    private RequestQueue queue;

    /**
     * Both the config request and the task request use this, so any Volley error, timeouts
     * included, ends the activity with code -3.
     */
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
        // Stored before any fragment exists, so the pick screens can read it from GlobalParams.
        GlobalParams.getInstance().setParam(param);
        queue = Volley.newRequestQueue(getApplicationContext());
        // Registered before loadConfig adds a fragment, so no pick event can be posted before this
        // activity listens.
        EventBus.getDefault().register(this);
        // "carrier" needs no pick, so sendTask gets null and the task carries only function,
        // userId and apiKey.
        if ("carrier".equals(param.getFunction())) {
            sendTask(null);
        } else {
            loadConfig(param.getFunction());
        }
    }

    private void loadConfig(final String function) {
        // Set before the request, because the bank grid picks its config by this flag; "bank"
        // leaves it false.
        GlobalConstants.onlineBank = "onlinebank".equals(function);
        queue.add(new StringRequest(SERVER + "/config/" + function, new Response.Listener<String>() {
            @Override
            public void onResponse(String config) {
                // init has to come before putString, which writes through the static preferences
                // field that init sets.
                SharedPreferMgr.init(MainActivity.this);
                // Example: function "fund" gives the key "moxie_sdk_all_fund_config"; the raw
                // config text is stored unparsed.
                SharedPreferMgr.putString("moxie_sdk_all_" + function + "_config", config);
                getFragmentManager().beginTransaction()
                        .replace(android.R.id.content, pickScreen(function, config)).commit();
            }
        }, serverError));
    }

    /**
     * Only "fund" and "ec" get screens of their own; every other function, "bank" and "onlinebank"
     * included, gets the bank icon grid.
     */
    private Fragment pickScreen(String function, String config) {
        if ("fund".equals(function)) {
            return new SelectCitiesFragment();
        }
        if (!"ec".equals(function)) {
            return new SelectBankIconFragment();
        }
        // The e-commerce config names the sites this user may import from.
        ArrayList<String> permission = new ArrayList<String>();
        // If the config is not valid JSON or has no "permission" array, the sites read so far are
        // kept, possibly none.
        try {
            JSONArray sites = new JSONObject(config).getJSONArray("permission");
            for (int i = 0; i < sites.length(); i++) {
                permission.add(sites.getString(i));
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        Bundle args = new Bundle();
        args.putStringArrayList("permission", permission);
        Fragment fragment = new SelectECIconFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void onBank(FragmentEvent.OpenOnlieBankWebView bank) {
        sendTask(bank);
    }

    @Subscribe
    public void onBankLogin(BankInfoLogin login) {
        sendTask(login);
    }

    @Subscribe
    public void onCity(FundInfo city) {
        sendTask(city);
    }

    @Subscribe
    public void onSite(FragmentEvent.OpenECWebView site) {
        sendTask(site);
    }

    @Subscribe
    public void onNoPermission(FragmentEvent.NoPermission none) {
        finishWith(-1);
    }

    // The task goes to the server with the user and the pick; the server's code is the result.
    private void sendTask(Object pick) {
        JSONObject task = new JSONObject();
        try {
            task.put("function", param.getFunction());
            task.put("userId", param.getUserId());
            task.put("apiKey", param.getApiKey());
            if (pick != null) {
                // Gson turns the pick's fields into JSON text, which is parsed again so that it
                // nests as an object rather than as a quoted string.
                task.put("pick", new JSONObject(new Gson().toJson(pick)));
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        // The reply must be a JSON object; otherwise Volley reports a parse error to serverError,
        // which gives -3.
        queue.add(new JsonObjectRequest(Request.Method.POST, SERVER + "/task", task,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject reply) {
                        // A reply without an integer "code" gives -3, the same code as a transport
                        // failure.
                        finishWith(reply.optInt("code", -3));
                    }
                }, serverError));
    }

    private void finishWith(int code) {
        // The text is built by concatenation, so code 0 gives {"code":0}; every path through here
        // sets RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("result", "{\"code\":" + code + "}"));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events posted later from reaching a destroyed activity; stop halts
        // the queue's dispatchers.
        EventBus.getDefault().unregister(this);
        queue.stop();
        super.onDestroy();
    }
}
