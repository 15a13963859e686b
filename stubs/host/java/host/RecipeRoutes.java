// Backend replacement (stand-in for the app's servers, which cannot be had): the recipes part's endpoints.
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

/**
 * The recipes part's endpoints (home page, recipe lists and search, recipe details and their
 * actions, comments, works, topics, authors, publishing, the version check), computed from the store:
 * <ul>
 * <li>"recipes": RecipeBean's fields, and "ingredientlist", "processlist", "tip", "curve" as in
 * RecipeDetailsInfo, "category" (the menu type 1 to 9 the recipe was published under),
 * "channel_id" (the oven maker's channel it is listed in);</li>
 * <li>"works": WorkBean's fields; "topics": TopicBean's fields, and "recipe_ids", its recipes;</li>
 * <li>"comments": RecipeReplyBean's fields, on a recipe, a topic or a work by the id they carry;</li>
 * <li>"recipe_likes", "topic_likes", "work_likes": {yb_user_id, recipe_id | topic_id | work_id,
 * op_time}, one record a like; as the user centre keeps them: "collections" and "downloads"
 * {yb_user_id, recipe_id, op_time}, "topic_collections" {yb_user_id, topic_id, op_time}, "follows"
 * {from_user_id, to_user_id, follow_time}, "gold" (IncomeStateBean's fields: the balance is the sum
 * of a user's records; buying a recipe and rewarding a baker add an expense and an income);</li>
 * <li>"experts": {yb_user_id}, the bakers the home page shows; "channels": RecipeChannelBean's fields;
 * "searches": {keyword, time}, the hot words come from them; "reports": the reports, one per user
 * and thing; "purchases": {yb_user_id, recipe_id, time}; "app_versions": UpdataBean's fields, the newest one is offered to older apps;</li>
 * <li>users are records of "users" (UserBean's fields); classrooms of "classrooms"; adverts of the
 * home page the "adverts" records whose "position" is "home" (or that have none). Following a
 * baker and an author's recipe list are the user centre's endpoints.</li>
 * </ul>
 * A list answer carries the size of the whole list as its total. Actions act for the signed-in user
 * (the session of the request's Cookie, else the user the body names); without one the answer is
 * retcode 2020.
 */
public class RecipeRoutes implements Backend.Routes {
    static final int PAGE = 10;
    static final String IMAGE_HOST = "img.service.example:9091";
    /** Not enough gold (buying, rewarding); a priced recipe that is not bought (downloading). */
    static final int NO_GOLD = 8031;
    /** The inst_reason of a gold record: a recipe bought, a baker rewarded. */
    static final int BUY = 5, REWARD = 6;
    /** The recipe_status of a published recipe, which the author's public list shows. */
    static final int PUBLISHED = 3;

    private Store store;

    @Override
    public void register(Backend b) {
        store = b.store;
        b.get("home/getpageinfo", req -> homePage());
        b.on(null, "app/islatest/Android/{version}", req -> latestVersion(req.var("version")));

        // recipe lists: the home rows (2 hot, 3 newest, 4 most downloaded), by item count
        b.get("column/getlist/{column}/{skip}/{flag}", req -> skip(column(req.intVar("column")), req.intVar("skip"), PAGE, this::brief));
        // a menu type's recipes, newest first, after the last recipe_id loaded
        b.get("channel/getlist/{type}/{cursor}/{flag}", req -> after(ofCategory(req.intVar("type")),
                r -> num(r, "recipe_id"), Long.parseLong(req.var("cursor")), PAGE, this::brief));
        b.get("channel/getlistandcurve/{type}/{flow}/{cursor}/{count}", req -> after(ofCategory(req.intVar("type")),
                r -> num(r, "recipe_id"), Long.parseLong(req.var("cursor")), req.intVar("count"), this::brief));
        // the oven maker's channels, each with its recipes; one channel's recipes
        b.get("channel/recipe/getlist/{maker}/{count}", req -> channels(Long.parseLong(req.var("maker")), req.intVar("count")));
        b.get("channel/recipe/getchannelrecipelist/{maker}/{channel}/{flow}/{cursor}/{count}", req -> after(
                newest(store.find("recipes", r -> num(r, "channel_id") == Long.parseLong(req.var("channel")))),
                r -> num(r, "recipe_id"), Long.parseLong(req.var("cursor")), req.intVar("count"), RecipeRoutes::bean));
        // the recipes with a curve the user downloaded, for the oven
        b.get("usercenter/getoptionalrecipelist/{flag}/{user}/{oven}/{cursor}/{count}", req -> optional(req));
        // search by name, brief or keyword, by item count; every search counts for the hot words
        b.get("search/{keyword}/{skip}/{flag}", req -> search(req));
        b.get("ybsearch/{keyword}/{skip}/{flag}", req -> search(req));
        b.get("keyword/getkeyword", req -> hotWords());

        // one recipe, with its author, its counts and what the viewer did with it
        b.get("recipe/getinfo/{viewer}/{id}", req -> details(recipe(req.var("id")), Long.parseLong(req.var("viewer"))));
        b.get("recipe/download/{user}/{id}", req -> download(req, false));
        b.get("recipe/buy/{user}/{id}", req -> download(req, true));
        b.post("sns/likerecipe", req -> toggle(req, "recipe_likes", "recipes", "recipe_id", "is_like"));
        b.post("sns/collectrecipe", req -> toggle(req, "collections", "recipes", "recipe_id", "is_collect"));
        b.post("sns/liketopic", req -> toggle(req, "topic_likes", "topics", "topic_id", "is_like"));
        b.post("sns/collecttopic", req -> toggle(req, "topic_collections", "topics", "topic_id", "is_collect"));
        b.post("sns/likework", req -> toggle(req, "work_likes", "works", "work_id", "is_like"));
        b.post("sns/sharelog", req -> {
            store.add("shares", "share_id", req.json());
            return null;
        });
        b.post("recipe/upload/{category}", req -> publish(req));
        b.post("file/upload", req -> upload(req));

        // comments, newest first, after the last reply_id loaded
        b.get("recipe/getreplylist/{id}/{cursor}/{flag}", req -> comments("recipe_id", req));
        b.get("topic/getreplylist/{id}/{cursor}/{flag}", req -> comments("topic_id", req));
        b.get("work/getreplylist/{id}/{cursor}/{flag}", req -> comments("work_id", req));
        b.post("recipe/reply", req -> reply(req, "recipe_id", "recipes"));
        b.post("topic/reply", req -> reply(req, "topic_id", "topics"));
        b.post("work/reply", req -> reply(req, "work_id", "works"));

        // works: of a recipe or of an author (0 is any), newest first, after the last work_id
        b.get("work/getlist/{viewer}/{author}/{recipe}/{cursor}/{flag}", req -> works(req));
        b.get("work/getinfo/{viewer}/{id}", req -> workInfo(work(Long.parseLong(req.var("id"))), Long.parseLong(req.var("viewer"))));
        b.post("work/upload", req -> {
            long author = signedIn(req, req.json());
            JsonObject body = req.json();
            JsonObject recipe = recipe(text(body, "recipe_id"));
            if (text(body, "work_image").isEmpty()) throw new Backend.Failure(400, "a work needs its photo");
            JsonObject work = new JsonObject();
            work.addProperty("recipe_id", num(recipe, "recipe_id"));
            work.addProperty("yb_user_id", author);
            work.addProperty("work_content", text(body, "work_content"));
            work.addProperty("work_image", text(body, "work_image"));
            work.addProperty("create_time", System.currentTimeMillis());
            return store.add("works", "work_id", work).deepCopy();
        });
        // the users who liked a work, latest first, after the op_time of the last one loaded
        b.get("sns/work/getlikelist/{id}/{cursor}/{flag}", req -> {
            long id = num(work(Long.parseLong(req.var("id"))), "work_id");
            List<JsonObject> likes = latest(store.find("work_likes", o -> num(o, "work_id") == id));
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject like : likes) {
                JsonObject user = user(num(like, "yb_user_id"));
                user.addProperty("op_time", num(like, "op_time"));
                users.add(user);
            }
            return after(users, u -> num(u, "op_time"), Long.parseLong(req.var("cursor")), PAGE, u -> u);
        });

        // topics, newest first, after the create_time of the last one loaded
        b.get("topic/getlist/{cursor}/{count}", req -> after(newest(store.all("topics"), "create_time"),
                t -> num(t, "create_time"), Long.parseLong(req.var("cursor")), req.intVar("count"), this::topic));
        b.get("topic/getinfo/{viewer}/{id}", req -> {
            JsonObject topic = byId("topics", "topic_id", Long.parseLong(req.var("id")));
            long viewer = Long.parseLong(req.var("viewer"));
            JsonObject info = new JsonObject();
            info.add("topic", topic(topic));
            JsonArray recipes = new JsonArray();
            for (JsonElement id : topic.has("recipe_ids") ? topic.getAsJsonArray("recipe_ids") : new JsonArray()) {
                JsonObject r = store.byId("recipes", "recipe_id", id.getAsLong());
                if (r != null) recipes.add(brief(r));
            }
            info.add("recipelist", recipes);
            info.add("mysns", mine("topic", num(topic, "topic_id"), viewer));
            return info;
        });

        // authors
        b.get("usercenter/getotherinfo/{viewer}/{id}", req -> {
            long id = Long.parseLong(req.var("id"));
            JsonObject info = new JsonObject();
            info.add("user", user(id));
            JsonObject counts = new JsonObject();
            counts.addProperty("yb_user_id", id);
            counts.addProperty("recipe_count", store.find("recipes", r -> num(r, "yb_user_id") == id).size());
            counts.addProperty("work_count", store.find("works", w -> num(w, "yb_user_id") == id).size());
            counts.addProperty("fans_count", store.find("follows", f -> num(f, "to_user_id") == id).size());
            counts.addProperty("following_count", store.find("follows", f -> num(f, "from_user_id") == id).size());
            info.add("snscount", counts);
            JsonObject mine = new JsonObject();
            mine.addProperty("is_follow", follows(Long.parseLong(req.var("viewer")), id) ? 1 : 0);
            info.add("mysns", mine);
            return info;
        });
        b.post("baker/reward", req -> {
            JsonObject body = req.json();
            long from = signedIn(req, body);
            long to = num(body, "rewardee_user_id");
            long amount = num(body, "reward_bakers");
            if (to == 0 || to == from || store.byId("users", "yb_user_id", to) == null) {
                throw new Backend.Failure(8045, "no one to reward");
            }
            if (amount <= 0) throw new Backend.Failure(8046, "the amount is out of range");
            pay(from, to, amount, REWARD, to, "reward");
            return null;
        });
        // a report, once per user and thing
        b.post("other/report", req -> {
            JsonObject body = req.json();
            long from = signedIn(req, body);
            if (num(body, "reason_type") < 1) throw new Backend.Failure(400, "a report needs its reason");
            if (store.first("reports", r -> num(r, "from_user_id") == from && num(r, "src_type") == num(body, "src_type")
                    && num(r, "src_id") == num(body, "src_id")) != null) {
                throw new Backend.Failure(409, "already reported");
            }
            body.addProperty("from_user_id", from);
            body.addProperty("time", System.currentTimeMillis());
            store.add("reports", "report_id", body);
            return null;
        });
    }

    // ---- home and version ----

    private JsonObject homePage() {
        JsonObject page = new JsonObject();
        JsonObject ad = store.first("adverts", a -> !a.has("position") || "home".equals(text(a, "position")));
        page.add("ad", ad == null ? JsonNull.INSTANCE : ad.deepCopy());
        List<JsonObject> classes = newest(store.all("classrooms"), "class_id");
        if (classes.isEmpty()) {
            page.add("classroom", JsonNull.INSTANCE);
        } else {
            JsonObject classroom = classes.get(0).deepCopy();
            classroom.addProperty("note", classes.size());
            page.add("classroom", classroom);
        }
        // the slides: the most liked recipes
        List<JsonObject> slides = new ArrayList<>(newest(store.all("recipes")));
        slides.sort(Comparator.comparingLong((JsonObject r) -> -count("recipe_likes", "recipe_id", num(r, "recipe_id"))));
        page.add("slide", list(slides.subList(0, Math.min(5, slides.size())), this::userRecipe));
        // the oven maker's channel: its newest recipes
        List<JsonObject> tz = newest(store.find("recipes", r -> num(r, "recipe_manuid") == 202));
        JsonObject channel = new JsonObject();
        channel.addProperty("channel_id", 202);
        channel.addProperty("recipe_cnt", tz.size());
        channel.add("recipes", list(tz.subList(0, Math.min(6, tz.size())), RecipeRoutes::bean));
        page.add("tzchannel", channel);
        page.add("expertlist", list(store.all("experts"), e -> user(num(e, "yb_user_id"))));
        page.add("topiclist", list(newest(store.all("topics"), "create_time"), this::topic));
        return page;
    }

    private JsonObject latestVersion(String version) {
        JsonObject info = new JsonObject();
        JsonObject newest = null;
        for (JsonObject v : store.all("app_versions")) {
            if (newest == null || compareVersions(text(v, "version_code"), text(newest, "version_code")) > 0) newest = v;
        }
        boolean newer = newest != null && compareVersions(text(newest, "version_code"), version) > 0;
        info.add("latestApp", newer ? newest.deepCopy() : JsonNull.INSTANCE);
        return info;
    }

    /** Compares dotted version numbers part by part: 6.10 is newer than 6.9. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    // ---- recipe lists ----

    private List<JsonObject> column(int column) {
        List<JsonObject> recipes = newest(store.all("recipes"));
        if (column == 2) recipes.sort(Comparator.comparingLong((JsonObject r) -> -count("recipe_likes", "recipe_id", num(r, "recipe_id"))));
        if (column == 4) recipes.sort(Comparator.comparingLong((JsonObject r) -> -count("downloads", "recipe_id", num(r, "recipe_id"))));
        return recipes;
    }

    private List<JsonObject> ofCategory(int category) {
        return newest(store.find("recipes", r -> num(r, "category") == category));
    }

    private JsonArray channels(long maker, int count) {
        List<JsonObject> channels = store.find("channels", c -> !c.has("channel_pid") || num(c, "channel_pid") == maker);
        channels.sort(Comparator.comparingLong(c -> num(c, "sort")));
        JsonArray out = new JsonArray();
        for (JsonObject c : channels.subList(0, Math.min(count, channels.size()))) {
            JsonObject channel = c.deepCopy();
            List<JsonObject> recipes = newest(store.find("recipes", r -> num(r, "channel_id") == num(c, "channel_id")));
            channel.addProperty("recipe_cnt", recipes.size());
            channel.add("recipes", list(recipes, RecipeRoutes::bean));
            out.add(channel);
        }
        return out;
    }

    private JsonObject optional(Backend.Req req) {
        long user = Long.parseLong(req.var("user"));
        int oven = req.intVar("oven");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject d : latest(store.find("downloads", o -> num(o, "yb_user_id") == user))) {
            JsonObject r = store.byId("recipes", "recipe_id", num(d, "recipe_id"));
            if (r == null || num(r, "recipe_type") == 0 || r.has("oven_type") && num(r, "oven_type") != oven) continue;
            JsonObject info = brief(r);
            JsonObject time = new JsonObject();
            time.addProperty("download_time", num(d, "op_time"));
            info.add("op_time", time);
            items.add(info);
        }
        return after(items, i -> num(i.getAsJsonObject("op_time"), "download_time"), Long.parseLong(req.var("cursor")), req.intVar("count"), i -> i);
    }

    private JsonObject search(Backend.Req req) {
        // the app encodes the keyword twice; the router decoded it once
        String keyword = Backend.decode(req.var("keyword")).trim();
        String word = keyword.toLowerCase();
        if (req.intVar("skip") == 0 && !word.isEmpty()) {
            JsonObject search = new JsonObject();
            search.addProperty("keyword", keyword);
            search.addProperty("time", System.currentTimeMillis());
            store.add("searches", "search_id", search);
        }
        List<JsonObject> found = newest(store.find("recipes", r -> !word.isEmpty() && (text(r, "recipe_name").toLowerCase().contains(word)
                || text(r, "recipe_brief").toLowerCase().contains(word) || text(r, "keyword").toLowerCase().contains(word))));
        return skip(found, req.intVar("skip"), PAGE, this::brief);
    }

    /** The words searched most often, the most recent first among equals. */
    private List<JsonObject> hotWords() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject s : newest(store.all("searches"), "time")) counts.merge(text(s, "keyword"), 1, Integer::sum);
        return counts.entrySet().stream()
                .sorted((a, c) -> c.getValue() - a.getValue())
                .limit(6)
                .map(e -> {
                    JsonObject w = new JsonObject();
                    w.addProperty("tag_name", e.getKey());
                    return w;
                })
                .collect(Collectors.toList());
    }

    // ---- one recipe ----

    private JsonObject details(JsonObject r, long viewer) {
        JsonObject info = brief(r);
        for (String part : new String[]{"ingredientlist", "processlist", "tip", "curve"}) {
            info.add(part, r.has(part) ? r.get(part).deepCopy() : JsonNull.INSTANCE);
        }
        info.add("mysns", mine("recipe", num(r, "recipe_id"), viewer));
        return info;
    }

    /** Downloading (or buying) a recipe: a priced recipe of another author is paid for once. */
    private JsonObject download(Backend.Req req, boolean buy) {
        long user = signedIn(req, new JsonObject());
        JsonObject r = recipe(req.var("id"));
        long id = num(r, "recipe_id");
        long price = num(r, "recipe_price");
        boolean owned = num(r, "yb_user_id") == user || store.first("purchases", p -> num(p, "recipe_id") == id && num(p, "yb_user_id") == user) != null;
        if (price > 0 && !owned) {
            if (!buy) throw new Backend.Failure(NO_GOLD, "the recipe is not bought");
            pay(user, num(r, "yb_user_id"), price, BUY, id, "recipe " + text(r, "recipe_name"));
            JsonObject purchase = new JsonObject();
            purchase.addProperty("recipe_id", id);
            purchase.addProperty("yb_user_id", user);
            purchase.addProperty("time", System.currentTimeMillis());
            store.add("purchases", "purchase_id", purchase);
        }
        if (!done("downloads", "recipe_id", id, user)) store.all("downloads").add(action("recipe_id", id, user));
        return details(r, user);
    }

    /** Moves gold from one user to another, as an expense and an income record; retcode 8031 when
     *  the payer has too little. */
    private void pay(long from, long to, long amount, int reason, long srcId, String note) {
        synchronized (store) {
            if (UserRoutes.balance(store, from) < amount) throw new Backend.Failure(NO_GOLD, "not enough gold");
            UserRoutes.gold(store, from, 1, amount, reason, srcId, note);
            UserRoutes.gold(store, to, 0, amount, reason, srcId, note);
        }
    }

    /** Sets or clears the user's like or collection of a recipe, topic or work, as the body asks. */
    private Object toggle(Backend.Req req, String collection, String things, String idField, String flag) {
        JsonObject body = req.json();
        long user = signedIn(req, body);
        long target = num(body, idField);
        if (target == 0 || store.byId(things, idField, target) == null) throw new Backend.Failure(404, "no such " + idField);
        store.remove(collection, o -> num(o, idField) == target && num(o, "yb_user_id") == user);
        if (num(body, flag) == 1) store.all(collection).add(action(idField, target, user));
        return null;
    }

    /** Publishes the recipe the app uploaded (its images already uploaded), under the menu type. */
    private JsonObject publish(Backend.Req req) {
        JsonObject body = req.json();
        JsonObject bean = body.has("recipe") && body.get("recipe").isJsonObject() ? body.getAsJsonObject("recipe") : new JsonObject();
        long author = signedIn(req, bean);
        if (text(bean, "recipe_name").trim().isEmpty()) throw new Backend.Failure(400, "a recipe needs its name");
        JsonObject recipe = bean.deepCopy();
        recipe.remove("recipe_id");
        recipe.addProperty("yb_user_id", author);
        recipe.addProperty("category", Integer.parseInt(req.var("category")));
        recipe.addProperty("create_time", System.currentTimeMillis());
        recipe.addProperty("recipe_status", PUBLISHED);
        if (!recipe.has("recipe_manuid") || recipe.get("recipe_manuid").isJsonNull()) recipe.addProperty("recipe_manuid", 0);
        if (!recipe.has("recipe_type") || recipe.get("recipe_type").isJsonNull()) {
            recipe.addProperty("recipe_type", body.has("curve") && body.get("curve").isJsonObject() ? 1 : 0);
        }
        for (String part : new String[]{"ingredientlist", "processlist", "tip", "curve"}) {
            if (body.has(part)) recipe.add(part, body.get(part).deepCopy());
        }
        store.add("recipes", "recipe_id", recipe);
        return null;
    }

    /** Keeps an uploaded image and answers the path under which the image host serves it. */
    private JsonObject upload(Backend.Req req) {
        Multipart.Part file = req.parts().get("file");
        if (file == null || file.data == null || file.data.length == 0) throw new Backend.Failure(400, "no file");
        String name = file.fileName == null || file.fileName.isEmpty() ? "upload.jpg" : file.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "upload/" + System.nanoTime() + "_" + name;
        store.putFile(IMAGE_HOST, "/" + path, file.data);
        JsonObject answer = new JsonObject();
        answer.addProperty("file_path", path);
        return answer;
    }

    // ---- comments ----

    private JsonObject comments(String idField, Backend.Req req) {
        long id = Long.parseLong(req.var("id"));
        List<JsonObject> replies = newest(store.find("comments", c -> num(c, idField) == id), "reply_id");
        return after(replies, c -> num(c, "reply_id"), Long.parseLong(req.var("cursor")), PAGE, c -> {
            JsonObject item = new JsonObject();
            item.add("reply", c.deepCopy());
            item.add("user", user(num(c, "yb_user_id")));
            return item;
        });
    }

    private Object reply(Backend.Req req, String idField, String collection) {
        JsonObject body = req.json();
        long author = signedIn(req, body);
        long target = num(body, idField);
        if (store.byId(collection, idField, target) == null) throw new Backend.Failure(404, "no such " + idField);
        if (text(body, "reply_content").trim().isEmpty()) throw new Backend.Failure(400, "the reply is empty");
        JsonObject reply = new JsonObject();
        reply.addProperty(idField, target);
        reply.addProperty("yb_user_id", author);
        reply.addProperty("reply_content", text(body, "reply_content"));
        for (String f : new String[]{"add_user_id", "add_user_name", "add_reply_content"}) {
            if (body.has(f)) reply.add(f, body.get(f));
        }
        reply.addProperty("reply_time", System.currentTimeMillis());
        store.add("comments", "reply_id", reply);
        return null;
    }

    // ---- works ----

    private JsonObject works(Backend.Req req) {
        long viewer = Long.parseLong(req.var("viewer"));
        long author = Long.parseLong(req.var("author"));
        long recipe = Long.parseLong(req.var("recipe"));
        List<JsonObject> works = newest(store.find("works", w -> (author == 0 || num(w, "yb_user_id") == author)
                && (recipe == 0 || num(w, "recipe_id") == recipe)), "work_id");
        return after(works, w -> num(w, "work_id"), Long.parseLong(req.var("cursor")), PAGE, w -> workInfo(w, viewer));
    }

    private JsonObject workInfo(JsonObject w, long viewer) {
        JsonObject info = new JsonObject();
        long id = num(w, "work_id");
        info.add("work", w.deepCopy());
        JsonObject r = store.byId("recipes", "recipe_id", num(w, "recipe_id"));
        info.add("recipe", r == null ? JsonNull.INSTANCE : bean(r));
        info.add("user", user(num(w, "yb_user_id")));
        JsonObject counts = new JsonObject();
        counts.addProperty("work_id", id);
        counts.addProperty("like_count", count("work_likes", "work_id", id));
        counts.addProperty("comments_count", store.find("comments", c -> num(c, "work_id") == id).size());
        info.add("snscount", counts);
        info.add("mysns", mine("work", id, viewer));
        return info;
    }

    // ---- shapes ----

    /** RecipeDetailsInfo without the steps: the recipe, its author and its counts. */
    private JsonObject brief(JsonObject r) {
        JsonObject info = userRecipe(r);
        info.add("recipebrief", bean(r));
        info.add("recipe_type", r.has("category") ? r.get("category") : JsonNull.INSTANCE);
        return info;
    }

    /** UserRecipeInfo: the recipe, its author and its counts. */
    private JsonObject userRecipe(JsonObject r) {
        long id = num(r, "recipe_id");
        JsonObject info = new JsonObject();
        info.add("recipe", bean(r));
        info.add("user", user(num(r, "yb_user_id")));
        JsonObject counts = new JsonObject();
        counts.addProperty("like_count", count("recipe_likes", "recipe_id", id));
        counts.addProperty("collect_count", count("collections", "recipe_id", id));
        counts.addProperty("download_count", count("downloads", "recipe_id", id));
        counts.addProperty("reply_count", store.find("comments", c -> num(c, "recipe_id") == id).size());
        counts.addProperty("do_count", store.find("works", w -> num(w, "recipe_id") == id).size());
        info.add("snscount", counts);
        return info;
    }

    /** The recipe's RecipeBean fields. */
    static JsonObject bean(JsonObject r) {
        JsonObject b = r.deepCopy();
        for (String part : new String[]{"ingredientlist", "processlist", "tip", "curve", "category", "channel_id", "oven_type"}) b.remove(part);
        return b;
    }

    private JsonObject topic(JsonObject t) {
        long id = num(t, "topic_id");
        JsonObject topic = t.deepCopy();
        topic.remove("recipe_ids");
        topic.addProperty("recipe_count", t.has("recipe_ids") ? t.getAsJsonArray("recipe_ids").size() : 0);
        topic.addProperty("like_count", count("topic_likes", "topic_id", id));
        topic.addProperty("collect_count", count("topic_collections", "topic_id", id));
        topic.addProperty("reply_count", store.find("comments", c -> num(c, "topic_id") == id).size());
        return topic;
    }

    /** UserSNSBean of what the viewer did with the recipe, topic or work. */
    private JsonObject mine(String kind, long id, long viewer) {
        String idField = kind + "_id";
        JsonObject sns = new JsonObject();
        sns.addProperty("yb_user_id", viewer);
        sns.addProperty("is_like", done(kind + "_likes", idField, id, viewer) ? 1 : 0);
        if (!"work".equals(kind)) sns.addProperty("is_collect", done("recipe".equals(kind) ? "collections" : "topic_collections", idField, id, viewer) ? 1 : 0);
        if ("recipe".equals(kind)) {
            sns.addProperty("is_download", done("downloads", idField, id, viewer) ? 1 : 0);
            sns.addProperty("is_buy", store.first("purchases", p -> num(p, "recipe_id") == id && num(p, "yb_user_id") == viewer) != null ? 1 : 0);
        }
        return sns;
    }

    private JsonObject user(long id) {
        JsonObject u = store.byId("users", "yb_user_id", id);
        JsonObject user = u == null ? new JsonObject() : u.deepCopy();
        user.remove("password");
        user.remove("passwd");
        user.remove("token");
        if (u == null) user.addProperty("yb_user_id", id);
        return user;
    }

    private boolean follows(long from, long to) {
        return store.first("follows", f -> num(f, "from_user_id") == from && num(f, "to_user_id") == to) != null;
    }

    // ---- helpers ----

    private JsonObject recipe(String id) {
        return byId("recipes", "recipe_id", parse(id));
    }

    private JsonObject work(long id) {
        return byId("works", "work_id", id);
    }

    private JsonObject byId(String collection, String idField, long id) {
        JsonObject o = store.byId(collection, idField, id);
        if (o == null) throw new Backend.Failure(404, "no such " + idField + " " + id);
        return o;
    }

    private static JsonObject action(String idField, long target, long user) {
        JsonObject a = new JsonObject();
        a.addProperty("yb_user_id", user);
        a.addProperty(idField, target);
        a.addProperty("op_time", System.currentTimeMillis());
        return a;
    }

    private int count(String collection, String idField, long target) {
        return store.find(collection, o -> num(o, idField) == target).size();
    }

    private boolean done(String collection, String idField, long target, long user) {
        return user != 0 && store.first(collection, o -> num(o, idField) == target && num(o, "yb_user_id") == user) != null;
    }

    /** The signed-in user: the session's, else the one the body names; retcode 2020 without one. */
    private long signedIn(Backend.Req req, JsonObject body) {
        Long user = store.user(req);
        if (user == null && num(body, "yb_user_id") != 0) user = num(body, "yb_user_id");
        if (user == null) throw new Backend.Failure(2020, "not signed in");
        return user;
    }

    /** Recipes (or any records), the newest first by recipe_id. */
    private static List<JsonObject> newest(List<JsonObject> records) {
        return newest(records, "recipe_id");
    }

    private static List<JsonObject> newest(List<JsonObject> records, String field) {
        List<JsonObject> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparingLong((JsonObject o) -> -num(o, field)));
        return sorted;
    }

    private static List<JsonObject> latest(List<JsonObject> actions) {
        return newest(actions, "op_time");
    }

    /** A page of a list sorted by key, highest first: the items after the cursor (0: the first page). */
    private static JsonObject after(List<JsonObject> sorted, ToLongFunction<JsonObject> key, long cursor, int count,
                                    java.util.function.Function<JsonObject, JsonObject> shape) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : sorted) {
            if (items.size() < count && (cursor == 0 || key.applyAsLong(o) < cursor)) items.add(shape.apply(o));
        }
        return page(sorted.size(), items);
    }

    /** A page of a list by item count. */
    private static JsonObject skip(List<JsonObject> all, int skip, int count, java.util.function.Function<JsonObject, JsonObject> shape) {
        List<JsonObject> items = new ArrayList<>();
        for (int i = Math.max(0, skip); i < Math.min(all.size(), skip + count); i++) items.add(shape.apply(all.get(i)));
        return page(all.size(), items);
    }

    private static JsonObject page(int total, List<JsonObject> items) {
        JsonObject answer = Backend.envelope(0, "", items);
        answer.addProperty("total", total);
        return answer;
    }

    private static JsonArray list(List<JsonObject> records, java.util.function.Function<JsonObject, JsonObject> shape) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records) a.add(shape.apply(r));
        return a;
    }

    static long num(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) return 0;
        try {
            return o.get(field).getAsLong();
        } catch (RuntimeException e) {
            return parse(o.get(field).getAsString());
        }
    }

    static String text(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    static long parse(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
