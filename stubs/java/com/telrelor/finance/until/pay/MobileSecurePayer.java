package com.telrelor.finance.until.pay;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the payment vendor's MobileSecurePayer (its billing SDK, not served by any
 * registry). It takes no money: every pay call answers "not paid" through the handler it is given,
 * as msg.what = the given code and msg.obj = the reply JSON. Only a test may call setPaid(true),
 * after which calls answer paid (ret_code 0000).
 */
public class MobileSecurePayer {

    private static boolean paid = false;

    /** For tests only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /**
     * activity and isTest are ignored: no payment page opens and no test environment is picked, as
     * the vendor's payer would do.
     */
    public boolean pay(String payInfo, Handler handler, int what, Activity activity, boolean isTest) {
        return answer(payInfo, handler, what);
    }

    public boolean payPreAuth(String payInfo, Handler handler, int what, Activity activity, boolean isTest) {
        return answer(payInfo, handler, what);
    }

    public boolean payAuth(String payInfo, Handler handler, int what, Activity activity, boolean isTest) {
        return answer(payInfo, handler, what);
    }

    private boolean answer(String payInfo, Handler handler, int what) {
        JSONObject reply = new JSONObject();
        try {
            JSONObject order = new JSONObject(payInfo);
            reply.put("no_order", order.optString("no_order"));
            reply.put("money_order", order.optString("money_order"));
            reply.put("ret_code", paid ? "0000" : "9999");
            reply.put("ret_msg", paid ? "交易成功" : "未支付");
            reply.put("result_pay", paid ? "SUCCESS" : "FAILURE");
        } catch (JSONException e) {
            return false;
        }
        handler.obtainMessage(what, reply.toString()).sendToTarget();
        return true;
    }
}
