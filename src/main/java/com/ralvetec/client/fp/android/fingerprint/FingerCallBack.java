/*
 * Callback pair for a fingerprint request: success hands over a FingerPrintData, failure a
 * FingerprintException whose message names the cause.
 */
package com.ralvetec.client.fp.android.fingerprint;

import com.ralvetec.client.fp.android.controller.FingerPrintData;
import com.ralvetec.client.fp.android.entity.FingerprintException;

/**
 * Told the outcome of a fingerprint request.
 */
public interface FingerCallBack {
    void onSuccess(FingerPrintData data);

    void onFailed(FingerprintException e);
}
