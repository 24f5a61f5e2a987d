/*
 * Replaces the process-wide HttpsURLConnection defaults with a TLS socket factory and a hostname
 * verifier, each adding null and empty-input checks in front of the platform's own checks.
 * Certificate checks first reject a missing chain or auth type, then look up the platform's
 * default X509 trust manager and pass the same arguments to it. Hostname checks reject a null host
 * or session and otherwise ask the verifier that was the default when the nested class loaded.
 * setupHttps must run before a connection is created for these defaults to apply to it.
 */
package com.ralvetec.client.finger.tool;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class BSHttpsTrustManager
        implements X509TrustManager
{
    private static final X509Certificate[] EMPTY_CERTIFICATES = new X509Certificate[0];

    public BSHttpsTrustManager()
    {
    }

    // Makes this trust manager and the checking verifier the defaults of every https connection.
    public static void setupHttps() throws GeneralSecurityException
    {
        SSLContext context = SSLContext.getInstance("TLS");
        // This class is the only trust manager the context consults; the first null leaves key
        // managers to the provider's defaults.
        context.init(null, new TrustManager[]{new BSHttpsTrustManager()}, new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier(new CheckingHostnameVerifier());
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        checkArguments(chain, authType);
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        checkArguments(chain, authType);
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers()
    {
        return EMPTY_CERTIFICATES;
    }

    // A missing chain or auth type is rejected instead of reaching the platform manager
    private static void checkArguments(X509Certificate[] chain, String authType) throws CertificateException
    {
        if (chain == null || chain.length == 0)
        {
            throw new CertificateException("Empty certificate chain");
        }
        if (authType == null || authType.length() == 0)
        {
            throw new CertificateException("Empty auth type");
        }
    }

    // Certificates are validated by the platform's default trust manager
    private static X509TrustManager platformTrustManager() throws CertificateException
    {
        try
        {
            // A new factory is built on every check. The null KeyStore makes it load the
            // platform's default trusted certificates, and the first X509TrustManager found is
            // used.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers())
            {
                if (manager instanceof X509TrustManager)
                {
                    return (X509TrustManager) manager;
                }
            }
        }
        catch (GeneralSecurityException e)
        {
            // Lookup failures surface as CertificateException, so the handshake fails rather than
            // passing or throwing another type.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    private static final class CheckingHostnameVerifier
            implements HostnameVerifier
    {
        // Taken when the class loads, before any instance of this verifier can be installed as the default
        private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

        public final boolean verify(String hostname, SSLSession session)
        {
            return hostname != null && session != null && DEFAULT_VERIFIER.verify(hostname, session);
        }
    }
}
