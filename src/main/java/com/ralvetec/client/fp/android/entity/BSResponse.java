/*
 * Immutable fingerprint answer built by FingerprintTool.parseResponse, where a missing expiration
 * becomes -1, and written to preferences by FingerprintStoreManager.
 */
package com.ralvetec.client.fp.android.entity;

/**
 * The fingerprint server's answer; the expiration is a time in milliseconds.
 */
public class BSResponse {
    private final String fingerprint;
    private final long expiration;
    private final String traceId;

    public BSResponse(String fingerprint, long expiration, String traceId) {
        this.fingerprint = fingerprint;
        this.expiration = expiration;
        this.traceId = traceId;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public long getExpiration() {
        return expiration;
    }

    public String getTraceId() {
        return traceId;
    }
}
