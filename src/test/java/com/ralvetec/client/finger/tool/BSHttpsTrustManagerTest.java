/*
 * Checks that BSHttpsTrustManager throws CertificateException for an empty certificate chain. It
 * also checks that setupHttps() installs a default hostname verifier, nested in
 * BSHttpsTrustManager, that answers false for a null host and session.
 */
package com.ralvetec.client.finger.tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;

import org.junit.Test;

public class BSHttpsTrustManagerTest {

    @Test
    public void refusesAnEmptyChainAndSetupInstallsTheCheckingVerifier() throws Exception {
        try {
            new BSHttpsTrustManager().checkServerTrusted(new X509Certificate[0], "RSA");
            fail();
        } catch (CertificateException e) {
            // refused before the platform's trust manager is asked
        }
        BSHttpsTrustManager.setupHttps();
        // setupHttps changes the process-wide HttpsURLConnection default, so the verifier stays
        // installed for every later test in the same JVM.
        assertTrue(HttpsURLConnection.getDefaultHostnameVerifier().getClass().getEnclosingClass() == BSHttpsTrustManager.class);
        assertFalse(HttpsURLConnection.getDefaultHostnameVerifier().verify(null, null));
    }
}
