// Backend replacement (stand-in for the push server, which cannot be had): the push-registration endpoints.
package host;

import com.google.gson.JsonObject;

/**
 * Push registrations: POST pushmsg/regedit keeps the device's push channel ("push_devices":
 * userId, channelId, osType, pushId), one record per channel; POST pushmsg/logout drops the
 * records of that user and system.
 */
public class PushRoutes implements Backend.Routes {
    @Override
    public void register(Backend b) {
        b.post("pushmsg/regedit", req -> {
            JsonObject device = req.json();
            String channel = device.has("channelId") ? device.get("channelId").getAsString() : "";
            b.store.remove("push_devices", o -> o.has("channelId") && channel.equals(o.get("channelId").getAsString()));
            b.store.add("push_devices", "id", device);
            return null;
        });
        b.post("pushmsg/logout", req -> {
            JsonObject who = req.json();
            b.store.remove("push_devices", o -> o.has("userId") && o.get("userId").equals(who.get("userId"))
                    && o.has("osType") && o.get("osType").equals(who.get("osType")));
            return null;
        });
    }
}
