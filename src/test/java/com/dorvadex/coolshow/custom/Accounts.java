package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import host.App;

/** Users of the backend replacement, and the app as it is once one of them has signed in. */
public final class Accounts {
    private Accounts() {
    }

    /** A registered user (as user/register leaves one). */
    public static JsonObject user(String mobile, String nickname, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("mobile", mobile);
        u.addProperty("nickname", nickname);
        u.addProperty("passwd", StringUtils.md5(password));
        u.addProperty("sex", 1);
        u.addProperty("level_id", 1);
        u.addProperty("photo", "http://img.pastry.example:9091/files/avatar/" + mobile + ".png");
        return App.backend().store.add("users", "yb_user_id", u);
    }

    public static long id(JsonObject user) {
        return user.get("yb_user_id").getAsLong();
    }

    /** What sign-in leaves: the session, the prefs and the current user. */
    public static UserBean signIn(JsonObject user, String password) {
        String cookie = "userId=t" + id(user);
        App.backend().store.sessions.put(cookie, id(user));
        BaseApplication.putPreference("Tooken", cookie)
                .putString("username", user.has("mobile") ? user.get("mobile").getAsString() : String.valueOf(id(user)))
                .putString("password", password)
                .commit();
        BaseApplication.currentUser = new Gson().fromJson(user, UserBean.class);
        return BaseApplication.currentUser;
    }

    /** A fresh backend replacement, running, and nobody signed in. */
    public static void fresh() {
        // answers still on their way from an earlier test land now, not in this one
        App.settle(1000);
        App.reset();
        App.backend();
        BaseApplication.currentUser = null;
        BaseApplication.getPreferences().edit().clear().commit();
    }
}
