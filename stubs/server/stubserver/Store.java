// Stand-in for the app backend's database: records kept in memory per collection, seeded from the
// "collections" part of stubserver/data.json. Records are Gson JsonObjects keyed by their "id" field.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<String, List<JsonObject>>();
    private int nextId = 1000;

    public Store(JsonObject seed) {
        if (seed == null) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> list = coll(e.getKey());
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                list.add(r.getAsJsonObject().deepCopy());
            }
        }
        for (List<JsonObject> list : collections.values()) {
            for (JsonObject rec : list) {
                if (isEmpty(str(rec, "id"))) {
                    rec.addProperty("id", newId());
                }
            }
        }
    }

    /** The live list of a collection (created empty when unknown). Callers lock on the store. */
    public synchronized List<JsonObject> coll(String name) {
        List<JsonObject> list = collections.get(name);
        if (list == null) {
            list = new ArrayList<JsonObject>();
            collections.put(name, list);
        }
        return list;
    }

    /** Copies of all records of a collection, for tests and the start command. */
    public synchronized List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : coll(name)) {
            out.add(r.deepCopy());
        }
        return out;
    }

    public synchronized JsonObject get(String name, String id) {
        JsonObject r = find(name, id);
        return r == null ? null : r.deepCopy();
    }

    synchronized JsonObject find(String name, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject r : coll(name)) {
            if (id.equals(str(r, "id"))) {
                return r;
            }
        }
        return null;
    }

    /** Inserts a record (a new id is given when it has none) and returns the stored record. */
    public synchronized JsonObject insert(String name, JsonObject rec) {
        if (isEmpty(str(rec, "id"))) {
            rec.addProperty("id", newId());
        }
        coll(name).add(rec);
        return rec;
    }

    public synchronized boolean remove(String name, String id) {
        JsonObject r = find(name, id);
        return r != null && coll(name).remove(r);
    }

    synchronized String newId() {
        // ids already seeded never collide: skip any that is taken
        String id;
        do {
            id = String.valueOf(++nextId);
        } while (taken(id));
        return id;
    }

    private boolean taken(String id) {
        for (List<JsonObject> list : collections.values()) {
            for (JsonObject r : list) {
                if (id.equals(str(r, "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- helpers shared by the engine ----

    static String str(JsonObject r, String key) {
        if (r == null || !r.has(key) || r.get(key).isJsonNull()) {
            return null;
        }
        JsonElement e = r.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject r : list) {
            a.add(r.deepCopy());
        }
        return a;
    }
}
