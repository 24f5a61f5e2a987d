package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Stand-in for the SMS-code server that cn.bmob.sms / sms.client reach at http://open.bmob.cn. It answers POST
 * /8/secret (a secret per app key), /8/init (api base and server time), /8/request_sms_code (a 6-digit code and an
 * smsId for the number; the code is printed and readable through lastCode) and /8/verify_sms_code (the number's
 * last code passes, any other answers 10011), as {"result":{"code","message"},"data":{...}}, with the crypto that
 * util.SecurityUtils describes. Start it with SmsStandIn.start().
 */
public final class SmsStandIn {
    private static final Map<String, String> SECRETS = new ConcurrentHashMap<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final AtomicInteger SMS_IDS = new AtomicInteger();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Set by a test: answers leave out their data, as a server's reply lacking a field would. */
    public static volatile boolean omitData;

    private SmsStandIn() {
    }

    public static void start() {
        StandInServer.register("open.bmob.cn", SmsStandIn::handle);
    }

    /** The last code sent to a number, or null. */
    public static String lastCode(String phoneNumber) {
        return CODES.get(phoneNumber);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        try {
            if (path.equals("/8/secret")) {
                byte[] sealed = Base64.getDecoder().decode(body);
                JSONObject request = new JSONObject(open(md5(exchange.getRequestHeaders().getFirst("User-Agent")),
                        Arrays.copyOf(sealed, 16), Arrays.copyOfRange(sealed, 16, sealed.length)));
                String secret = SECRETS.computeIfAbsent(request.getString("appKey"), k -> randomHex());
                String responseId = randomHex();
                byte[] reply = cipher(Cipher.ENCRYPT_MODE, responseId.substring(0, 16).getBytes(StandardCharsets.UTF_8),
                        responseId.substring(16).getBytes(StandardCharsets.UTF_8),
                        answer(200, "ok", new JSONObject().put("secretKey", secret)).getBytes(StandardCharsets.UTF_8));
                exchange.getResponseHeaders().set("Response-Id", responseId);
                StandInServer.reply(exchange, 200, Base64.getEncoder().encodeToString(reply));
                return;
            }
            String secret = SECRETS.get(String.valueOf(exchange.getRequestHeaders().getFirst("X-App-Key")));
            if (secret == null) {
                StandInServer.reply(exchange, 401, "unknown app key");
                return;
            }
            byte[] sealed = Base64.getDecoder().decode(body);
            JSONObject data = new JSONObject(open(md5(secret), Arrays.copyOf(sealed, 16),
                    Arrays.copyOfRange(sealed, 16, sealed.length))).optJSONObject("data");
            String answer;
            if (path.equals("/8/init")) {
                answer = answer(200, "ok", new JSONObject().put("api", "http://open.bmob.cn")
                        .put("timestamp", System.currentTimeMillis() / 1000));
            } else if (path.equals("/8/request_sms_code")) {
                String phoneNumber = data.getString("mobilePhoneNumber");
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                CODES.put(phoneNumber, code);
                int smsId = SMS_IDS.incrementAndGet();
                // The code is only printed and kept for lastCode, not sent as a text message as a
                // real SMS-code service would send it, so a test must read it from the output or
                // through lastCode.
                System.out.println("SMS stand-in: code " + code + " sent to " + phoneNumber + " (smsId " + smsId + ")");
                answer = answer(200, "ok", new JSONObject().put("smsId", smsId));
            } else if (path.equals("/8/verify_sms_code")) {
                boolean right = data.getString("smsCode").equals(CODES.get(data.getString("mobilePhoneNumber")));
                answer = right ? answer(200, "ok", new JSONObject())
                        : answer(10011, "wrong or unknown code", new JSONObject());
            } else {
                StandInServer.reply(exchange, 404, "no such path " + path);
                return;
            }
            StandInServer.reply(exchange, 200, seal(md5(secret), answer));
        } catch (Exception e) {
            StandInServer.reply(exchange, 400, e.toString());
        }
    }

    private static String answer(int code, String message, JSONObject data) throws Exception {
        return new JSONObject().put("result", new JSONObject().put("code", code).put("message", message))
                .put("data", omitData ? null : data).toString();
    }

    private static String seal(byte[] key, String text) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv, text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
        System.arraycopy(sealed, 0, out, 16, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }

    private static String open(byte[] key, byte[] iv, byte[] sealed) throws GeneralSecurityException {
        return new String(cipher(Cipher.DECRYPT_MODE, key, iv, sealed), StandardCharsets.UTF_8);
    }

    private static byte[] cipher(int mode, byte[] key, byte[] iv, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    private static byte[] md5(String text) throws GeneralSecurityException {
        return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String randomHex() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
