/*
 * Process-wide singleton holding the latest fingerprint, its trace id and the source fields it
 * came from; all three start null. FingerprintUpdateManager reads the source map back to ask for a
 * new fingerprint built from the same fields.
 */
package com.ralvetec.client.fp.android.controller;

import java.util.Map;

/**
 * The device's current fingerprint.
 */
public class FingerPrintData {
    private static final FingerPrintData INSTANCE = new FingerPrintData();

    private String fingerPrint;
    private String traceId;
    private Map<String, String> sourceMap;

    public static FingerPrintData getInstance() {
        return INSTANCE;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public Map<String, String> getSourceMap() {
        return sourceMap;
    }

    public void setSourceMap(Map<String, String> sourceMap) {
        this.sourceMap = sourceMap;
    }
}
