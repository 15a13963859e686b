// Backend replacement (stand-in for the app's servers, which cannot be had): the advert endpoints.
package host;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Adverts: GET ad/getad/{type}/{count} answers up to count of the adverts held for that place
 * (records of the "adverts" collection: AdvertBean's fields, and "position", the place they are
 * shown; a record without one is shown everywhere), as a PageBean.
 */
public class AdRoutes implements Backend.Routes {
    @Override
    public void register(Backend b) {
        b.get("ad/getad/{type}/{count}", req -> {
            String type = req.var("type");
            List<JsonObject> ads = b.store.find("adverts", o -> !o.has("position") || type.equals(o.get("position").getAsString()));
            return new Backend.Page(ads, 1, req.intVar("count"));
        });
    }
}
