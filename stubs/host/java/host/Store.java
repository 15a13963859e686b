// Backend replacement (stand-in for the app's servers, which cannot be had): the state it keeps.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The backend replacement's state: named collections of JSON records, each record with a numeric
 * id under a field the collection names; the files that were uploaded, by host and path; and the
 * signed-in sessions, by the token that the app sends back as its Cookie.
 */
public class Store {
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, Long> nextIds = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, Long> sessions = new LinkedHashMap<>();

    public synchronized List<JsonObject> all(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> find(String collection, Predicate<JsonObject> which) {
        return all(collection).stream().filter(which).collect(Collectors.toList());
    }

    public synchronized JsonObject first(String collection, Predicate<JsonObject> which) {
        for (JsonObject o : all(collection)) if (which.test(o)) return o;
        return null;
    }

    /** The record whose idField equals id, or null. */
    public synchronized JsonObject byId(String collection, String idField, long id) {
        return first(collection, o -> o.has(idField) && !o.get(idField).isJsonNull() && o.get(idField).getAsLong() == id);
    }

    /** Adds a record, giving it the next id under idField where it has none. */
    public synchronized JsonObject add(String collection, String idField, JsonObject record) {
        long next = nextIds.getOrDefault(collection, 1L);
        for (JsonObject o : all(collection)) {
            if (o.has(idField) && !o.get(idField).isJsonNull()) next = Math.max(next, o.get(idField).getAsLong() + 1);
        }
        if (!record.has(idField) || record.get(idField).isJsonNull()) record.addProperty(idField, next);
        nextIds.put(collection, Math.max(next, record.get(idField).getAsLong() + 1));
        all(collection).add(record);
        return record;
    }

    public synchronized boolean remove(String collection, Predicate<JsonObject> which) {
        return all(collection).removeIf(which);
    }

    /** Loads collections from a data file's object: each member an array of records. */
    public synchronized void load(JsonObject data) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            for (JsonElement r : e.getValue().getAsJsonArray()) all(e.getKey()).add(r.getAsJsonObject());
        }
    }

    /** Keeps an uploaded file and answers the URL under which it is served back. */
    public synchronized String putFile(String host, String path, byte[] data) {
        files.put(host + path, data);
        return "http://" + host + path;
    }

    public synchronized byte[] file(String host, String path) {
        return files.get(host + path);
    }

    /** The id of the signed-in user whose token the request carries, or null. */
    public synchronized Long user(Backend.Req req) {
        return req.cookie == null ? null : sessions.get(req.cookie);
    }
}
