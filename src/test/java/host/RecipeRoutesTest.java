package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** The rules the recipes part's endpoints keep: versions, priced recipes, toggles, paging. */
public class RecipeRoutesTest {
    private final Backend backend = new Backend();

    private JsonObject call(String method, String path, String body, String cookie) {
        Backend.Req req = new Backend.Req();
        req.method = method;
        req.path = path;
        req.cookie = cookie;
        req.body = body.getBytes(StandardCharsets.UTF_8);
        return (JsonObject) backend.dispatch(req);
    }

    private long recipe(long author, Integer price, String name) {
        JsonObject r = new JsonObject();
        r.addProperty("yb_user_id", author);
        r.addProperty("recipe_name", name);
        if (price != null) r.addProperty("recipe_price", price);
        return backend.store.add("recipes", "recipe_id", r).get("recipe_id").getAsLong();
    }

    @Test
    public void versionsCompareByTheirNumbersNotTheirText() {
        assertTrue(RecipeRoutes.compareVersions("6.10", "6.9") > 0);
        assertTrue(RecipeRoutes.compareVersions("6.1", "6.1.0") == 0);
        JsonObject v = new JsonObject();
        v.addProperty("version_code", "6.10");
        backend.store.add("app_versions", "version_id", v);
        assertEquals("6.10", call("GET", "app/islatest/Android/6.9", "", null).getAsJsonObject("data")
                .getAsJsonObject("latestApp").get("version_code").getAsString());
        assertTrue(call("GET", "app/islatest/Android/6.10", "", null).getAsJsonObject("data").get("latestApp").isJsonNull());
    }

    @Test
    public void aPricedRecipeIsDownloadedOnlyOnceBoughtAndItsAuthorNeverPays() {
        backend.store.sessions.put("t7", 7L);
        long priced = recipe(8, 30, "Gold bread");
        long own = recipe(7, 30, "My bread");
        assertEquals(8031, call("GET", "recipe/download/7/" + priced, "", "t7").get("retcode").getAsInt());
        assertEquals(8031, call("GET", "recipe/buy/7/" + priced, "", "t7").get("retcode").getAsInt());
        assertEquals(0, call("GET", "recipe/download/7/" + own, "", "t7").get("retcode").getAsInt());
        assertTrue(backend.store.all("gold").isEmpty());
        // without a session or a user in the body, nothing is done
        assertEquals(2020, call("POST", "sns/likerecipe", "{\"recipe_id\":" + priced + ",\"is_like\":1}", null).get("retcode").getAsInt());
    }

    @Test
    public void aLikeIsSetOnceAndTakenBack() {
        long r = recipe(8, null, "Bread");
        String like = "{\"yb_user_id\":7,\"recipe_id\":" + r + ",\"is_like\":1}";
        call("POST", "sns/likerecipe", like, null);
        call("POST", "sns/likerecipe", like, null);
        assertEquals(1, backend.store.all("recipe_likes").size());
        call("POST", "sns/likerecipe", like.replace("\"is_like\":1", "\"is_like\":0"), null);
        assertTrue(backend.store.all("recipe_likes").isEmpty());
    }

    @Test
    public void commentsPageNewestFirstAfterTheLastOneLoaded() {
        long r = recipe(8, null, "Bread");
        for (int i = 1; i <= 12; i++) {
            call("POST", "recipe/reply", "{\"yb_user_id\":7,\"recipe_id\":" + r + ",\"reply_content\":\"c" + i + "\"}", null);
        }
        JsonObject first = call("GET", "recipe/getreplylist/" + r + "/0/0", "", null);
        assertEquals(12, first.get("total").getAsInt());
        assertEquals(10, first.getAsJsonArray("data").size());
        JsonObject tenth = first.getAsJsonArray("data").get(9).getAsJsonObject().getAsJsonObject("reply");
        assertEquals("c3", tenth.get("reply_content").getAsString());
        JsonObject next = call("GET", "recipe/getreplylist/" + r + "/" + tenth.get("reply_id").getAsLong() + "/0", "", null);
        assertEquals(2, next.getAsJsonArray("data").size());
        assertEquals("c1", next.getAsJsonArray("data").get(1).getAsJsonObject().getAsJsonObject("reply").get("reply_content").getAsString());
    }
}
