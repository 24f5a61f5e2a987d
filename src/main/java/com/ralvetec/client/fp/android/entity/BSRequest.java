/*
 * Wraps the source-field map; toJson turns each entry into a string property of a new JSONObject.
 */
package com.ralvetec.client.fp.android.entity;

import org.json.JSONObject;

import java.util.Map;

/**
 * A fingerprint request: the device's source fields.
 */
public class BSRequest {
    private final Map<String, String> source;

    public BSRequest(Map<String, String> source) {
        this.source = source;
    }

    public static JSONObject toJson(BSRequest request) {
        return new JSONObject(request.source);
    }
}
