package cn.bmob.v3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.BmobCallback2;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.QueryListener;

/**
 * Stand-in for the Bmob data SDK (no registry serves it): a query of the table named by the listener's type argument,
 * with equality conditions, one order key ("-" first for descending) and a limit.
 */
public class BmobQuery<T> {

    private final Map<String, Object> where = new LinkedHashMap<>();
    private String order;
    private int limit = -1;

    public BmobQuery() {
    }

    public BmobQuery<T> addWhereEqualTo(String key, Object value) {
        where.put(key, value);
        return this;
    }

    public BmobQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public BmobQuery<T> order(String keys) {
        this.order = keys;
        return this;
    }

    public void findObjects(final FindListener<T> listener) {
        List<T> found = new ArrayList<>();
        BmobException error = null;
        try {
            Class<T> type = rowType(listener);
            List<JsonObject> rows;
            // The query runs on the calling thread and only its answer is posted to the main
            // thread, unlike the real SDK, which queries the server in the background.
            synchronized (Bmob.LOCK) {
                rows = Bmob.read(type.getSimpleName());
            }
            rows.removeIf(row -> !matches(row));
            if (order != null) {
                boolean descending = order.startsWith("-");
                // The whole text is taken as one key, so a comma-separated list of keys, which
                // Bmob sorts by in turn, names no column here and leaves the order unchanged.
                String key = descending ? order.substring(1) : order;
                Comparator<JsonObject> byKey = (a, b) -> compare(a.get(key), b.get(key));
                rows.sort(descending ? byKey.reversed() : byKey);
            }
            for (JsonObject row : rows) {
                if (limit >= 0 && found.size() >= limit) {
                    break;
                }
                found.add(Bmob.GSON.fromJson(row, type));
            }
        } catch (BmobException e) {
            error = e;
        }
        final List<T> list = error == null ? found : null;
        final BmobException e = error;
        Bmob.post(() -> listener.done(list, e));
    }

    public void getObject(String objectId, final QueryListener<T> listener) {
        T object = null;
        BmobException error = null;
        try {
            Class<T> type = rowType(listener);
            synchronized (Bmob.LOCK) {
                for (JsonObject row : Bmob.read(type.getSimpleName())) {
                    if (row.get("objectId").getAsString().equals(objectId)) {
                        object = Bmob.GSON.fromJson(row, type);
                    }
                }
            }
            if (object == null) {
                error = new BmobException(101, "no " + type.getSimpleName() + " row " + objectId);
            }
        } catch (BmobException e) {
            error = e;
        }
        final T found = object;
        final BmobException e = error;
        Bmob.post(() -> listener.done(found, e));
    }

    private boolean matches(JsonObject row) {
        for (Map.Entry<String, Object> condition : where.entrySet()) {
            if (!Bmob.GSON.toJsonTree(condition.getValue()).equals(row.get(condition.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /** Missing values first, numbers by value, anything else by its text. */
    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || a.isJsonNull() || b == null || b.isJsonNull()) {
            return Boolean.compare(a != null && !a.isJsonNull(), b != null && !b.isJsonNull());
        }
        if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber()
                && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return a.getAsString().compareTo(b.getAsString());
    }

    /** The table's class: the listener's type argument. */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> rowType(BmobCallback2<?, ?> listener) throws BmobException {
        Type type = listener.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (argument instanceof Class) {
                return (Class<T>) argument;
            }
        }
        throw new BmobException(9015, "the listener names no table: give it the row type, e.g. QueryListener<Row>");
    }
}
