/*
 * Checked exception reported through FingerCallBack.onFailed.
 */
package com.ralvetec.client.fp.android.entity;

/**
 * Why no fingerprint was had.
 */
public class FingerprintException extends Exception {

    public FingerprintException(String message) {
        super(message);
    }

    public FingerprintException(String code, String detail) {
        // ("404", "not found") gives "404: not found"; a null or "" detail leaves just the code.
        super(detail == null || detail.length() == 0 ? code : code + ": " + detail);
    }
}
