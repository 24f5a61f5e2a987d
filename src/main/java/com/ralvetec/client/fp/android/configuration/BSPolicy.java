/*
 * Immutable holder of a timeout, a retry count and a backoff multiplier; the values are stored
 * exactly as given, with no range checks.
 */
package com.ralvetec.client.fp.android.configuration;

/**
 * Timeout and retries of the fingerprint request.
 */
public class BSPolicy {
    private final int timeout;
    private final int retryCount;
    private final float backoffMultiplier;

    public BSPolicy(int timeout, int retryCount, float backoffMultiplier) {
        this.timeout = timeout;
        this.retryCount = retryCount;
        this.backoffMultiplier = backoffMultiplier;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public float getBackoffMultiplier() {
        return backoffMultiplier;
    }
}
