/*
 * Produces a SHA1withRSA signature for a text from a Base64 PKCS#8 private key and returns it as
 * Base64 with no line breaks.
 */
package com.telrelor.finance.until.pay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs payment parameters with the merchant's RSA key.
 */
public class Rsa {

    /**
     * SHA1withRSA signature of content's UTF-8 bytes, Base64; privateKey is a Base64 PKCS#8 key.
     * Returns null when the key cannot be used.
     */
    public static String sign(String content, String privateKey) {
        // Any failure falls to the catch and yields null: bad Base64, a key that is not RSA, or an
        // unknown algorithm. Callers must check for null before using the result.
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            // NO_WRAP keeps the signature on one line, so it can travel as a single parameter
            // value.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
