package com.ralvetec.client.finger.tool;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class BSHttpsTrustManager$1
        implements HostnameVerifier
{
    // Taken when the class loads, before any instance of this verifier can be installed as the default
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public final boolean verify(String hostname, SSLSession session)
    {
        // A null hostname or session is rejected without calling the default verifier. Otherwise
        // its decision is returned unchanged.
        return hostname != null && session != null && DEFAULT_VERIFIER.verify(hostname, session);
    }
}
