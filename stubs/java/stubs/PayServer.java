package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the payment SDK's server (a billing service, so a plain stand-in), reached at
 * http://paysdk.zenbevio.example, com.zenbevio.secure's RequestBuilder.SERVER_URL. Each POST is a JSON request whose
 * "transcode" says what to do:
 * - paysdk_init (needs the extra user_id): the user from the request's user_id, acct_name and id_no and the "user" of
 *   pay-server.json, a new token, the file's cards as resultList and firstcard_bind, and the file's bank_list when the
 *   request's bank_version is not its version;
 * - the others need the oid_userno and token that init gave: verifycode_send and modify_phone_num send a 6-digit code
 *   (printed), verifycode_confirm and verifycode_modify_phone_num check it, verify_idcard and signspasswd_set check
 *   short_idcard against the end of id_no (set keeps signs), signspasswd_verify checks signs.
 * Replies are {"ret_code", "ret_msg"}, "0000" on success. It knows no payment trans code: it never reports a payment.
 * Start it with PayServer.start().
 */
public final class PayServer {
    public static final String HOST = "paysdk.zenbevio.example";
    private static final String OK = "0000";
    private static final Map<String, String> USERNOS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, String>> ACCOUNTS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_USERNO = new AtomicInteger(20170001);
    private static final SecureRandom RANDOM = new SecureRandom();

    private PayServer() {
    }

    public static void start() {
        StandInServer.register(HOST, PayServer::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            reply = answer(new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)))
                    .toString();
        } catch (JSONException e) {
            StandInServer.reply(exchange, 400, "bad request: " + e.getMessage());
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        StandInServer.reply(exchange, 200, reply);
    }

    private static JSONObject answer(JSONObject req) throws JSONException, IOException {
        String code = req.optString("transcode");
        if (code.equals("paysdk_init")) {
            return init(req);
        }
        Map<String, String> account = ACCOUNTS.get(req.optString("oid_userno"));
        if (account == null || !account.get("token").equals(req.optString("token"))) {
            return result("1001", "用户未登录或token已失效");
        }
        String shortIdcard = req.optString("short_idcard");
        boolean idMatches = !shortIdcard.isEmpty() && account.get("id_no").endsWith(shortIdcard);
        switch (code) {
            case "verifycode_send":
            case "modify_phone_num":
                String smsCode = String.format("%06d", RANDOM.nextInt(1000000));
                account.put("code", smsCode);
                System.out.println("pay stand-in: code " + smsCode + " for " + req.optString("oid_userno"));
                JSONObject sent = result(OK, "验证码已发送");
                return code.equals("modify_phone_num") ? sent.put("bind_mob", req.optString("bind_mob")) : sent;
            case "verifycode_confirm":
                return check(req.optString("cd_smscd").equals(account.get("code")), "验证码错误");
            case "verifycode_modify_phone_num":
                return check(req.optString("verify_code").equals(account.get("code")), "验证码错误");
            case "verify_idcard":
                return check(idMatches, "身份证号不符");
            case "signspasswd_set":
                if (idMatches) {
                    account.put("signs", req.optString("signs"));
                }
                return check(idMatches, "身份证号不符");
            case "signspasswd_verify":
                return check(req.optString("signs").equals(account.get("signs")), "支付密码错误");
            default:
                return result("9999", "不支持的交易: " + code);
        }
    }

    private static JSONObject init(JSONObject req) throws JSONException, IOException {
        String userId = req.optString("user_id");
        if (userId.isEmpty()) {
            return result("1002", "缺少用户标识user_id");
        }
        String oidUserno = USERNOS.computeIfAbsent(userId, k -> String.valueOf(NEXT_USERNO.getAndIncrement()));
        Map<String, String> account = ACCOUNTS.computeIfAbsent(oidUserno, k -> new ConcurrentHashMap<>());
        String token = UUID.randomUUID().toString();
        account.put("token", token);
        account.put("id_no", req.optString("id_no"));

        JSONObject data;
        try (InputStream in = PayServer.class.getResourceAsStream("/pay-server.json")) {
            data = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
        JSONObject reply = data.getJSONObject("user");
        reply.put("oid_userno", oidUserno).put("user_login", userId).put("token", token)
                .put("name_user", req.optString("acct_name")).put("no_idcard", req.optString("id_no"));
        JSONArray cards = data.getJSONArray("cards");
        reply.put("resultList", cards);
        if (cards.length() > 0) {
            reply.put("firstcard_bind", cards.getJSONObject(0));
            reply.put("pre_card_agreeno", cards.getJSONObject(0).getString("agreementno"));
        }
        JSONObject banks = data.getJSONObject("bank_list");
        if (!banks.getString("bank_version").equals(req.optString("bank_version"))) {
            reply.put("bank_list", banks);
        }
        return reply.put("ret_code", OK).put("ret_msg", "交易成功");
    }

    private static JSONObject check(boolean passed, String failure) throws JSONException {
        return passed ? result(OK, "交易成功") : result("1003", failure);
    }

    private static JSONObject result(String code, String msg) throws JSONException {
        return new JSONObject().put("ret_code", code).put("ret_msg", msg);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
