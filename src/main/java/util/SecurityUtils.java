/*
 * Supplies what each SMS request needs: headers with the app key, a persisted client uuid, a
 * server-aligned timestamp, the signing certificate digest, and the AES sealing and opening of
 * bodies. Two static fields carry state between calls: secretKey, set from the /8/secret reply,
 * and timeOffset, set from the init reply. Order matters: until secretKey is set, sign gives ""
 * and decrypt cannot be used, so the first exchange relies on the User-Agent key and the
 * Response-Id key.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import core.BmobConfig;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SMS client's identity and crypto. Bodies both ways are AES/CBC/PKCS5Padding, Base64 (no wrap):
 * - a request body is IV(16 random bytes) + cipher text, keyed by MD5(User-Agent) for /8/secret (signWithUserAgent)
 *   and by MD5(secretKey) after it (sign); a reply after /8/secret has the same layout and key (decrypt);
 * - the /8/secret reply is cipher text alone, keyed by the Response-Id header's first 16 characters with its last 16
 *   as the IV (decryptWithResponseId).
 * The server knows the client by its app key, sent as the X-App-Key header.
 */
public class SecurityUtils {
    private static final Charset UTF_8 = Charset.forName("utf-8");
    public static String secretKey;
    // seconds between the local clock and the server clock
    public static int timeOffset;

    public static String getAppKey(Context context) {
        return BmobConfig.appKey;
    }

    /**
     * Returns the MD5 of the first signing certificate as 32 lowercase hex characters, or "" on
     * any failure.
     */
    public static String getAppSign(Context context) {
        try {
            return toHex(md5(context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures[0].toByteArray()));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUuid(Context context) {
        LocalStore store = new LocalStore(context);
        String uuid = store.getString("uuid", null);
        // Made once and saved, so later calls and later runs return the same id while the app's
        // stored data is kept.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            store.putString("uuid", uuid);
        }
        return uuid;
    }

    public static long getTimestamp() {
        // Estimates server time: with an offset of 10 and a local time of 1005 s, it returns 995.
        return System.currentTimeMillis() / 1000 - timeOffset;
    }

    public static Map<String, String> buildHeaders(Context context, String url) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("User-Agent", "BmobSMS/v1.0.1 (Android " + Build.VERSION.RELEASE + "; " + context.getPackageName() + ")");
        headers.put("X-App-Key", getAppKey(context));
        return headers;
    }

    public static String signWithUserAgent(Context context, String userAgent, String body) {
        // MD5 gives 16 bytes, so the key is AES-128. The userAgent passed must be the same
        // User-Agent string the request sends.
        return seal(md5(userAgent.getBytes(UTF_8)), body);
    }

    /** Gives "" until the secret is known; such a request is built again once it is. */
    public static String sign(String body) {
        return secretKey == null ? "" : seal(md5(secretKey.getBytes(UTF_8)), body);
    }

    public static String decrypt(Context context, String body) throws GeneralSecurityException {
        byte[] data = Base64.decode(body, Base64.NO_WRAP);
        // The first 16 decoded bytes are the IV and the rest is the cipher text, matching what
        // seal writes. secretKey must already be set, and a body shorter than 16 bytes makes
        // copyOfRange throw.
        return open(md5(secretKey.getBytes(UTF_8)), Arrays.copyOf(data, 16), Arrays.copyOfRange(data, 16, data.length));
    }

    public static String decryptWithResponseId(String responseId, String body) throws GeneralSecurityException {
        // The key and IV are the UTF-8 bytes of the first and last 16 characters. For a
        // 32-character ASCII id these are its two halves; an id shorter than 16 characters makes
        // substring throw.
        return open(responseId.substring(0, 16).getBytes(UTF_8), responseId.substring(responseId.length() - 16).getBytes(UTF_8),
                Base64.decode(body, Base64.NO_WRAP));
    }

    private static String seal(byte[] key, String text) {
        try {
            byte[] iv = new byte[16];
            // A new random IV on every call means sealing the same body twice gives different
            // output.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(UTF_8));
            // copyOf pads the IV with zeros to the full length, and the cipher text then fills
            // bytes 16 onward.
            byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
            System.arraycopy(sealed, 0, out, 16, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Every Java platform must provide these algorithms, so a failure is raised as an
            // unchecked exception instead of being passed on as a checked one.
            throw new IllegalStateException(e);
        }
    }

    private static String open(byte[] key, byte[] iv, byte[] sealed) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return new String(cipher.doFinal(sealed), UTF_8);
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // %02x prints a byte as two hex digits even when it is negative, so 16 digest bytes
            // give 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
