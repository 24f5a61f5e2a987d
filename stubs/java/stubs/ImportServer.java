package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the data-import SDK's servers, reached through StandInServer:
 * - the import server, api.ralvetec.example: GET /config/{bank,onlinebank,fund,ec} serves that config from
 *   import-server.json; POST /task answers {"code": n}: 1 when the pick names an entry of the function's config
 *   (for "carrier", when the user is an 11-digit mobile number), 0 when it names none, -4 when the user is missing
 *   (for "carrier", when it is no mobile number);
 * - the fingerprint server, fp.ralvetec.example: POST /fingerprint answers {"fingerprint", "traceId",
 *   "expiration"}: a SHA-256 of the request's fields in key order, a new id, and now plus a day; an empty or
 *   malformed request gets 400.
 */
public final class ImportServer {
    public static final String HOST = "api.ralvetec.example";
    public static final String FINGERPRINT_HOST = "fp.ralvetec.example";
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private ImportServer() {
    }

    public static void start() {
        StandInServer.register(HOST, ImportServer::importRequest);
        StandInServer.register(FINGERPRINT_HOST, ImportServer::fingerprint);
    }

    private static void importRequest(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        try {
            JSONObject data = new JSONObject(read(ImportServer.class.getResourceAsStream("/import-server.json")));
            if (path.startsWith("/config/") && data.has(path.substring(8))) {
                StandInServer.reply(exchange, 200, data.getJSONObject(path.substring(8)).toString());
            } else if (path.equals("/task")) {
                int code = code(new JSONObject(read(exchange.getRequestBody())), data);
                StandInServer.reply(exchange, 200, new JSONObject().put("code", code).toString());
            } else {
                StandInServer.reply(exchange, 404, "no " + path);
            }
        } catch (JSONException e) {
            StandInServer.reply(exchange, 400, e.getMessage());
        }
    }

    private static int code(JSONObject task, JSONObject data) throws JSONException {
        String function = task.optString("function");
        String user = task.optString("userId");
        if (function.equals("carrier")) {
            return user.matches("1\\d{10}") ? 1 : -4;
        }
        JSONObject pick = task.optJSONObject("pick");
        if (user.isEmpty()) {
            return -4;
        }
        if (pick == null || !data.has(function)) {
            return 0;
        }
        JSONObject config = data.getJSONObject(function);
        switch (function) {
            case "bank":
                return listed(config.getJSONArray("banks"), e -> e.optString("id"), pick.optString("bankId"));
            case "onlinebank":
                return listed(config.getJSONArray("sites"), e -> e.optJSONObject("info").optString("id"),
                        pick.optString("bankId"));
            case "fund":
                return listed(config.getJSONArray("cities"), e -> e.optString("name"), pick.optString("name"));
            default:
                return listed(config.getJSONArray("sites"), e -> e.optString("site"), pick.optString("domain"));
        }
    }

    private static int listed(JSONArray entries, Function<JSONObject, String> key, String value) throws JSONException {
        for (int i = 0; i < entries.length(); i++) {
            if (key.apply(entries.getJSONObject(i)).equals(value)) {
                return 1;
            }
        }
        return 0;
    }

    private static void fingerprint(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            if (request.length() == 0) {
                StandInServer.reply(exchange, 400, "empty request");
                return;
            }
            StringBuilder fields = new StringBuilder();
            TreeSet<String> keys = new TreeSet<String>();
            for (Iterator<String> it = request.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            for (String key : keys) {
                fields.append(key).append('=').append(request.getString(key)).append('\n');
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(fields.toString().getBytes("UTF-8"));
            StandInServer.reply(exchange, 200, new JSONObject()
                    .put("fingerprint", String.format("%064x", new BigInteger(1, digest)))
                    .put("traceId", UUID.randomUUID().toString())
                    .put("expiration", System.currentTimeMillis() + DAY).toString());
        } catch (JSONException | NoSuchAlgorithmException e) {
            StandInServer.reply(exchange, 400, e.getMessage());
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
