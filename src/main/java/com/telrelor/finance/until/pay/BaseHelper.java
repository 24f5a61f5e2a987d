/*
 * Supports the payment flow. It serialises a PayOrder to JSON, builds the sorted parameter string
 * that the sign covers, parses reply text leniently, and shows a one-button alert.
 */
package com.telrelor.finance.until.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns a PayOrder into the payment request text and reads the payment service's replies.
 */
public class BaseHelper {

    public static String toJSONString(PayOrder order) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(order);
    }

    /**
     * An empty object when the text is not JSON.
     */
    public static JSONObject string2JSON(String text) {
        // Null input is caught as well, so callers always get an object and read missing keys as
        // absent.
        try {
            return new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    /**
     * The text that is signed: the order's non-empty parameters except sign, sorted by name, as
     * name=value joined with &amp;.
     */
    public static String sortParam(PayOrder order) {
        // The TreeMap sorts by field name whatever order reflection returns. Example: appid=1,
        // amount=5, sign=x gives amount=5&appid=1.
        Map<String, String> params = new TreeMap<>();
        for (Field field : PayOrder.class.getDeclaredFields()) {
            // Needed to read private fields. Only fields declared on PayOrder itself are visited.
            field.setAccessible(true);
            try {
                Object value = field.get(order);
                if (!"sign".equals(field.getName()) && value != null && !TextUtils.isEmpty(value.toString())) {
                    params.put(field.getName(), value.toString());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(param.getKey()).append('=').append(param.getValue());
        }
        return text.toString();
    }

    public static void showDialog(Context context, String title, String message, int icon) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(icon)
                .setPositiveButton("确定", null).show();
    }
}
