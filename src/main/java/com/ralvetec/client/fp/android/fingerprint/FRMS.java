/*
 * Process-wide singleton; getPolicy can return null, so callers must check it before reading
 * timeout or retries.
 */
package com.ralvetec.client.fp.android.fingerprint;

import com.ralvetec.client.fp.android.configuration.BSPolicy;

/**
 * The fingerprint SDK's settings; without a policy the requests keep Volley's defaults.
 */
public class FRMS {
    private static final FRMS INSTANCE = new FRMS();

    private BSPolicy policy;

    public static FRMS getInstance() {
        return INSTANCE;
    }

    public BSPolicy getPolicy() {
        return policy;
    }
}
