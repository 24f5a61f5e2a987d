package cn.bmob.v3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

/**
 * Stand-in for the Bmob data SDK (no registry serves it): a row of the table named by the subclass, whose fields are
 * the columns. Only the fields that are set (not null) are written.
 */
public class BmobObject {

    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    /** Adds this object as a new row with a new objectId, which the listener gets. */
    public void save(final SaveListener<String> listener) {
        String table = getClass().getSimpleName();
        BmobException error = null;
        // The table file is read and written on the calling thread, and only the answer is posted,
        // while the real SDK saves over the network in the background.
        synchronized (Bmob.LOCK) {
            List<JsonObject> rows = Bmob.read(table);
            JsonObject row = Bmob.GSON.toJsonTree(this).getAsJsonObject();
            // Only objectId is set; real Bmob rows also get createdAt and updatedAt from the
            // server, which rows here never have.
            row.addProperty("objectId", Bmob.newObjectId());
            try {
                Bmob.checkUnique(table, rows, row);
                rows.add(row);
                Bmob.write(table, rows);
                objectId = row.get("objectId").getAsString();
            } catch (BmobException e) {
                error = e;
            }
        }
        final String id = error == null ? objectId : null;
        final BmobException e = error;
        Bmob.post(() -> listener.done(id, e));
    }

    /** Writes the fields that are set onto the row with that objectId. */
    public void update(String objectId, final UpdateListener listener) {
        String table = getClass().getSimpleName();
        BmobException error = new BmobException(101, "no " + table + " row " + objectId);
        synchronized (Bmob.LOCK) {
            List<JsonObject> rows = Bmob.read(table);
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).get("objectId").getAsString().equals(objectId)) {
                    JsonObject updated = rows.get(i).deepCopy();
                    for (Map.Entry<String, JsonElement> field : Bmob.GSON.toJsonTree(this).getAsJsonObject().entrySet()) {
                        if (!field.getKey().equals("objectId")) {
                            updated.add(field.getKey(), field.getValue());
                        }
                    }
                    try {
                        Bmob.checkUnique(table, rows, updated);
                        rows.set(i, updated);
                        Bmob.write(table, rows);
                        error = null;
                    } catch (BmobException e) {
                        error = e;
                    }
                    break;
                }
            }
        }
        final BmobException e = error;
        Bmob.post(() -> listener.done(e));
    }
}
