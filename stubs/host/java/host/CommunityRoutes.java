// Backend replacement (stand-in for the app's servers, which cannot be had): the community part's endpoints.
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The community's endpoints, computed from the store:
 * <ul>
 * <li>"subjects": SubjectBean's fields, and "top": true for a subject pinned above the lists;</li>
 * <li>"replies": SubjectReplyBean's fields;</li>
 * <li>"subject_likes": {subject_id, yb_user_id}, one record a like;</li>
 * <li>"classrooms": ClassRoomBean's fields, and "category" (1 to 6) for the classroom menu;</li>
 * <li>"activities": ActivityBean's fields;</li>
 * <li>authors are records of "users" (UserBean's fields); adverts of the community page are the
 * "adverts" records whose "position" is "community" (or that have none).</li>
 * </ul>
 * A list answer carries the size of the whole list as its total. Posting, replying and liking need
 * a signed-in user (the session of the request's Cookie), who is the author; without one the answer
 * is retcode 2020, which the app takes for "not signed in". The pictures of subjects and replies
 * are uploaded first (file/upload, in RecipeRoutes), and their paths joined with ';'.
 */
public class CommunityRoutes implements Backend.Routes {
    static final int PAGE = 10;

    private Store store;

    @Override
    public void register(Backend b) {
        store = b.store;
        b.get("community/getpageinfo", req -> pageInfo());
        // pinned subjects: gettoplist/{page}, getTopSubjectList/{page}/{viewer}
        b.get("subject/gettoplist/{page}", req -> page(req, pinned(), req.intVar("page")));
        b.get("subject/getTopSubjectList/{page}/{viewer}", req -> page(req, pinned(), req.intVar("page")));
        // the subjects that are not pinned, newest first, after the last one loaded (its subject_id)
        b.get("subject/getSubjectList/{board}/{viewer}/{since}/{count}", req -> subjectsAfter(req,
                sorted(store.find("subjects", o -> !isTop(o)), "subject_id"),
                o -> since(req) == 0 || num(o, "subject_id") < since(req)));
        // the same, by the time of their last reply, after the last one loaded (its last_reply_time)
        b.get("subject/list/{board}/{since}/{count}", req -> subjectsAfter(req,
                sorted(store.find("subjects", o -> !isTop(o)), "last_reply_time"),
                o -> since(req) == 0 || num(o, "last_reply_time") < since(req)));
        // the subjects of one user, newest first
        b.get("subject/getmylist/{user}/{since}/{count}", req -> subjectsAfter(req,
                sorted(store.find("subjects", o -> num(o, "yb_user_id") == Long.parseLong(req.var("user"))), "subject_id"),
                o -> since(req) == 0 || num(o, "subject_id") < since(req)));
        b.get("subject/getSubjectInfo/{id}/{viewer}", req -> info(subject(Long.parseLong(req.var("id"))), viewer(req)));
        // replies in the order they were posted, after the last one loaded; {author} not 0: only theirs.
        // The total counts the subject too: the app shows it at the head of the same list.
        b.get("subject/getreplylist/{author}/{id}/{since}/{count}", req -> {
            long subjectId = subject(Long.parseLong(req.var("id"))).get("subject_id").getAsLong();
            long author = Long.parseLong(req.var("author"));
            List<JsonObject> replies = store.find("replies", o -> num(o, "subject_id") == subjectId
                    && (author == 0 || num(o, "yb_user_id") == author));
            replies.sort(Comparator.comparingLong(o -> num(o, "reply_id")));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : replies) {
                if (items.size() < count(req) && num(r, "reply_id") > since(req)) {
                    JsonObject item = new JsonObject();
                    item.add("reply", r.deepCopy());
                    item.add("user", user(num(r, "yb_user_id")));
                    items.add(item);
                }
            }
            return list(replies.size() + 1, items);
        });
        b.post("subject/create", req -> {
            long author = signedIn(req);
            JsonObject body = req.json();
            if (text(body, "subject_content").trim().isEmpty() && text(body, "subject_image").isEmpty()) {
                throw new Backend.Failure(400, "the subject is empty");
            }
            long now = System.currentTimeMillis();
            JsonObject subject = new JsonObject();
            for (String f : new String[]{"board_id", "subject_name", "subject_brief", "subject_content", "subject_image"}) {
                if (body.has(f)) subject.add(f, body.get(f));
            }
            subject.addProperty("yb_user_id", author);
            subject.addProperty("type_id", body.has("type_id") && !body.get("type_id").isJsonNull() ? body.get("type_id").getAsInt() : 1);
            subject.addProperty("create_time", now);
            subject.addProperty("update_time", now);
            subject.addProperty("last_reply_time", now);
            return store.add("subjects", "subject_id", subject);
        });
        b.post("subject/reply", req -> {
            long author = signedIn(req);
            JsonObject body = req.json();
            JsonObject subject = subject(num(body, "subject_id"));
            if (text(body, "reply_content").trim().isEmpty() && text(body, "reply_image").isEmpty()) {
                throw new Backend.Failure(400, "the reply is empty");
            }
            long now = System.currentTimeMillis();
            JsonObject reply = new JsonObject();
            for (String f : new String[]{"type_id", "reply_content", "reply_image", "add_user_id", "add_user_name", "add_reply_content"}) {
                if (body.has(f)) reply.add(f, body.get(f));
            }
            reply.add("subject_id", subject.get("subject_id"));
            reply.addProperty("yb_user_id", author);
            reply.addProperty("reply_time", now);
            store.add("replies", "reply_id", reply);
            subject.addProperty("last_reply_time", now);
            subject.addProperty("update_time", now);
            JsonObject answer = Backend.envelope(0, "", reply);
            answer.add("extra", new JsonArray());
            return answer;
        });
        b.post("sns/likesubject", req -> {
            long user = signedIn(req);
            JsonObject body = req.json();
            long subjectId = subject(num(body, "subject_id")).get("subject_id").getAsLong();
            Predicate<JsonObject> mine = o -> num(o, "subject_id") == subjectId && num(o, "yb_user_id") == user;
            if (num(body, "is_like") == 1) {
                if (store.first("subject_likes", mine) == null) {
                    JsonObject like = new JsonObject();
                    like.addProperty("subject_id", subjectId);
                    like.addProperty("yb_user_id", user);
                    store.all("subject_likes").add(like);
                }
            } else {
                store.remove("subject_likes", mine);
            }
            return null;
        });
        // the classroom, in the order of its lessons; {category} 0: all of them
        b.get("classroom/getlist/{category}/{since}/{count}", req -> {
            long category = Long.parseLong(req.var("category"));
            List<JsonObject> all = store.find("classrooms", o -> category == 0 || num(o, "category") == category);
            all.sort(Comparator.comparingLong(o -> num(o, "class_id")));
            return after(req, all, o -> num(o, "class_id") > since(req));
        });
        // hot activities, newest first, after the last one loaded (its activity_id)
        b.get("activity/getlist/{since}/{page}", req -> after(req, sorted(store.all("activities"), "activity_id"),
                o -> since(req) == 0 || num(o, "activity_id") < since(req)));
    }

    /** The adverts of the community page and the sizes of its sections. */
    private JsonObject pageInfo() {
        JsonObject info = new JsonObject();
        info.add("adlist", Backend.GSON.toJsonTree(store.find("adverts",
                o -> !o.has("position") || "community".equals(o.get("position").getAsString()))));
        JsonObject counts = new JsonObject();
        counts.addProperty("activity_count", store.all("activities").size());
        counts.addProperty("class_count", store.all("classrooms").size());
        counts.addProperty("subject_count", store.all("subjects").size());
        info.add("snscount", counts);
        return info;
    }

    private List<JsonObject> pinned() {
        return sorted(store.find("subjects", CommunityRoutes::isTop), "subject_id");
    }

    private static boolean isTop(JsonObject o) {
        return o.has("top") && o.get("top").getAsBoolean();
    }

    /** Newest first, by the given field, then by id. */
    private static List<JsonObject> sorted(List<JsonObject> list, String field) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparingLong((JsonObject o) -> num(o, field)).thenComparingLong(o -> num(o, "subject_id")).reversed());
        return out;
    }

    /** One page (of PAGE subjects) of the list, each as the app's SubjectDetailsInfo. */
    private JsonObject page(Backend.Req req, List<JsonObject> subjects, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        List<JsonObject> items = new ArrayList<>();
        for (int i = from; i < Math.min(subjects.size(), from + PAGE); i++) items.add(info(subjects.get(i), viewer(req)));
        return list(subjects.size(), items);
    }

    /** The first {count} records of the ordered list that come after the cursor. */
    private JsonObject after(Backend.Req req, List<JsonObject> ordered, Predicate<JsonObject> afterCursor) {
        return list(ordered.size(), ordered.stream().filter(afterCursor).limit(count(req)).collect(Collectors.toList()));
    }

    /** The same for subjects, each as the app's SubjectDetailsInfo. */
    private JsonObject subjectsAfter(Backend.Req req, List<JsonObject> ordered, Predicate<JsonObject> afterCursor) {
        Long viewer = viewer(req);
        return list(ordered.size(), ordered.stream().filter(afterCursor).limit(count(req))
                .map(o -> info(o, viewer)).collect(Collectors.toList()));
    }

    private static JsonObject list(int total, List<JsonObject> items) {
        JsonObject answer = Backend.envelope(0, "", items);
        answer.addProperty("total", total);
        return answer;
    }

    /** A subject as the app shows it: with its author, its counts and whether the viewer likes it. */
    private JsonObject info(JsonObject subject, Long viewer) {
        long id = num(subject, "subject_id");
        JsonObject info = new JsonObject();
        info.add("subject", subject.deepCopy());
        info.add("user", user(num(subject, "yb_user_id")));
        JsonObject counts = new JsonObject();
        counts.addProperty("like_count", store.find("subject_likes", o -> num(o, "subject_id") == id).size());
        counts.addProperty("reply_count", store.find("replies", o -> num(o, "subject_id") == id).size());
        info.add("snscount", counts);
        JsonObject mine = new JsonObject();
        mine.addProperty("subject_id", id);
        mine.addProperty("is_like", viewer != null && store.first("subject_likes",
                o -> num(o, "subject_id") == id && num(o, "yb_user_id") == viewer) != null ? 1 : 0);
        info.add("mysns", mine);
        return info;
    }

    /** What others see of a user: id, nickname, photo and level. */
    private JsonObject user(long id) {
        JsonObject user = store.byId("users", "yb_user_id", id);
        JsonObject out = new JsonObject();
        out.addProperty("yb_user_id", id);
        if (user != null) {
            for (String f : new String[]{"nickname", "photo", "level_id", "signature"}) {
                if (user.has(f)) out.add(f, user.get(f));
            }
        }
        return out;
    }

    private JsonObject subject(long id) {
        JsonObject subject = store.byId("subjects", "subject_id", id);
        if (subject == null) throw new Backend.Failure(404, "no such subject: " + id);
        return subject;
    }

    private long signedIn(Backend.Req req) {
        Long user = store.user(req);
        if (user == null) throw new Backend.Failure(2020, "please sign in first");
        return user;
    }

    /** The viewer named in the path, else the signed-in user. */
    private Long viewer(Backend.Req req) {
        String v = req.var("viewer");
        return v != null && !"0".equals(v) ? Long.valueOf(v) : store.user(req);
    }

    private static long since(Backend.Req req) {
        return Long.parseLong(req.var("since"));
    }

    private static int count(Backend.Req req) {
        String c = req.var("count");
        return c == null || "0".equals(c) ? PAGE : Integer.parseInt(c);
    }

    private static long num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
