/*
 * A public, non-final static field, so the fingerprint endpoint can be reassigned at run time
 * before requests go out.
 */
package com.ralvetec.client.fp.android.tool;

/**
 * The fingerprint server. Plain http, so that the JVM's http proxy settings can point it at a
 * stand-in; an https URL here goes through BSHttpsTrustManager.setupHttps first.
 */
public class BSConstant {
    public static String SERVER_URL = "http://fp.ralvetec.example/fingerprint";
}
