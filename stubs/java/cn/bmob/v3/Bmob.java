package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

/**
 * Stand-in for the Bmob data SDK (no registry serves it). It keeps the tables on this device instead of a server:
 * one JSON file of rows per table (the model's class name) under the application's files directory. A table that has
 * no file yet starts with the rows of the seed data, the class-path resources cn/bmob/v3/seed.json
 * ({"table": [{"objectId": "...", "column": value, ...}, ...], ...}), which stand for what the back office makes.
 */
public final class Bmob {

    static final Gson GSON = new Gson();
    static final Object LOCK = new Object();
    private static final String SEED = "cn/bmob/v3/seed.json";
    /** The back office's unique index: a second row with the same value answers 401. */
    private static final String[][] UNIQUE = {{"YDJHUser", "userId"}};
    private static Context context;

    private Bmob() {
    }

    /** Keeps the application context, whose files directory holds the tables. The app's start calls it. */
    public static void initialize(Context ctx, String appKey) {
        // appKey is ignored and no server is reached, whereas the real SDK uses the key to pick
        // the application whose data it serves.
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    /** Answers the clock in seconds. */
    public static void getServerTime(final QueryListener<Long> listener) {
        // Reads the device's own clock, unlike the real SDK, which asks the Bmob server, so a
        // device with a wrong clock gets a wrong time here.
        final Long seconds = System.currentTimeMillis() / 1000L;
        post(() -> listener.done(seconds, null));
    }

    /**
     * Adds rows in the seed file's format to this run's tables; a row whose objectId is there already replaces it.
     * For tests and the start, standing for rows that the back office makes.
     */
    public static void seed(String json) {
        synchronized (LOCK) {
            for (Map.Entry<String, JsonElement> table : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
                List<JsonObject> rows = read(table.getKey());
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    JsonObject added = withId(row.getAsJsonObject());
                    rows.removeIf(old -> old.get("objectId").equals(added.get("objectId")));
                    rows.add(added);
                }
                write(table.getKey(), rows);
            }
        }
    }

    /** The context that initialize kept, for the stand-in's files. */
    public static Context getApplicationContext() {
        if (context == null) {
            throw new IllegalStateException("Bmob.initialize(context, appKey) was not called");
        }
        return context;
    }

    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    static String newObjectId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    private static JsonObject withId(JsonObject row) {
        if (!row.has("objectId")) {
            row.addProperty("objectId", newObjectId());
        }
        return row;
    }

    private static File file(String table) {
        return new File(getApplicationContext().getFilesDir(), "bmob/" + table + ".json");
    }

    /** The table's rows: its file, or the seed rows while it has none. Callers hold LOCK. */
    static List<JsonObject> read(String table) {
        List<JsonObject> rows = new ArrayList<>();
        try {
            File file = file(table);
            if (file.exists()) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
                for (JsonElement row : JsonParser.parseString(text).getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                return rows;
            }
            Enumeration<URL> seeds = Bmob.class.getClassLoader().getResources(SEED);
            while (seeds.hasMoreElements()) {
                try (InputStream in = seeds.nextElement().openStream()) {
                    JsonElement seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    JsonElement seedRows = seed.getAsJsonObject().get(table);
                    if (seedRows != null) {
                        for (JsonElement row : seedRows.getAsJsonArray()) {
                            rows.add(withId(row.getAsJsonObject()));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read table " + table, e);
        }
        return rows;
    }

    /** Callers hold LOCK. */
    static void write(String table, List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        try {
            File file = file(table);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), GSON.toJson(array).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write table " + table, e);
        }
    }

    /** 401 when another row of the table holds the row's value of a unique column. */
    static void checkUnique(String table, List<JsonObject> rows, JsonObject row) throws BmobException {
        for (String[] unique : UNIQUE) {
            JsonElement value = row.get(unique[1]);
            if (!unique[0].equals(table) || value == null) {
                continue;
            }
            for (JsonObject other : rows) {
                if (value.equals(other.get(unique[1])) && !other.get("objectId").equals(row.get("objectId"))) {
                    throw new BmobException(401, "a row already has " + unique[1] + " " + value);
                }
            }
        }
    }
}
