// Backend replacement (stand-in for the app's servers, which cannot be had): the devices part's endpoints.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The devices part of the backend replacement: the user's bound devices ("devices": records of
 * BindDeviceBean's fields, one per user and device), their operation logs ("oplogs":
 * DeviceOPLogBean's fields) and the users' own baking curves ("curves": CurveBean's fields), each
 * answer computed from those collections; and the recipe channels that the oven's recipe panel
 * shows (the recipes part's "channels"). Lists are newest first; a cursor (cid) other than 0
 * gives the records older than that id, and a size of 0 gives them all.
 */
public class DeviceRoutes implements Backend.Routes {

    @Override
    public void register(Backend b) {
        Store s = b.store;

        b.get("device/getlist/{uid}/{cid}/{size}", req -> {
            long uid = Long.parseLong(req.var("uid"));
            return page(s.find("devices", o -> num(o, "yb_user_id") == uid), "bind_id", req);
        });
        b.post("device/bind", req -> {
            JsonObject in = req.json();
            String deviceId = deviceId(in);
            long uid = need(in, "yb_user_id");
            JsonObject bound = binding(s, uid, deviceId);
            if (bound == null) {
                bound = new JsonObject();
                s.add("devices", "bind_id", bound);
            }
            for (String f : new String[]{"yb_user_id", "bind_wifi", "device_type", "device_name"}) {
                if (in.has(f) && !in.get(f).isJsonNull()) bound.add(f, in.get(f));
            }
            bound.addProperty("device_id", deviceId);
            bound.addProperty("bind_time", System.currentTimeMillis());
            return null;
        });
        b.post("device/updatename", req -> {
            JsonObject in = req.json();
            JsonObject bound = bound(s, in);
            String name = in.has("device_name") && !in.get("device_name").isJsonNull() ? in.get("device_name").getAsString().trim() : "";
            if (name.isEmpty()) throw new Backend.Failure(1, "device_name is empty");
            bound.addProperty("device_name", name);
            return null;
        });
        b.post("device/unbind", req -> {
            JsonObject bound = bound(s, req.json());
            s.remove("devices", o -> o == bound);
            return null;
        });
        b.post("device/unbindall", req -> {
            JsonObject bound = bound(s, req.json());
            String deviceId = bound.get("device_id").getAsString();
            s.remove("devices", o -> deviceId.equalsIgnoreCase(str(o, "device_id")));
            return null;
        });
        b.post("device/oplog/create", req -> {
            JsonObject in = req.json();
            JsonObject bound = bound(s, in);
            in.remove("log_id");
            in.addProperty("op_time", System.currentTimeMillis());
            in.addProperty("device_name", str(bound, "device_name"));
            s.add("oplogs", "log_id", in);
            return null;
        });
        b.get("device/oplog/{uid}/{deviceId}/{cid}/{size}", req -> {
            long uid = Long.parseLong(req.var("uid"));
            String deviceId = req.var("deviceId");
            return page(s.find("oplogs", o -> num(o, "yb_user_id") == uid && deviceId.equalsIgnoreCase(str(o, "device_id"))), "log_id", req);
        });

        // the recipe channels of the oven's recipe panel: the recipes part's "channels", in their order
        b.get("channel/recipe/getchannellist/{flow}", req -> {
            List<JsonObject> channels = s.find("channels", o -> true);
            channels.sort(Comparator.comparingLong((JsonObject o) -> num(o, "sort")));
            return channels;
        });

        b.get("curve/getlist/{uid}/{type}/{cid}/{size}", req -> {
            long uid = Long.parseLong(req.var("uid"));
            long type = Long.parseLong(req.var("type"));
            return page(s.find("curves", o -> num(o, "yb_user_id") == uid && (!o.has("device_type") || num(o, "device_type") == type)), "curve_id", req);
        });
        b.get("curve/getinfo/{uid}/{id}", req -> {
            JsonObject curve = s.byId("curves", "curve_id", Long.parseLong(req.var("id")));
            if (curve == null) throw new Backend.Failure(1, "no such curve");
            return curve;
        });
        b.post("curve/upload", req -> {
            JsonObject in = curve(req.json());
            in.remove("curve_id");
            in.addProperty("create_time", System.currentTimeMillis());
            return s.add("curves", "curve_id", in);
        });
        b.post("curve/update", req -> {
            JsonObject in = curve(req.json());
            JsonObject curve = own(s, in);
            for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                if (!e.getValue().isJsonNull()) curve.add(e.getKey(), e.getValue());
            }
            return null;
        });
        b.post("curve/delete", req -> {
            JsonObject curve = own(s, req.json());
            s.remove("curves", o -> o == curve);
            return null;
        });
        // a downloaded recipe taken off the user's list of the oven's recipes (the "downloads")
        b.post("sns/deleterecipe", req -> {
            JsonObject in = req.json();
            long uid = need(in, "yb_user_id"), id = need(in, "recipe_id");
            if (!s.remove("downloads", o -> num(o, "yb_user_id") == uid && num(o, "recipe_id") == id)) {
                throw new Backend.Failure(1, "recipe not downloaded");
            }
            return null;
        });
    }

    /** A curve as sent: a name and its segments (curve_content, a JSON list) are required. */
    private static JsonObject curve(JsonObject in) {
        need(in, "yb_user_id");
        if (str(in, "curve_name").trim().isEmpty()) throw new Backend.Failure(1, "curve_name is empty");
        if (str(in, "curve_content").trim().isEmpty()) throw new Backend.Failure(1, "curve_content is empty");
        return in;
    }

    private static JsonObject own(Store s, JsonObject in) {
        JsonObject curve = s.byId("curves", "curve_id", need(in, "curve_id"));
        if (curve == null || num(curve, "yb_user_id") != need(in, "yb_user_id")) throw new Backend.Failure(1, "no such curve");
        return curve;
    }

    private static JsonObject binding(Store s, long uid, String deviceId) {
        return s.first("devices", o -> num(o, "yb_user_id") == uid && deviceId.equalsIgnoreCase(str(o, "device_id")));
    }

    /** The binding that the request names by yb_user_id and device_id; a failure when there is none. */
    private static JsonObject bound(Store s, JsonObject in) {
        JsonObject bound = binding(s, need(in, "yb_user_id"), deviceId(in));
        if (bound == null) throw new Backend.Failure(1, "device not bound");
        return bound;
    }

    private static String deviceId(JsonObject in) {
        String id = str(in, "device_id").trim();
        if (id.isEmpty()) throw new Backend.Failure(1, "device_id is empty");
        return id.toUpperCase();
    }

    private static Object page(List<JsonObject> all, String idField, Backend.Req req) {
        long cid = Long.parseLong(req.var("cid"));
        int size = Integer.parseInt(req.var("size"));
        List<JsonObject> out = new ArrayList<>();
        all.sort(Comparator.comparingLong((JsonObject o) -> num(o, idField)).reversed());
        for (JsonObject o : all) {
            if (cid > 0 && num(o, idField) >= cid) continue;
            if (size > 0 && out.size() >= size) break;
            out.add(o);
        }
        return out;
    }

    private static long need(JsonObject in, String field) {
        if (!in.has(field) || in.get(field).isJsonNull()) throw new Backend.Failure(1, field + " is missing");
        return in.get(field).getAsLong();
    }

    private static long num(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsLong() : -1;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
