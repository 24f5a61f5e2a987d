/*
 * Turns a string map into JSON text; a null map becomes "{}".
 */
package com.ralvetec.client.fp.android.tool;

import org.json.JSONObject;

import java.util.Map;

public class JsonMap {

    public static String toJsonString(Map<String, String> map) {
        return map == null ? "{}" : new JSONObject(map).toString();
    }
}
