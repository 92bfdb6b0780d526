/*
 * Part of the stand-in for the farm's server (see FarmServer): the in-memory data. The seed
 * file is one JSON object; each top-level array is a table of row objects (users, farms,
 * cattle, events, messages, ...), each top-level object a section (settings, dropdowns, ...).
 * Handlers read and change the rows in place; nothing is written back to the file. The server
 * calls every handler while holding this object's lock.
 */
package farmserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    private final JsonObject root;
    /** loginKey handed out by a login -> User_Id. */
    private final Map<String, String> sessions = new HashMap<String, String>();

    private Store(JsonObject root) {
        this.root = root;
    }

    static Store load(Path seed) throws IOException {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    /** The rows of a table; an absent table is created empty. */
    public JsonArray table(String name) {
        JsonElement t = root.get(name);
        if (t == null || !t.isJsonArray()) {
            t = new JsonArray();
            root.add(name, t);
        }
        return t.getAsJsonArray();
    }

    /** A top-level object; an absent one is created empty. */
    public JsonObject section(String name) {
        JsonElement s = root.get(name);
        if (s == null || !s.isJsonObject()) {
            s = new JsonObject();
            root.add(name, s);
        }
        return s.getAsJsonObject();
    }

    /** The first row whose field equals value (compared as text), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** All rows whose field equals value (compared as text). */
    public List<JsonObject> findAll(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (value != null && value.equals(str(row, field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    /** Removes the rows whose field equals value; returns how many went. */
    public int remove(String table, String field, String value) {
        JsonArray rows = table(table);
        int removed = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (value != null && value.equals(str(rows.get(i).getAsJsonObject(), field))) {
                rows.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** One more than the largest numeric value of the field in the table (1 for an empty table). */
    public String nextId(String table, String field) {
        long max = 0;
        for (JsonElement e : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), field)));
            } catch (NumberFormatException notNumeric) {
                // ids that are not numbers do not count
            }
        }
        return String.valueOf(max + 1);
    }

    /** Starts a session for the user and returns its key. */
    public String newSession(String userId) {
        String key = java.util.UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(key, userId);
        return key;
    }

    /** The user row of a login key, or null. */
    public JsonObject userByLogkey(String logkey) {
        String userId = logkey == null ? null : sessions.get(logkey);
        return userId == null ? null : find("users", "User_Id", userId);
    }

    /** A field as text: "" when absent or null; arrays and objects as their JSON. */
    public static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field holding an array of strings, as a list (empty when absent). */
    public static List<String> strings(JsonObject row, String field) {
        List<String> values = new ArrayList<String>();
        JsonElement e = row == null ? null : row.get(field);
        if (e != null && e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) {
                if (!v.isJsonNull()) {
                    values.add(v.getAsString());
                }
            }
        }
        return values;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
