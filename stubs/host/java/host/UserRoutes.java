// Backend replacement (stand-in for the app's servers, which cannot be had): the user centre's endpoints.
package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

/**
 * The user centre's endpoints (accounts, sign-in, profile, follows, collections, messages, gold,
 * missions, redeem codes and recharge orders), computed from the store:
 * <ul>
 * <li>"users": UserBean's fields; passwd is the md5 that the app sends; open_id and type for a
 * third-party account;</li>
 * <li>"sms": {mobile, type, code, time}: the codes sent (no SMS leaves this machine: a test reads
 * the code here);</li>
 * <li>"avatars": {mobile, photo}: avatars uploaded before registering;</li>
 * <li>"follows": {from_user_id, to_user_id, follow_time};</li>
 * <li>"messages": SnsMsgBean's fields and to_user_id; a follow sends one (msg_type 401);</li>
 * <li>"gold": IncomeStateBean's fields (inst_account_id is the user; inst_type 0 income, 1
 * expense; inst_reason as GoldRecordActivity's filter: 2 a mission's reward, 4 a redeem code);</li>
 * <li>"missions": MissionBean's fields and "daily": true for a daily mission; a mission's
 * rewards are the gold records with inst_reason 2 and inst_reason_srcid its id (the daily
 * sign-in is mission 2);</li>
 * <li>"signins": {yb_user_id, day (yyyyMMdd)};</li>
 * <li>"collections" and "downloads": {yb_user_id, recipe_id, op_time}; "topic_collections":
 * {yb_user_id, topic_id, op_time}; the recipes and topics themselves are records of "recipes"
 * (RecipeBean's fields) and "topics" (TopicBean's fields);</li>
 * <li>"redeem_codes": XchngCodeBean's fields (xchng_code, xchng_pwd, xchng_cnt) and used_by;</li>
 * <li>"orders": recharge orders; the pay services cannot be had, so no order is ever paid;</li>
 * <li>"feedback": what the app sent.</li>
 * </ul>
 * Sign-in keeps a session under the Cookie "userId=&lt;token&gt;". A success answers error_mesg
 * null: the app takes any error_mesg for a failure.
 */
public class UserRoutes implements Backend.Routes {
    static final int PAGE = 10;
    static final String IMAGE_HOST = "img.pastry.example:9091";
    /** Gold a daily sign-in earns. */
    static final int SIGN_IN_GOLD = 5;
    /** Accumulated income at which each level begins (level 1 to 5). */
    static final int[] LEVELS = {0, 100, 500, 2000, 5000};

    private Store store;
    private final Random random = new Random();

    @Override
    public void register(Backend b) {
        store = b.store;
        // sign-in, registration, passwords, redeem codes and recharge go over https
        HttpsFront.start();
        // accounts
        b.post("sms/sendcode", req -> ok(sendCode(req.json())));
        b.post("sms/checkcode", req -> {
            JsonObject in = req.json();
            checkCode(str(in, "mobile"), str(in, "check_code"));
            return ok(null);
        });
        b.post("user/uploadphoto/{mobile}/{code}", req -> {
            String photo = upload(req, "/files/avatar/");
            store.remove("avatars", o -> req.var("mobile").equals(str(o, "mobile")));
            JsonObject a = new JsonObject();
            a.addProperty("mobile", req.var("mobile"));
            a.addProperty("photo", photo);
            store.all("avatars").add(a);
            JsonObject out = new JsonObject();
            out.addProperty("file_path", photo);
            return ok(out);
        });
        b.post("user/register", req -> ok(register(req.json())));
        b.post("user/login", req -> ok(login(req, req.json())));
        b.post("user/tplogin", req -> ok(thirdPartyLogin(req, req.json())));
        b.post("user/checknickname", req -> {
            nicknameFree(str(req.json(), "nickname"), 0);
            return ok(null);
        });
        b.post("user/resetpasswd", req -> {
            JsonObject in = req.json();
            JsonObject user = byMobile(str(in, "mobile"));
            if (user == null) throw new Backend.Failure(2013, "no account with this mobile");
            checkCode(str(in, "mobile"), str(in, "check_code"));
            user.addProperty("passwd", str(in, "new_passwd"));
            return ok(null);
        });
        b.post("user/changepasswd", req -> {
            JsonObject in = req.json();
            user(num(in, "yb_user_id")).addProperty("passwd", str(in, "passwd"));
            return ok(null);
        });
        b.post("user/bindmobile", req -> ok(bindMobile(req.json(), false)));
        b.post("user/firstbindmobile", req -> ok(bindMobile(req.json(), true)));
        b.post("user/updateinfo", req -> ok(updateInfo(req.json())));
        b.get("user/easemob/{uid}", req -> {
            long uid = req.intVar("uid");
            user(uid);
            JsonObject chat = new JsonObject();
            chat.addProperty("yb_user_id", uid);
            chat.addProperty("username", "u" + uid);
            chat.addProperty("password", md5("chat" + uid));
            return ok(chat);
        });
        // the user centre
        b.get("usercenter/getmyinfo/{uid}", req -> ok(info(req.intVar("uid"), req.intVar("uid"))));
        b.get("usercenter/getfriendlist/{me}/{uid}/{type}/{last}/{x}", req -> ok(friends(req)));
        b.post("sns/followuser", req -> ok(follow(req.json())));
        b.get("usercenter/getmyrecipelist/{me}/{last}/{x}", req -> ok(recipesOf(req.intVar("me"), req.var("last"), true)));
        b.get("usercenter/getotherrecipelist/{uid}/{last}/{x}", req -> ok(recipesOf(req.intVar("uid"), req.var("last"), false)));
        b.get("usercenter/getmysnsrecipelist/{type}/{uid}/{last}/{x}", req -> ok(collected(req)));
        b.get("usercenter/getmytopiclist/{uid}/{last}/{x}", req -> ok(collectedTopics(req)));
        // messages
        b.get("msg/gettotal/{uid}", req -> ok(msgCounts(req.intVar("uid"))));
        b.get("msg/gettotalall/{uid}", req -> ok(msgCounts(req.intVar("uid"))));
        b.get("msg/getlist/{uid}/{type}/{last}/{x}", req -> {
            long uid = req.intVar("uid");
            int category = req.intVar("type");
            List<JsonObject> all = store.find("messages", o -> num(o, "to_user_id") == uid && category(o) == category);
            return ok(page(all, o -> num(o, "msg_info_id"), Long.parseLong(req.var("last"))));
        });
        b.post("msg/delete/{uid}/{type}/{id}", req -> {
            long uid = req.intVar("uid");
            long id = Long.parseLong(req.var("id"));
            int category = req.intVar("type");
            boolean gone = store.remove("messages", o -> num(o, "to_user_id") == uid
                    && (id != 0 ? num(o, "msg_info_id") == id : category(o) == category));
            if (!gone) throw new Backend.Failure(404, "no such message");
            return ok(null);
        });
        // gold, levels and missions
        b.get("usercenter/mybalance/{uid}", req -> ok(balance(store, req.intVar("uid"))));
        b.get("usercenter/incomestates/{uid}/{last}/{x}", req -> ok(records(req.intVar("uid"), Long.parseLong(req.var("last")), 0)));
        b.get("usercenter/incomestates/{uid}/{last}/{x}/{type}", req -> ok(records(req.intVar("uid"), Long.parseLong(req.var("last")), req.intVar("type"))));
        b.get("usercenter/mylevel/{uid}", req -> ok(level(req.intVar("uid"))));
        b.get("usercenter/mymissions/{uid}", req -> {
            long uid = req.intVar("uid");
            JsonObject out = new JsonObject();
            JsonArray once = new JsonArray(), daily = new JsonArray();
            for (JsonObject m : store.all("missions")) (isDaily(m) ? daily : once).add(mission(uid, m));
            out.add("onceMissions", once);
            out.add("dailyMissions", daily);
            return ok(out);
        });
        b.get("usercenter/mymissions/detail/{uid}/{id}", req -> {
            JsonObject m = store.byId("missions", "mission_id", req.intVar("id"));
            if (m == null) throw new Backend.Failure(404, "no such mission");
            return ok(mission(req.intVar("uid"), m));
        });
        b.get("usercenter/mymissions/dailysignin/{uid}", req -> ok(signInInfo(req.intVar("uid"))));
        b.post("usercenter/mymissions/dailysignin/create", req -> signIn(num(req.json(), "yb_user_id")));
        // settings
        b.post("other/feedback", req -> {
            store.add("feedback", "fb_id", req.json());
            return ok(null);
        });
        // redeem codes and recharge
        b.post("baker/redeem/verify", req -> ok(redeemCode(req.json())));
        b.post("baker/redeem/record/create", req -> {
            JsonObject in = req.json();
            JsonObject code = redeemCode(in);
            long uid = in.has("xchng_user_id") && !in.get("xchng_user_id").isJsonNull() ? num(in, "xchng_user_id") : signedIn(req);
            code.addProperty("used_by", uid);
            gold(store, uid, 0, num(code, "xchng_cnt"), 4, num(code, "xchng_cid"), "redeem code " + str(code, "xchng_code"));
            return ok(code);
        });
        b.post("baker/recharge/wx/unifiedorder", req -> {
            JsonObject order = order(req.json(), 1);
            JsonObject out = new JsonObject();
            // The appid and partnerid are fixed text here. A real WeChat Pay answer carries the
            // merchant's own app id and merchant id.
            out.addProperty("appid", "YOUR_WX_APP_ID");
            out.addProperty("partnerid", "YOUR_WX_MCH_ID");
            // The prepayid is this store's own order number ("R" followed by the millisecond time
            // and a random 0 to 999), not an id issued by WeChat Pay. payresult finds the order by
            // this same value.
            out.addProperty("prepayid", str(order, "orderno"));
            out.addProperty("packageValue", "Sign=WXPay");
            out.addProperty("noncestr", Long.toHexString(random.nextLong()));
            out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay signs the sorted key=value string of the parameters together with the
            // merchant key and gives uppercase hex. This stub answers only the lowercase md5 of
            // the order number, so a check done the WeChat way would not match.
            out.addProperty("sign", md5(str(order, "orderno")));
            return ok(out);
        });
        b.post("baker/recharge/wx/payresult", req -> {
            String id = str(req.json(), "prepay_id");
            JsonObject order = store.first("orders", o -> str(o, "orderno").equals(id));
            if (order == null) throw new Backend.Failure(404, "no such order");
            JsonObject out = new JsonObject();
            // WeChat Pay's order query reports trade_state values such as SUCCESS or NOTPAY from
            // the payment itself. Here it is the stored state, which order() sets to "NOTPAY" and
            // nothing in these routes changes.
            out.addProperty("trade_state", str(order, "state"));
            return ok(out);
        });
        b.post("baker/recharge/ap/unifiedorder", req -> {
            JsonObject order = order(req.json(), 2);
            // An Alipay order string also carries the partner, seller, subject, notify URL and a
            // signature. This stub gives only out_trade_no and total_fee, in yuan: 1000 fen gives
            // total_fee="10.0".
            return ok("out_trade_no=\"" + str(order, "orderno") + "\"&total_fee=\"" + num(order, "charge_amount") / 100.0 + "\"");
        });
    }

    // ---- accounts

    private Object sendCode(JsonObject in) {
        String mobile = str(in, "mobile");
        int type = (int) num(in, "type");
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) throw new Backend.Failure(2040, "not a mobile number");
        boolean known = byMobile(mobile) != null;
        if (type == 2 && !known) throw new Backend.Failure(2044, "no account with this mobile");
        if (type == 1 && known) throw new Backend.Failure(2045, "this mobile is taken");
        long now = System.currentTimeMillis();
        if (store.first("sms", o -> mobile.equals(str(o, "mobile")) && now - num(o, "time") < 60_000) != null) {
            throw new Backend.Failure(2042, "a code was sent less than a minute ago");
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("type", type);
        // No SMS gateway is called. The six-digit code, zero-padded (for example 42 becomes
        // "000042"), is only kept in "sms", where checkCode and a test can read it.
        sms.addProperty("code", String.format("%06d", random.nextInt(1_000_000)));
        sms.addProperty("time", now);
        store.all("sms").add(sms);
        return null;
    }

    /** The newest code sent to the mobile must match and be at most 10 minutes old. */
    private void checkCode(String mobile, String code) {
        List<JsonObject> sent = store.find("sms", o -> str(o, "mobile").equals(mobile));
        if (sent.isEmpty()) throw new Backend.Failure(2043, "no code was sent to this mobile");
        JsonObject last = sent.get(sent.size() - 1);
        if (!str(last, "code").equals(code)) throw new Backend.Failure(2030, "wrong code");
        if (System.currentTimeMillis() - num(last, "time") > 600_000) throw new Backend.Failure(2031, "the code has expired");
    }

    private Object register(JsonObject in) {
        JsonObject reg = obj(in, "userreginfo");
        JsonObject info = obj(in, "userinfo");
        String mobile = str(reg, "mobile");
        checkCode(mobile, str(in, "check_code"));
        if (byMobile(mobile) != null) throw new Backend.Failure(2045, "this mobile is taken");
        nicknameFree(str(info, "nickname"), 0);
        JsonObject user = new JsonObject();
        for (String f : new String[]{"nickname", "sex", "birth", "area", "photo"}) {
            if (info.has(f)) user.add(f, info.get(f));
        }
        JsonObject avatar = store.first("avatars", o -> mobile.equals(str(o, "mobile")));
        if (!user.has("photo") && avatar != null) user.add("photo", avatar.get("photo"));
        // without an avatar of their own, users get the default one
        if (!user.has("photo")) user.addProperty("photo", "http://" + IMAGE_HOST + "/files/avatar/default.png");
        user.addProperty("mobile", mobile);
        user.addProperty("passwd", str(reg, "passwd"));
        user.addProperty("level_id", 1);
        user.addProperty("op_time", System.currentTimeMillis());
        store.add("users", "yb_user_id", user);
        return null;
    }

    private Object login(Backend.Req req, JsonObject in) {
        JsonObject user = byMobile(str(in, "mobile"));
        if (user == null || !str(user, "passwd").equalsIgnoreCase(String.valueOf(str(in, "passwd")))) {
            throw new Backend.Failure(2013, "wrong mobile or password");
        }
        return session(req, user);
    }

    /** A new session for the user: the answer carries its token and sets the Cookie "userId=token". */
    private JsonObject session(Backend.Req req, JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put("userId=" + token, num(user, "yb_user_id"));
        req.responseHeaders.put("Set-Cookie", "userId=" + token);
        JsonObject out = user.deepCopy();
        out.addProperty("token", token);
        return out;
    }

    private Object thirdPartyLogin(Backend.Req req, JsonObject in) {
        JsonObject tp = obj(in, "usertpinfo");
        JsonObject info = obj(in, "userinfo");
        String openId = str(tp, "open_id");
        long type = num(tp, "type");
        JsonObject user = store.first("users", o -> openId != null && openId.equals(str(o, "open_id")) && num(o, "type") == type);
        if (user == null) {
            user = new JsonObject();
            for (String f : new String[]{"nickname", "sex", "area", "photo"}) {
                if (info.has(f)) user.add(f, info.get(f));
            }
            if (!user.has("photo") || user.get("photo").isJsonNull()) user.addProperty("photo", "http://" + IMAGE_HOST + "/files/avatar/default.png");
            user.addProperty("open_id", openId);
            user.addProperty("tp_token", str(tp, "tp_token"));
            user.addProperty("type", type);
            user.addProperty("passwd", "");
            user.addProperty("level_id", 1);
            user.addProperty("op_time", System.currentTimeMillis());
            store.add("users", "yb_user_id", user);
        }
        JsonObject out = new JsonObject();
        out.add("userinfo", session(req, user));
        JsonObject reg = new JsonObject();
        reg.add("passwd", user.get("passwd"));
        out.add("userreginfo", reg);
        return out;
    }

    private Object bindMobile(JsonObject in, boolean first) {
        JsonObject reg = obj(in, "userreginfo");
        String mobile = str(reg, "mobile");
        checkCode(mobile, str(in, "check_code"));
        JsonObject user = user(num(reg, "yb_user_id"));
        JsonObject owner = byMobile(mobile);
        if (owner != null && owner != user) throw new Backend.Failure(2045, "this mobile is taken");
        user.addProperty("mobile", mobile);
        if (first) user.addProperty("passwd", str(reg, "passwd"));
        return mobile;
    }

    /** Saves the fields the app sent; a nickname another user has is refused with 2041. */
    private Object updateInfo(JsonObject in) {
        JsonObject user = user(num(in, "yb_user_id"));
        if (in.has("nickname") && !in.get("nickname").isJsonNull()) nicknameFree(str(in, "nickname"), num(user, "yb_user_id"));
        for (String f : new String[]{"nickname", "sex", "birth", "area", "photo", "signature"}) {
            if (in.has(f) && !in.get(f).isJsonNull()) user.add(f, in.get(f));
        }
        return null;
    }

    private void nicknameFree(String nickname, long self) {
        if (nickname == null || nickname.trim().isEmpty()) throw new Backend.Failure(2046, "the nickname is empty");
        if (store.first("users", o -> nickname.equals(str(o, "nickname")) && num(o, "yb_user_id") != self) != null) {
            throw new Backend.Failure(2041, "this nickname is taken");
        }
    }

    // ---- the user centre

    /** CustomInfo: the user and the counts of what they have and do, as the viewer sees them. */
    private JsonObject info(long viewer, long uid) {
        JsonObject user = user(uid);
        JsonObject sns = new JsonObject();
        sns.addProperty("yb_user_id", uid);
        sns.addProperty("recipe_count", store.find("recipes", o -> num(o, "yb_user_id") == uid).size());
        sns.addProperty("work_count", store.find("works", o -> num(o, "yb_user_id") == uid).size());
        sns.addProperty("collect_count", store.find("collections", o -> num(o, "yb_user_id") == uid).size());
        sns.addProperty("download_count", store.find("downloads", o -> num(o, "yb_user_id") == uid).size());
        sns.addProperty("like_count", store.find("collections", o -> num(o, "yb_user_id") == uid).size());
        sns.addProperty("fans_count", store.find("follows", o -> num(o, "to_user_id") == uid).size());
        sns.addProperty("following_count", store.find("follows", o -> num(o, "from_user_id") == uid).size());
        sns.addProperty("coin_count", balance(store, uid));
        sns.addProperty("is_follow", follows(viewer, uid) ? 1 : 0);
        sns.addProperty("mission_count", store.all("missions").stream().filter(m -> num(mission(uid, m), "fullfil_status") == 0).count());
        JsonObject out = new JsonObject();
        out.add("user", user);
        out.add("snscount", sns);
        return out;
    }

    /** type 0: whom uid follows; 1: who follows uid; each with is_myfollow for the viewer. */
    private Backend.Page friends(Backend.Req req) {
        long me = req.intVar("me");
        long uid = req.intVar("uid");
        boolean fans = req.intVar("type") == 1;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : store.find("follows", o -> num(o, fans ? "to_user_id" : "from_user_id") == uid)) {
            JsonObject other = store.byId("users", "yb_user_id", num(f, fans ? "from_user_id" : "to_user_id"));
            if (other == null) continue;
            JsonObject row = other.deepCopy();
            row.remove("passwd");
            row.add("follow_time", f.get("follow_time"));
            row.addProperty("is_myfollow", follows(me, num(other, "yb_user_id")) ? 1 : 0);
            rows.add(row);
        }
        return page(rows, o -> num(o, "follow_time"), Long.parseLong(req.var("last")));
    }

    private Object follow(JsonObject in) {
        long from = num(in, "from_user_id");
        long to = num(in, "to_user_id");
        if (from == to) throw new Backend.Failure(2050, "one cannot follow oneself");
        JsonObject fromUser = user(from);
        user(to);
        if (num(in, "is_follow") == 1) {
            if (!follows(from, to)) {
                JsonObject f = new JsonObject();
                f.addProperty("from_user_id", from);
                f.addProperty("to_user_id", to);
                f.addProperty("follow_time", now());
                store.all("follows").add(f);
                JsonObject msg = new JsonObject();
                msg.addProperty("to_user_id", to);
                msg.addProperty("msg_type", 401);
                msg.addProperty("from_user_id", from);
                msg.add("from_user_name", fromUser.get("nickname"));
                msg.add("from_user_photo", fromUser.get("photo"));
                msg.addProperty("src_id", from);
                msg.add("msg_title", fromUser.get("nickname"));
                msg.addProperty("send_time", System.currentTimeMillis());
                store.add("messages", "msg_info_id", msg);
            }
        } else {
            store.remove("follows", o -> num(o, "from_user_id") == from && num(o, "to_user_id") == to);
        }
        return null;
    }

    private boolean follows(long from, long to) {
        return store.first("follows", o -> num(o, "from_user_id") == from && num(o, "to_user_id") == to) != null;
    }

    /** UserRecipeInfo of a user's recipes; others see only the approved ones (status 3). */
    private Backend.Page recipesOf(long uid, String last, boolean own) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.find("recipes", o -> num(o, "yb_user_id") == uid && (own || num(o, "recipe_status") == 3))) {
            JsonObject row = new JsonObject();
            row.add("recipe", r);
            row.add("user", brief(uid));
            rows.add(row);
        }
        return page(rows, o -> num(o.getAsJsonObject("recipe"), "create_time"), Long.parseLong(last));
    }

    /** type 1: the recipes the user collected, 2: those they downloaded (CollectAndDownloadInfo). */
    private Backend.Page collected(Backend.Req req) {
        long uid = req.intVar("uid");
        boolean downloads = req.intVar("type") == 2;
        String timeField = downloads ? "download_time" : "collect_time";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.find(downloads ? "downloads" : "collections", o -> num(o, "yb_user_id") == uid)) {
            JsonObject recipe = store.byId("recipes", "recipe_id", num(c, "recipe_id"));
            if (recipe == null) continue;
            JsonObject row = new JsonObject();
            row.add("recipebrief", recipe);
            row.add("user", brief(num(recipe, "yb_user_id")));
            JsonObject time = new JsonObject();
            time.add(timeField, c.get("op_time"));
            row.add("op_time", time);
            rows.add(row);
        }
        return page(rows, o -> num(o.getAsJsonObject("op_time"), timeField), Long.parseLong(req.var("last")));
    }

    private Backend.Page collectedTopics(Backend.Req req) {
        long uid = req.intVar("uid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.find("topic_collections", o -> num(o, "yb_user_id") == uid)) {
            JsonObject topic = store.byId("topics", "topic_id", num(c, "topic_id"));
            if (topic == null) continue;
            JsonObject row = new JsonObject();
            row.add("topic", topic);
            JsonObject time = new JsonObject();
            time.add("collect_time", c.get("op_time"));
            row.add("op_time", time);
            rows.add(row);
        }
        return page(rows, o -> num(o.getAsJsonObject("op_time"), "collect_time"), Long.parseLong(req.var("last")));
    }

    /** What others see of a user. */
    private JsonObject brief(long uid) {
        JsonObject user = store.byId("users", "yb_user_id", uid);
        JsonObject out = new JsonObject();
        out.addProperty("yb_user_id", uid);
        if (user != null) {
            for (String f : new String[]{"nickname", "photo", "level_id", "signature"}) {
                if (user.has(f)) out.add(f, user.get(f));
            }
        }
        return out;
    }

    // ---- messages

    /**
     * The category of a message (MessageActivity's msg_info_type): 1 system notices (5xx), 2
     * replies (2xx, which MsgInfoActivity answers), 3 likes (3xx), 4 follows (401), 5 recipes
     * collected, downloaded or bought (1xx), 6 rewards (6xx).
     */
    static int category(JsonObject msg) {
        int type = (int) num(msg, "msg_type");
        switch (type / 100) {
            case 1: return 5;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 1;
            default: return 6;
        }
    }

    private JsonObject msgCounts(long uid) {
        int[] n = new int[7];
        for (JsonObject m : store.find("messages", o -> num(o, "to_user_id") == uid)) n[category(m)]++;
        JsonObject out = new JsonObject();
        out.addProperty("system_count", n[1]);
        out.addProperty("reply_count", n[2]);
        out.addProperty("like_count", n[3]);
        out.addProperty("follow_count", n[4]);
        out.addProperty("download_collect_count", n[5]);
        out.addProperty("reward_count", n[6]);
        out.addProperty("total_count", n[1] + n[2] + n[3] + n[4] + n[5] + n[6]);
        return out;
    }

    // ---- gold, levels, missions

    /** The user's gold: the sum of the ledger's records (income, less expense). */
    static long balance(Store store, long uid) {
        long sum = 0;
        for (JsonObject g : store.find("gold", o -> num(o, "inst_account_id") == uid)) {
            sum += num(g, "inst_type") == 1 ? -num(g, "inst_delta") : num(g, "inst_delta");
        }
        return sum;
    }

    /** Adds a gold record and answers it; type 0 income, 1 expense. */
    static JsonObject gold(Store store, long uid, int type, long delta, int reason, long srcId, String note) {
        JsonObject g = new JsonObject();
        g.addProperty("inst_account_id", uid);
        g.addProperty("inst_type", type);
        g.addProperty("inst_delta", delta);
        g.addProperty("inst_post_balance", balance(store, uid) + (type == 1 ? -delta : delta));
        g.addProperty("inst_reason", reason);
        g.addProperty("inst_reason_srcid", srcId);
        g.addProperty("note", note);
        g.addProperty("inst_time", now());
        g.addProperty("orderno", "G" + System.currentTimeMillis());
        return store.add("gold", "inst_id", g);
    }

    private Backend.Page records(long uid, long last, int reason) {
        List<JsonObject> rows = store.find("gold", o -> num(o, "inst_account_id") == uid && (reason == 0 || num(o, "inst_reason") == reason));
        return page(rows, o -> num(o, "inst_time"), last);
    }

    private JsonObject level(long uid) {
        JsonObject out = user(uid).deepCopy();
        int income = 0;
        for (JsonObject g : store.find("gold", o -> num(o, "inst_account_id") == uid && num(o, "inst_type") != 1)) {
            income += num(g, "inst_delta");
        }
        int level = 1;
        while (level < LEVELS.length && income >= LEVELS[level]) level++;
        out.addProperty("level_id", level);
        out.addProperty("accum_income", income);
        out.addProperty("next_level_id", Math.min(level + 1, LEVELS.length));
        out.addProperty("next_level_coins", level < LEVELS.length ? LEVELS[level] - income : 0);
        return out;
    }

    private static boolean isDaily(JsonObject mission) {
        return mission.has("daily") && mission.get("daily").getAsBoolean();
    }

    /** A mission with the user's progress: rewards earned (today for a daily one). */
    private JsonObject mission(long uid, JsonObject m) {
        long id = num(m, "mission_id");
        long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JsonObject> done = store.find("gold", o -> num(o, "inst_account_id") == uid && num(o, "inst_reason") == 2
                && num(o, "inst_reason_srcid") == id && (!isDaily(m) || num(o, "inst_time") >= dayStart));
        JsonObject out = m.deepCopy();
        int times = m.has("award_maxtimes") ? (int) num(m, "award_maxtimes") : 1;
        out.addProperty("perform_count", done.size());
        out.addProperty("earn_count", done.stream().mapToLong(o -> num(o, "inst_delta")).sum());
        out.addProperty("fullfil_status", done.size() >= times ? 1 : 0);
        return out;
    }

    private JsonObject signInInfo(long uid) {
        LocalDate day = LocalDate.now();
        boolean today = signedIn(uid, day);
        int days = 0;
        for (LocalDate d = today ? day : day.minusDays(1); signedIn(uid, d); d = d.minusDays(1)) days++;
        JsonObject out = new JsonObject();
        out.addProperty("signinDays", days);
        out.addProperty("todaySignined", today);
        return out;
    }

    private boolean signedIn(long uid, LocalDate day) {
        String d = day.toString().replace("-", "");
        return store.first("signins", o -> num(o, "yb_user_id") == uid && d.equals(str(o, "day"))) != null;
    }

    /** Today's sign-in: SIGN_IN_GOLD gold; the answer's extra tells what was earned. */
    private JsonObject signIn(long uid) {
        user(uid);
        if (signedIn(uid, LocalDate.now())) throw new Backend.Failure(2060, "already signed in today");
        JsonObject s = new JsonObject();
        s.addProperty("yb_user_id", uid);
        s.addProperty("day", LocalDate.now().toString().replace("-", ""));
        store.all("signins").add(s);
        gold(store, uid, 0, SIGN_IN_GOLD, 2, 2, "daily sign-in");
        JsonObject out = ok(null);
        JsonArray extra = new JsonArray();
        JsonObject earned = new JsonObject();
        earned.addProperty("perform_mission_id", 2);
        earned.addProperty("earn_count", SIGN_IN_GOLD);
        extra.add(earned);
        out.add("extra", extra);
        return out;
    }

    // ---- redeem codes and recharge

    /** The code the request names (by xchng_cid once verified, else by xchng_code), if its password matches and it is unused. */
    private JsonObject redeemCode(JsonObject in) {
        List<JsonObject> codes = store.all("redeem_codes");
        for (int i = 0; i < codes.size(); i++) {
            if (!codes.get(i).has("xchng_cid")) codes.get(i).addProperty("xchng_cid", i + 1);
        }
        long cid = num(in, "xchng_cid");
        String code = str(in, "xchng_code");
        JsonObject c = store.first("redeem_codes", o -> cid != 0 ? num(o, "xchng_cid") == cid : str(o, "xchng_code").equalsIgnoreCase(String.valueOf(code)));
        if (c == null || !str(c, "xchng_pwd").equals(str(in, "xchng_pwd"))) throw new Backend.Failure(8039, "wrong code or password");
        if (c.has("used_by") && !c.get("used_by").isJsonNull()) throw new Backend.Failure(8042, "the code was used");
        return c;
    }

    /** An unpaid recharge order of 1 (WeChat) or 2 (Alipay); charge_amount is in fen, at most 1000 yuan. */
    private JsonObject order(JsonObject in, int way) {
        long amount = num(in, "charge_amount");
        if (amount <= 0 || amount > 100_000) throw new Backend.Failure(8050, "the amount must be 1 to 1000 yuan");
        JsonObject o = new JsonObject();
        o.add("user_id", in.get("user_id"));
        o.addProperty("charge_amount", amount);
        o.addProperty("charge_way", way);
        o.addProperty("orderno", "R" + System.currentTimeMillis() + random.nextInt(1000));
        o.addProperty("state", "NOTPAY");
        return store.add("orders", "order_id", o);
    }

    // ---- helpers

    /** The envelope of a success: retcode 0 and no error_mesg. */
    static JsonObject ok(Object data) {
        return Backend.envelope(0, null, data);
    }

    private JsonObject user(long uid) {
        JsonObject user = store.byId("users", "yb_user_id", uid);
        if (user == null) throw new Backend.Failure(2013, "no such user: " + uid);
        return user;
    }

    private JsonObject byMobile(String mobile) {
        return mobile == null ? null : store.first("users", o -> mobile.equals(str(o, "mobile")));
    }

    private long signedIn(Backend.Req req) {
        Long user = store.user(req);
        if (user == null) throw new Backend.Failure(2020, "please sign in first");
        return user;
    }

    /** Newest first by the key; after a last key other than 0, only those below it. */
    private static Backend.Page page(List<JsonObject> rows, ToLongFunction<JsonObject> key, long last) {
        List<JsonObject> sorted = rows.stream().sorted(Comparator.comparingLong(key).reversed())
                .filter(o -> last == 0 || key.applyAsLong(o) < last).collect(Collectors.toList());
        return new Backend.Page(sorted, 1, PAGE);
    }

    private String upload(Backend.Req req, String dir) {
        Multipart.Part file = req.parts().get("file");
        if (file == null) throw new Backend.Failure(400, "no file");
        String name = file.fileName == null || file.fileName.isEmpty() ? UUID.randomUUID() + ".jpg" : file.fileName;
        return store.putFile(IMAGE_HOST, dir + System.currentTimeMillis() + "_" + name, file.data);
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    static long num(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject obj(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || !e.isJsonObject() ? new JsonObject() : e.getAsJsonObject();
    }

    static String md5(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
